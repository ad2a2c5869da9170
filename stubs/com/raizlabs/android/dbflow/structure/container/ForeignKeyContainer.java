/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the keys of a foreign row, held in a map. */
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForeignKeyContainer<T> extends BaseModelContainer<T, Map<String, Object>> {

    public ForeignKeyContainer(Class<T> table) {
        this(table, new LinkedHashMap<String, Object>());
    }

    public ForeignKeyContainer(Class<T> table, Map<String, Object> data) {
        super(table, data);
    }

    /** A copy of another container's values. */
    @SuppressWarnings("unchecked")
    public ForeignKeyContainer(ModelContainer<T, ?> container) {
        this(container.getTable());
        if (container.getData() instanceof Map) {
            data.putAll((Map<String, Object>) container.getData());
        }
    }

    @Override
    public Map<String, Object> newDataInstance() {
        return new LinkedHashMap<>();
    }

    @Override
    public Object getValue(String key) {
        return data.get(key);
    }

    @Override
    public void put(String key, Object value) {
        data.put(key, value);
    }

    public void put(IProperty property, Object value) {
        put(property.getContainerKey(), value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C> BaseModelContainer<C, ?> getInstance(Object inValue, Class<C> columnClass) {
        return inValue instanceof Map ? new ForeignKeyContainer<>(columnClass, (Map<String, Object>) inValue) : null;
    }
}
