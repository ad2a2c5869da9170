/*
 * Maps ProductInfo objects to the `ProductInfo` SQLite table, whose seven columns are id, five
 * text fields and a foreign key to a MainTabArticle row. The insert query binds six columns and
 * leaves id to AUTOINCREMENT, while the compiled query also binds id at position 1. The foreign
 * key is handled through a ForeignKeyContainer that carries only the referenced article's id:
 * binding reads that id out, and cursor loading builds a new container holding just that id.
 * Column order must stay the same across both query strings, both bind methods and the creation
 * SQL.
 */
package com.valsarel.net.entity.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.valsarel.net.entity.MainTabArticle;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify. This is used by DBFlow to load a ProductInfo table from a
 * {@link android.database.Cursor}. Treated more like internal convenience methods for DBFlow. These methods
 * can be read in detail to understand the underlying design of the DBFlow library.
 */
public final class ProductInfo_Adapter extends ModelAdapter<ProductInfo> {

  /**
   * Creates an instance of this class.
   */
  public ProductInfo_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<ProductInfo> getModelClass() {
    return ProductInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ProductInfo`";
  }

  @Override
  public final void updateAutoIncrement(ProductInfo model, Number id) {
    // intValue narrows the generated Number to the int id field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(ProductInfo model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ProductInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ProductInfo model) {
    if (model.start_price != null) {
      contentValues.put(ProductInfo_Table.start_price.getCursorKey(), model.start_price);
    } else {
      contentValues.putNull(ProductInfo_Table.start_price.getCursorKey());
    }
    if (model.price != null) {
      contentValues.put(ProductInfo_Table.price.getCursorKey(), model.price);
    } else {
      contentValues.putNull(ProductInfo_Table.price.getCursorKey());
    }
    if (model.discount != null) {
      contentValues.put(ProductInfo_Table.discount.getCursorKey(), model.discount);
    } else {
      contentValues.putNull(ProductInfo_Table.discount.getCursorKey());
    }
    if (model.mall != null) {
      contentValues.put(ProductInfo_Table.mall.getCursorKey(), model.mall);
    } else {
      contentValues.putNull(ProductInfo_Table.mall.getCursorKey());
    }
    if (model.type != null) {
      contentValues.put(ProductInfo_Table.type.getCursorKey(), model.type);
    } else {
      contentValues.putNull(ProductInfo_Table.type.getCursorKey());
    }
    if (model.mainTabForeignKeyContainer != null) {
      // Stores only the referenced article's id, read from the container as an int; with no
      // container the column is set to NULL.
      contentValues.put(ProductInfo_Table.mainTabForeignKeyContainer_id.getCursorKey(), model.mainTabForeignKeyContainer.getIntValue("id"));
    } else {
      contentValues.putNull("`mainTabForeignKeyContainer_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ProductInfo model) {
    // Adds id ahead of the six insert columns to form the full row.
    contentValues.put(ProductInfo_Table.id.getCursorKey(), model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductInfo model, int start) {
    if (model.start_price != null) {
      statement.bindString(start + 1, model.start_price);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.price != null) {
      statement.bindString(start + 2, model.price);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.discount != null) {
      statement.bindString(start + 3, model.discount);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.mall != null) {
      statement.bindString(start + 4, model.mall);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.type != null) {
      statement.bindString(start + 5, model.type);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.mainTabForeignKeyContainer != null) {
      // The foreign key is bound as a long holding the container's int id.
      statement.bindLong(start + 6, model.mainTabForeignKeyContainer.getIntValue("id"));
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ProductInfo model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ProductInfo`(`start_price`,`price`,`discount`,`mall`,`type`,`mainTabForeignKeyContainer_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ProductInfo`(`id`,`start_price`,`price`,`discount`,`mall`,`type`,`mainTabForeignKeyContainer_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved at runtime through FlowManager. The NO ACTION clauses
    // mean SQLite does not cascade updates or deletes from the article to these rows.
    return "CREATE TABLE IF NOT EXISTS `ProductInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`start_price` TEXT,`price` TEXT,`discount` TEXT,`mall` TEXT,`type` TEXT,`mainTabForeignKeyContainer_id` INTEGER, FOREIGN KEY(`mainTabForeignKeyContainer_id`) REFERENCES " + FlowManager.getTableName(MainTabArticle.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ProductInfo model) {
    // Each missing or NULL column yields 0 for id and null for the text fields.
    int index_id= cursor.getColumnIndex("id");if(index_id!= -1&&!cursor.isNull(index_id)){model.id= cursor.getInt(index_id);}else{model.id=0;}int index_start_price= cursor.getColumnIndex("start_price");if(index_start_price!= -1&&!cursor.isNull(index_start_price)){model.start_price= cursor.getString(index_start_price);}else{model.start_price=null;}int index_price= cursor.getColumnIndex("price");if(index_price!= -1&&!cursor.isNull(index_price)){model.price= cursor.getString(index_price);}else{model.price=null;}int index_discount= cursor.getColumnIndex("discount");if(index_discount!= -1&&!cursor.isNull(index_discount)){model.discount= cursor.getString(index_discount);}else{model.discount=null;}int index_mall= cursor.getColumnIndex("mall");if(index_mall!= -1&&!cursor.isNull(index_mall)){model.mall= cursor.getString(index_mall);}else{model.mall=null;}int index_type= cursor.getColumnIndex("type");if(index_type!= -1&&!cursor.isNull(index_type)){model.type= cursor.getString(index_type);}else{model.type=null;}
    // A container is built only when the foreign key column is present and non-NULL, and it holds
    // just the id. Otherwise mainTabForeignKeyContainer is left untouched, so a reused model keeps
    // whatever container it already had.
    int index_mainTabForeignKeyContainer_id= cursor.getColumnIndex("mainTabForeignKeyContainer_id");if(index_mainTabForeignKeyContainer_id!= -1&&!cursor.isNull(index_mainTabForeignKeyContainer_id)){ForeignKeyContainer<MainTabArticle> container = new ForeignKeyContainer<MainTabArticle>(MainTabArticle.class);container.put("id", cursor.getInt(index_mainTabForeignKeyContainer_id));model.mainTabForeignKeyContainer = container;}    }

  @Override
  public final boolean exists(ProductInfo model) {
    // An id of 0 or less is treated as unsaved, and no COUNT query runs.
    return (model.id > 0) && new Select(Method.count()).from(ProductInfo.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ProductInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches rows on id alone; the foreign key plays no part in identity.
    clause.and(ProductInfo_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ProductInfo_Table.getProperty(columnName);
  }

  @Override
  public final ProductInfo newInstance() {
    return new ProductInfo();
  }
}
