/*
 * Maps a Category between a DBFlow ModelContainer, which holds column values keyed by field name,
 * and the `Category` table. Writes go from the container into ContentValues or a prepared
 * statement, reads go from a Cursor back into the container, and toModel turns the container into
 * a plain Category object. The constructor's columnMap registers each key, and Category_Table
 * supplies the quoted column keys. The userForeignKeyContainer field points at another Category
 * row and is stored only as that row's integer id in userForeignKeyContainer_id.
 */
package com.valsarel.net.entity.cate;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class Category_Container extends ModelContainerAdapter<Category> {

    /**
     * Registers each container key with the Java type its value is read as. The foreign key is
     * held as a nested ForeignKeyContainer rather than as a plain int.
     */
    public Category_Container(DatabaseHolder holder) {

        columnMap.put("id", int.class);
        columnMap.put("index", int.class);
        columnMap.put("name", String.class);
        columnMap.put("num", String.class);
        columnMap.put("level", int.class);
        columnMap.put("headerName", String.class);
        columnMap.put("headerId", int.class);
        columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);
    }

    /**
     * Copies each field into ContentValues under its quoted cursor key. Int columns are written
     * straight from getIntValue, and a null String column is stored as SQL NULL through putNull.
     * For the foreign key only the referenced Category's id is written.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<Category, ?> model) {
        values.put(Category_Table.id.getCursorKey(), model.getIntValue("id"));
        values.put(Category_Table.index.getCursorKey(), model.getIntValue("index"));
        String nameValue = model.getStringValue("name");
        if (nameValue != null) {
            values.put(Category_Table.name.getCursorKey(), nameValue);
        } else {
            values.putNull(Category_Table.name.getCursorKey());
        }

        String numValue = model.getStringValue("num");
        if (numValue != null) {
            values.put(Category_Table.num.getCursorKey(), numValue);
        } else {
            values.putNull(Category_Table.num.getCursorKey());
        }

        values.put(Category_Table.level.getCursorKey(), model.getIntValue("level"));
        String headerNameValue = model.getStringValue("headerName");
        if (headerNameValue != null) {
            values.put(Category_Table.headerName.getCursorKey(), headerNameValue);
        } else {
            values.putNull(Category_Table.headerName.getCursorKey());
        }

        values.put(Category_Table.headerId.getCursorKey(), model.getIntValue("headerId"));
        // Resolves the stored referenced Category into a container so its id can be read. A null
        // result means there is no referenced row, and the column is then set to NULL.
        ModelContainer userForeignKeyContainerContainer = model.getInstance(model.getValue("userForeignKeyContainer"), Category.class);
        if (userForeignKeyContainerContainer != null) {
            values.put(Category_Table.userForeignKeyContainer_id.getCursorKey(), userForeignKeyContainerContainer.getIntValue("id"));
        } else {
            values.putNull("`userForeignKeyContainer_id`");
        }

    }

    /**
     * Updates reuse the insert mapping, so every column, including id, is written on each save.
     */
    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<Category, ?> model) {
        this.bindToInsertValues(values, model);
    }


    /**
     * Binds in the same column order as bindToInsertValues, at positions start+1 through start+8.
     * With start 0, id goes to parameter 1 and the referenced id to parameter 8. Null strings and
     * a missing referenced Category bind NULL, not an empty value.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ModelContainer<Category, ?> model, int start) {
        sqLiteStatement.bindLong(1 + start, model.getIntValue("id"));
        sqLiteStatement.bindLong(2 + start, model.getIntValue("index"));
        String nameValue = model.getStringValue("name");
        if (nameValue != null) {
            sqLiteStatement.bindString(3 + start, nameValue);
        } else {
            sqLiteStatement.bindNull(3 + start);
        }
        String numValue = model.getStringValue("num");
        if (numValue != null) {
            sqLiteStatement.bindString(4 + start, numValue);
        } else {
            sqLiteStatement.bindNull(4 + start);
        }
        sqLiteStatement.bindLong(5 + start, model.getIntValue("level"));
        String headerNameValue = model.getStringValue("headerName");
        if (headerNameValue != null) {
            sqLiteStatement.bindString(6 + start, headerNameValue);
        } else {
            sqLiteStatement.bindNull(6 + start);
        }
        sqLiteStatement.bindLong(7 + start, model.getIntValue("headerId"));
        ModelContainer userForeignKeyContainerContainer = model.getInstance(model.getValue("userForeignKeyContainer"), Category.class);
        if (userForeignKeyContainerContainer != null) {
            sqLiteStatement.bindLong(8 + start, userForeignKeyContainerContainer.getIntValue("id"));
        } else {
            sqLiteStatement.bindNull(8 + start);
        }
    }


    /**
     * Binds from offset 0, so the statement's first eight parameters must be these columns in this
     * order.
     */
    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, ModelContainer<Category, ?> model) {
        this.bindToInsertStatement(sqLiteStatement, model, 0);
    }


    /**
     * Runs one COUNT query for rows whose id equals the container's id. Any count above zero means
     * the row is present.
     */
    @Override
    public final boolean exists(ModelContainer<Category, ?> model) {
        long count = new Select(Method.count()).from(Category.class)
                .where(getPrimaryConditionClause(model)).count();

        return count > 0;
    }


    /**
     * Row identity is the id column alone, so two containers with the same id match the same row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<Category, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Category_Table.id.eq(model.getIntValue("id")));
        return clause;
    }

    @Override
    public final Class<Category> getModelClass() {
        return Category.class;
    }


    @Override
    public final String getTableName() {
        return "`Category`";
    }
    /**
     * Builds a new Category by copying each value out of the container. The referenced Category is
     * not loaded: if present it is wrapped in a new ForeignKeyContainer, and if absent the field
     * keeps its initial value.
     */
    @Override
    public final com.valsarel.net.entity.cate.Category toModel(ModelContainer<Category, ?> value) {
        com.valsarel.net.entity.cate.Category model = new com.valsarel.net.entity.cate.Category();

        model.id = value.getIntValue("id");
        model.index = value.getIntValue("index");
        model.name = value.getStringValue("name");
        model.num = value.getStringValue("num");
        model.level = value.getIntValue("level");
        model.headerName = value.getStringValue("headerName");
        model.headerId = value.getIntValue("headerId");
        BaseModelContainer userForeignKeyContainer_container = value.getInstance(value.getValue("userForeignKeyContainer"), com.valsarel.net.entity.cate.Category.class);
        if(userForeignKeyContainer_container != null) {
            model.userForeignKeyContainer = new ForeignKeyContainer<com.valsarel.net.entity.cate.Category>(userForeignKeyContainer_container);
        }

        return model;
    }

    /**
     * Reads each column by name. A column missing from the cursor (index -1) or holding NULL gets
     * the container's default for that key, so a query that selects fewer columns still loads. For
     * example, selecting only id and name puts those two values and defaults for the other six
     * keys.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<Category, ?> model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.put("id", cursor.getInt(index_id));
        } else {
            model.putDefault("id");
        }
        int index_index = cursor.getColumnIndex("index");
        if (index_index != -1 && !cursor.isNull(index_index)) {
            model.put("index", cursor.getInt(index_index));
        } else {
            model.putDefault("index");
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.put("name", cursor.getString(index_name));
        } else {
            model.putDefault("name");
        }
        int index_num = cursor.getColumnIndex("num");
        if (index_num != -1 && !cursor.isNull(index_num)) {
            model.put("num", cursor.getString(index_num));
        } else {
            model.putDefault("num");
        }
        int index_level = cursor.getColumnIndex("level");
        if (index_level != -1 && !cursor.isNull(index_level)) {
            model.put("level", cursor.getInt(index_level));
        } else {
            model.putDefault("level");
        }
        int index_headerName = cursor.getColumnIndex("headerName");
        if (index_headerName != -1 && !cursor.isNull(index_headerName)) {
            model.put("headerName", cursor.getString(index_headerName));
        } else {
            model.putDefault("headerName");
        }
        int index_headerId = cursor.getColumnIndex("headerId");
        if (index_headerId != -1 && !cursor.isNull(index_headerId)) {
            model.put("headerId", cursor.getInt(index_headerId));
        } else {
            model.putDefault("headerId");
        }
        // The cursor column is userForeignKeyContainer_id, but the value is stored under the key
        // userForeignKeyContainer as a ForeignKeyContainer that holds just the id.
        int index_userForeignKeyContainer = cursor.getColumnIndex("userForeignKeyContainer_id");
        if (index_userForeignKeyContainer != -1 && !cursor.isNull(index_userForeignKeyContainer)) {
            ForeignKeyContainer<com.valsarel.net.entity.cate.Category> foreignKeyContainer = new ForeignKeyContainer<Category>(com.valsarel.net.entity.cate.Category.class);
            foreignKeyContainer.put("id", cursor.getInt(index_userForeignKeyContainer));
            model.put("userForeignKeyContainer", foreignKeyContainer);
        } else {
            model.putDefault("userForeignKeyContainer");
        }

    }

    /**
     * Makes a reference to the given Category that holds only its id, the same shape
     * loadFromCursor builds for the foreign key column.
     */
    @Override
    public final ForeignKeyContainer<com.valsarel.net.entity.cate.Category> toForeignKeyContainer(com.valsarel.net.entity.cate.Category model) {
        ForeignKeyContainer<com.valsarel.net.entity.cate.Category> foreignKeyContainer = new ForeignKeyContainer<com.valsarel.net.entity.cate.Category>(com.valsarel.net.entity.cate.Category.class);
        foreignKeyContainer.put(Category_Table.id, model.id);

        return foreignKeyContainer;
    }

}
