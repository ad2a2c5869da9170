/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the FROM part of a query. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.container.ModelContainer;

import java.util.List;

/**
 * Unlike DBFlow's From, which also offers joins, this stub has none; each query goes through an
 * empty where().
 */
public class From<T> {

    final String start;
    final Class<T> table;

    From(String start, Class<T> table) {
        this.start = start;
        this.table = table;
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public long count() {
        return where().count();
    }

    public void execute() {
        where().execute();
    }

    public <D extends ModelContainer<T, ?>> D queryModelContainer(D container) {
        return where().queryModelContainer(container);
    }
}
