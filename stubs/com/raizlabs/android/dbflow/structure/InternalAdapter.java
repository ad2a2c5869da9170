/* Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: saving, inserting, updating and deleting through a generated adapter. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the table's model class, M what a row is held in (the model itself, or a container).
 * The SQL comes from the generated adapter; values are always bound as parameters.
 */
public abstract class InternalAdapter<T, M> {

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, M model);

    public abstract void bindToContentValues(ContentValues values, M model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, M model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, M model);

    public abstract void loadFromCursor(Cursor cursor, M model);

    public abstract boolean exists(M model);

    public abstract ConditionGroup getPrimaryConditionClause(M model);

    /** Tables with an autoincrementing key take the new row id here. */
    public void updateAutoIncrement(M model, Number id) {
    }

    public Number getAutoIncrementingId(M model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    protected SQLiteDatabase getDatabase() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }

    /**
     * Updates the row when it exists, else inserts it. Only this row: a generated adapter's own
     * insert/update (which may first process rows that hang on this one) are not called.
     */
    public void save(M model) {
        if (exists(model)) {
            updateRow(model);
        } else {
            insertRow(model);
        }
    }

    public void insert(M model) {
        insertRow(model);
    }

    public void update(M model) {
        updateRow(model);
    }

    /** Inserts the row; a table with an autoincrementing key gives the model its new id. */
    private void insertRow(M model) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        long id = getDatabase().insertOrThrow(getTableName(), null, values);
        updateAutoIncrement(model, id);
    }

    private void updateRow(M model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        String where = where(model, args);
        getDatabase().update(getTableName(), values, where, args.toArray(new String[0]));
    }

    public void delete(M model) {
        List<String> args = new ArrayList<>();
        String where = where(model, args);
        getDatabase().delete(getTableName(), where, args.toArray(new String[0]));
    }

    private String where(M model, List<String> args) {
        StringBuilder sql = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        return sql.toString();
    }
}
