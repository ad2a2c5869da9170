/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: a named column of one table. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

public abstract class BaseProperty<P extends BaseProperty> implements IProperty {

    protected final Class<?> table;
    protected final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getContainerKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return getCursorKey();
    }

    public Class<?> getTable() {
        return table;
    }

    /** column = value; the value is bound as a parameter. */
    protected Condition condition(Object value) {
        return new Condition(getCursorKey(), value);
    }
}
