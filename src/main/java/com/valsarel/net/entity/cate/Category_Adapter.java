/*
 * Binds Category objects to the Category table, which has eight columns. The key is id, and
 * userForeignKeyContainer_id refers back to the same table. Values go from fields into
 * ContentValues or statement slots, and loadFromCursor maps query rows back onto fields. delete,
 * save, insert and update first apply the same operation to the children that getContacts returns,
 * and only then to the category itself, so one call covers the category together with its listed
 * children.
 */
package com.valsarel.net.entity.cate;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.InsertModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class Category_Adapter extends ModelAdapter<com.valsarel.net.entity.cate.Category> {


    public Category_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<com.valsarel.net.entity.cate.Category> getModelClass() {
        return com.valsarel.net.entity.cate.Category.class;
    }

    @Override
    public final String getTableName() {
        return "`Category`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Category_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values,  com.valsarel.net.entity.cate.Category model) {
        values.put(Category_Table.id.getCursorKey(), model.id);

        values.put(Category_Table.index.getCursorKey(), model.index);

        if (model.name != null) {
            values.put(Category_Table.name.getCursorKey(), model.name);
        } else {
            values.putNull(Category_Table.name.getCursorKey());
        }

        if (model.num != null) {
            values.put(Category_Table.num.getCursorKey(), model.num);
        } else {
            values.putNull(Category_Table.num.getCursorKey());
        }

        values.put(Category_Table.level.getCursorKey(), model.level);

        if (model.headerName != null) {
            values.put(Category_Table.headerName.getCursorKey(), model.headerName);
        } else {
            values.putNull(Category_Table.headerName.getCursorKey());
        }

        values.put(Category_Table.headerId.getCursorKey(), model.headerId);

        // Only the "id" entry of the reference container is stored. With no reference, the column
        // is written as NULL.
        if (model.userForeignKeyContainer != null) {
            values.put(Category_Table.userForeignKeyContainer_id.getCursorKey(), model.userForeignKeyContainer.getIntValue("id"));
        } else {
            values.putNull("`userForeignKeyContainer_id`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, com.valsarel.net.entity.cate.Category model) {
        // Identical to the insert values, because id is already part of them.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,  com.valsarel.net.entity.cate.Category model, int start) {
        statement.bindLong(1 + start, model.id);
        statement.bindLong(2 + start, model.index);
        if (model.name != null) {
            statement.bindString(3 + start, model.name);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.num != null) {
            statement.bindString(4 + start, model.num);
        } else {
            statement.bindNull(4 + start);
        }
        statement.bindLong(5 + start, model.level);
        if (model.headerName != null) {
            statement.bindString(6 + start, model.headerName);
        } else {
            statement.bindNull(6 + start);
        }
        statement.bindLong(7 + start, model.headerId);
        if (model.userForeignKeyContainer != null) {
            statement.bindLong(8 + start, model.userForeignKeyContainer.getIntValue("id"));
        } else {
            statement.bindNull(8 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,  com.valsarel.net.entity.cate.Category model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Category`(`id`,`index`,`name`,`num`,`level`,`headerName`,`headerId`,`userForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Category`(`id`,`index`,`name`,`num`,`level`,`headerName`,`headerId`,`userForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The reference column points at this same table; its name comes from FlowManager. Both
        // update and delete actions are NO ACTION.
        return "CREATE TABLE IF NOT EXISTS `Category`(`id` INTEGER,`index` INTEGER,`name` TEXT,`num` TEXT,`level` INTEGER,`headerName` TEXT,`headerId` INTEGER,`userForeignKeyContainer_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`userForeignKeyContainer_id`) REFERENCES " + FlowManager.getTableName(Category.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, com.valsarel.net.entity.cate.Category model) {
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.id = cursor.getInt(indexid);
        } else {
            model.id = 0;
        }
        int indexindex = cursor.getColumnIndex("index");
        if (indexindex != -1 && !cursor.isNull(indexindex)) {
            model.index = cursor.getInt(indexindex);
        } else {
            model.index = 0;
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.name = cursor.getString(indexname);
        } else {
            model.name = null;
        }
        int indexnum = cursor.getColumnIndex("num");
        if (indexnum != -1 && !cursor.isNull(indexnum)) {
            model.num = cursor.getString(indexnum);
        } else {
            model.num = null;
        }
        int indexlevel = cursor.getColumnIndex("level");
        if (indexlevel != -1 && !cursor.isNull(indexlevel)) {
            model.level = cursor.getInt(indexlevel);
        } else {
            model.level = 0;
        }
        int indexheaderName = cursor.getColumnIndex("headerName");
        if (indexheaderName != -1 && !cursor.isNull(indexheaderName)) {
            model.headerName = cursor.getString(indexheaderName);
        } else {
            model.headerName = null;
        }
        int indexheaderId = cursor.getColumnIndex("headerId");
        if (indexheaderId != -1 && !cursor.isNull(indexheaderId)) {
            model.headerId = cursor.getInt(indexheaderId);
        } else {
            model.headerId = 0;
        }

        // foreign key userForeignKeyContainer container.
        int indexuserForeignKeyContainerContainer = cursor.getColumnIndex("userForeignKeyContainer_id");
        // When the reference column is missing or NULL, the field is left as it was. A model
        // object that is reused keeps its earlier reference.
        if (indexuserForeignKeyContainerContainer != -1 && !cursor.isNull(indexuserForeignKeyContainerContainer)) {
            ForeignKeyContainer<com.valsarel.net.entity.cate.Category> fkContaineruserUser = new ForeignKeyContainer<>(com.valsarel.net.entity.cate.Category.class);

            fkContaineruserUser.put("id", cursor.getInt(indexuserForeignKeyContainerContainer));
            // put foreign key
            model.userForeignKeyContainer = fkContaineruserUser;

        }
    }

    @Override
    public final boolean exists(com.valsarel.net.entity.cate.Category model) {
        // Unlike the ProductInfo container there is no id > 0 test, so a category with id 0 still
        // runs the count query for id 0.
        return new Select(Method.count()).from(com.valsarel.net.entity.cate.Category.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(com.valsarel.net.entity.cate.Category model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Category_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void delete(com.valsarel.net.entity.cate.Category model) {
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getContacts())).onExecute();
        model.childList = null;
        super.delete(model);
    }

    @Override
    public final void save(com.valsarel.net.entity.cate.Category model) {
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getContacts())).onExecute();
        super.save(model);
    }

    @Override
    public final void insert(com.valsarel.net.entity.cate.Category model) {
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getContacts())).onExecute();
        super.insert(model);
    }

    @Override
    public final void update(com.valsarel.net.entity.cate.Category model) {
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getContacts())).onExecute();
        super.update(model);
    }

    @Override
    public final com.valsarel.net.entity.cate.Category newInstance() {
        return new com.valsarel.net.entity.cate.Category();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return Category_Table.getProperty(name);
    }
}
