/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: the WHERE part of a query, run on Android's SQLite. */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;

import java.util.ArrayList;
import java.util.List;

/** Every value goes to SQLite as a bound parameter. */
public class Where<T> {

    private final From<T> from;
    private final ConditionGroup group = ConditionGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        group.and(condition);
        return this;
    }

    private String sql(String start, List<String> args, String end) {
        StringBuilder sql = new StringBuilder(start).append("FROM ")
                .append(FlowManager.getTableName(from.table));
        if (group.size() > 0) {
            sql.append(" WHERE ");
            group.appendConditionToQuery(sql, args);
        }
        return sql.append(end).toString();
    }

    private SQLiteDatabase db() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    public List<T> queryList() {
        return query("");
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(String end) {
        List<String> args = new ArrayList<>();
        String sql = sql(from.start, args, end);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> list = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The number of matching rows. */
    public long count() {
        List<String> args = new ArrayList<>();
        String sql = sql("SELECT COUNT(*) ", args, "");
        return DatabaseUtils.longForQuery(db(), sql, args.toArray(new String[0]));
    }

    /** Runs the statement (a DELETE) for the matching rows. */
    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = sql(from.start, args, "");
        db().execSQL(sql, args.toArray());
    }

    /** Loads the first matching row into the container and returns it, or null with no row. */
    public <D extends ModelContainer<T, ?>> D queryModelContainer(D container) {
        List<String> args = new ArrayList<>();
        String sql = sql(from.start, args, " LIMIT 1");
        Cursor cursor = db().rawQuery(sql, args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FlowManager.getContainerAdapter(from.table).loadFromCursor(cursor, container);
            return container;
        } finally {
            cursor.close();
        }
    }
}
