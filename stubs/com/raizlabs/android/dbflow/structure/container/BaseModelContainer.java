/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the shared part of model containers. */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.config.FlowManager;

public abstract class BaseModelContainer<T, D> implements ModelContainer<T, D> {

    protected final Class<T> table;
    protected D data;

    protected BaseModelContainer(Class<T> table, D data) {
        this.table = table;
        this.data = data;
    }

    @Override
    public D getData() {
        return data;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public String getStringValue(String key) {
        Object value = getValue(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getIntValue(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    @Override
    public void putDefault(String key) {
        Class<?> type = FlowManager.getContainerAdapter(table).getClassForColumn(key);
        if (type == boolean.class) {
            put(key, false);
        } else if (type != null && type.isPrimitive()) {
            put(key, 0);
        } else {
            put(key, null);
        }
    }

    @Override
    public void save() {
        FlowManager.getContainerAdapter(table).save(this);
    }
}
