/*
 * Maps MainTabArticle objects to and from the `MainTabArticle` SQLite table through DBFlow's
 * ModelAdapter contract. Writes go through bindToInsertValues and bindToInsertStatement, which
 * fill the non-id columns in the fixed order of the INSERT queries. bindToContentValues and
 * bindToStatement first add the id column and then delegate to them. Reads go through
 * loadFromCursor, which finds each column by name and falls back to null or 0 when it is absent or
 * NULL. The linked ProductInfo is saved before its id is written as a foreign key, and it is
 * fetched again by that id when a row is loaded. Existence checks and the primary-key condition
 * use only the auto-incremented id.
 */
package com.valsarel.net.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.valsarel.net.entity.article.ProductInfo;
import com.valsarel.net.entity.article.ProductInfo_Table;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class MainTabArticle_Adapter extends ModelAdapter<MainTabArticle> {
  public MainTabArticle_Adapter(DatabaseHolder databaseHolder) {

  }

  @Override
  public final Class<MainTabArticle> getModelClass() {
    return MainTabArticle.class;
  }

  /**
   * The name is backtick-quoted, the same way the table is written in every SQL string below.
   */
  @Override
  public final String getTableName() {
    return "`MainTabArticle`";
  }

  /**
   * Receives the row id the database assigned on insert; intValue narrows it, so an id above
   * Integer.MAX_VALUE would wrap.
   */
  @Override
  public final void updateAutoIncrement(MainTabArticle model, Number newId) {
    model.id = newId.intValue();
  }

  /**
   * An id of 0 or below means the row was never inserted, which is how exists reads it.
   */
  @Override
  public final Number getAutoIncrementingId(MainTabArticle model) {
    return model.id;
  }

  /**
   * Must match the INTEGER PRIMARY KEY AUTOINCREMENT column declared in getCreationQuery.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MainTabArticle_Table.getAllColumnProperties();
  }

  /**
   * Fills every column except id, so the database can assign the key. A null string is written as
   * SQL NULL instead of being skipped, so writing these values over an existing row also clears
   * fields that became null.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, MainTabArticle model) {
    // loadFromCursor turns NULL back into null, so null round-trips, while an empty string is
    // stored and read back as empty.
    if (model.name != null) {
      contentValues.put(MainTabArticle_Table.name.getCursorKey(), model.name);
    } else {
      contentValues.putNull(MainTabArticle_Table.name.getCursorKey());
    }
    // Unlike the string columns, type has no null branch; loadFromCursor restores a missing or
    // NULL value as 0.
    contentValues.put(MainTabArticle_Table.type.getCursorKey(), model.type);
    if (model.blogid != null) {
      contentValues.put(MainTabArticle_Table.blogid.getCursorKey(), model.blogid);
    } else {
      contentValues.putNull(MainTabArticle_Table.blogid.getCursorKey());
    }
    if (model.title != null) {
      contentValues.put(MainTabArticle_Table.title.getCursorKey(), model.title);
    } else {
      contentValues.putNull(MainTabArticle_Table.title.getCursorKey());
    }
    if (model.cover != null) {
      contentValues.put(MainTabArticle_Table.cover.getCursorKey(), model.cover);
    } else {
      contentValues.putNull(MainTabArticle_Table.cover.getCursorKey());
    }
    if (model.banner != null) {
      contentValues.put(MainTabArticle_Table.banner.getCursorKey(), model.banner);
    } else {
      contentValues.putNull(MainTabArticle_Table.banner.getCursorKey());
    }
    if (model.tag != null) {
      contentValues.put(MainTabArticle_Table.tag.getCursorKey(), model.tag);
    } else {
      contentValues.putNull(MainTabArticle_Table.tag.getCursorKey());
    }
    if (model.addtime != null) {
      contentValues.put(MainTabArticle_Table.addtime.getCursorKey(), model.addtime);
    } else {
      contentValues.putNull(MainTabArticle_Table.addtime.getCursorKey());
    }
    if (model.updatetime != null) {
      contentValues.put(MainTabArticle_Table.updatetime.getCursorKey(), model.updatetime);
    } else {
      contentValues.putNull(MainTabArticle_Table.updatetime.getCursorKey());
    }
    if (model.pidnum != null) {
      contentValues.put(MainTabArticle_Table.pidnum.getCursorKey(), model.pidnum);
    } else {
      contentValues.putNull(MainTabArticle_Table.pidnum.getCursorKey());
    }
    if (model.displayorder != null) {
      contentValues.put(MainTabArticle_Table.displayorder.getCursorKey(), model.displayorder);
    } else {
      contentValues.putNull(MainTabArticle_Table.displayorder.getCursorKey());
    }
    if (model.praise != null) {
      contentValues.put(MainTabArticle_Table.praise.getCursorKey(), model.praise);
    } else {
      contentValues.putNull(MainTabArticle_Table.praise.getCursorKey());
    }
    if (model.reply != null) {
      contentValues.put(MainTabArticle_Table.reply.getCursorKey(), model.reply);
    } else {
      contentValues.putNull(MainTabArticle_Table.reply.getCursorKey());
    }
    if (model.stow != null) {
      contentValues.put(MainTabArticle_Table.stow.getCursorKey(), model.stow);
    } else {
      contentValues.putNull(MainTabArticle_Table.stow.getCursorKey());
    }
    if (model.author != null) {
      contentValues.put(MainTabArticle_Table.author.getCursorKey(), model.author);
    } else {
      contentValues.putNull(MainTabArticle_Table.author.getCursorKey());
    }
    if (model.uid != null) {
      contentValues.put(MainTabArticle_Table.uid.getCursorKey(), model.uid);
    } else {
      contentValues.putNull(MainTabArticle_Table.uid.getCursorKey());
    }
    if (model.issync != null) {
      contentValues.put(MainTabArticle_Table.issync.getCursorKey(), model.issync);
    } else {
      contentValues.putNull(MainTabArticle_Table.issync.getCursorKey());
    }
    if (model.limit != null) {
      contentValues.put(MainTabArticle_Table.limit.getCursorKey(), model.limit);
    } else {
      contentValues.putNull(MainTabArticle_Table.limit.getCursorKey());
    }
    if (model.feature != null) {
      contentValues.put(MainTabArticle_Table.feature.getCursorKey(), model.feature);
    } else {
      contentValues.putNull(MainTabArticle_Table.feature.getCursorKey());
    }
    contentValues.put(MainTabArticle_Table.pagerType.getCursorKey(), model.pagerType);
    // The ProductInfo is saved before its id is read, so the stored foreign key refers to the row
    // just written. This nested save runs on every write of the article, not only the first.
    if (model.productinfo != null) {
      model.productinfo.save();
      contentValues.put(MainTabArticle_Table.productinfo_id.getCursorKey(), model.productinfo.id);
    } else {
      // With no product linked, the foreign-key column is written as SQL NULL.
      contentValues.putNull("`productinfo_id`");
    }
  }

  /**
   * Puts the id in front of the insert values, for writes that name the row by its key.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, MainTabArticle model) {
    contentValues.put(MainTabArticle_Table.id.getCursorKey(), model.id);
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the 21 non-id columns at positions start+1 through start+21, in the column order of the
   * INSERT queries. With start 0 they fill getInsertStatementQuery's 21 placeholders. With start
   * 1, as bindToStatement passes, name goes to placeholder 2 and productinfo_id to placeholder 22,
   * after id at 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MainTabArticle model,
      int start) {
    // A null string binds as SQL NULL instead of being skipped, so every later column keeps its
    // placeholder position.
    if (model.name != null) {
      statement.bindString(start + 1, model.name);
    } else {
      statement.bindNull(start + 1);
    }
    // Position start+2 is type; shifting any binding here without also changing the query strings
    // would put values in the wrong columns.
    statement.bindLong(start + 2, model.type);
    if (model.blogid != null) {
      statement.bindString(start + 3, model.blogid);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.title != null) {
      statement.bindString(start + 4, model.title);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.cover != null) {
      statement.bindString(start + 5, model.cover);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.banner != null) {
      statement.bindString(start + 6, model.banner);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.tag != null) {
      statement.bindString(start + 7, model.tag);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.addtime != null) {
      statement.bindString(start + 8, model.addtime);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.updatetime != null) {
      statement.bindString(start + 9, model.updatetime);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.pidnum != null) {
      statement.bindString(start + 10, model.pidnum);
    } else {
      statement.bindNull(start + 10);
    }
    if (model.displayorder != null) {
      statement.bindString(start + 11, model.displayorder);
    } else {
      statement.bindNull(start + 11);
    }
    if (model.praise != null) {
      statement.bindString(start + 12, model.praise);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.reply != null) {
      statement.bindString(start + 13, model.reply);
    } else {
      statement.bindNull(start + 13);
    }
    if (model.stow != null) {
      statement.bindString(start + 14, model.stow);
    } else {
      statement.bindNull(start + 14);
    }
    if (model.author != null) {
      statement.bindString(start + 15, model.author);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.uid != null) {
      statement.bindString(start + 16, model.uid);
    } else {
      statement.bindNull(start + 16);
    }
    if (model.issync != null) {
      statement.bindString(start + 17, model.issync);
    } else {
      statement.bindNull(start + 17);
    }
    if (model.limit != null) {
      statement.bindString(start + 18, model.limit);
    } else {
      statement.bindNull(start + 18);
    }
    if (model.feature != null) {
      statement.bindString(start + 19, model.feature);
    } else {
      statement.bindNull(start + 19);
    }
    // pagerType is bound without a null check, like type.
    statement.bindLong(start + 20, model.pagerType);
    // Same save-then-bind step as in bindToInsertValues; the foreign key is bound as a long.
    if (model.productinfo != null) {
      model.productinfo.save();
      statement.bindLong(start + 21, model.productinfo.id);
    } else {
      statement.bindNull(start + 21);
    }
  }

  /**
   * Pairs with getCompiledStatementQuery: id takes placeholder 1, so all other columns shift up by
   * one.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, MainTabArticle model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Leaves out id so SQLite's AUTOINCREMENT assigns it. The column order must match
   * bindToInsertStatement called with start 0. Backticks are required because `limit` is an SQL
   * keyword.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MainTabArticle`(`name`,`type`,`blogid`,`title`,`cover`,`banner`,`tag`,`addtime`,`updatetime`,`pidnum`,`displayorder`,`praise`,`reply`,`stow`,`author`,`uid`,`issync`,`limit`,`feature`,`pagerType`,`productinfo_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same as the insert query but with id first and 22 placeholders, so an explicit id is written;
   * it is filled by bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MainTabArticle`(`id`,`name`,`type`,`blogid`,`title`,`cover`,`banner`,`tag`,`addtime`,`updatetime`,`pidnum`,`displayorder`,`praise`,`reply`,`stow`,`author`,`uid`,`issync`,`limit`,`feature`,`pagerType`,`productinfo_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes running this again harmless. Every time and count field is TEXT, and only
   * id, type, pagerType and productinfo_id are INTEGER. The foreign key targets ProductInfo's id
   * with NO ACTION, so deleting a product neither cascades nor nulls the articles that point to
   * it.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MainTabArticle`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`type` INTEGER,`blogid` TEXT,`title` TEXT,`cover` TEXT,`banner` TEXT,`tag` TEXT,`addtime` TEXT,`updatetime` TEXT,`pidnum` TEXT,`displayorder` TEXT,`praise` TEXT,`reply` TEXT,`stow` TEXT,`author` TEXT,`uid` TEXT,`issync` TEXT,`limit` TEXT,`feature` TEXT,`pagerType` INTEGER,`productinfo_id` INTEGER, FOREIGN KEY(`productinfo_id`) REFERENCES "
    + FlowManager.getTableName(ProductInfo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Every column is looked up by name, so a cursor with only some columns still loads. Each scalar
   * field is overwritten on every call, with strings falling back to null and numbers to 0, so a
   * reused model keeps no values from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MainTabArticle model) {
    int index_id = cursor.getColumnIndex("id");
    // getColumnIndex returns -1 when the cursor lacks the column; together with the NULL check,
    // this sends id to 0, which exists reads as not inserted.
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getInt(index_type);
    } else {
      model.type = 0;
    }
    int index_blogid = cursor.getColumnIndex("blogid");
    if(index_blogid != -1 && !cursor.isNull(index_blogid)) {
      model.blogid = cursor.getString(index_blogid);
    } else {
      model.blogid = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_cover = cursor.getColumnIndex("cover");
    if(index_cover != -1 && !cursor.isNull(index_cover)) {
      model.cover = cursor.getString(index_cover);
    } else {
      model.cover = null;
    }
    int index_banner = cursor.getColumnIndex("banner");
    if(index_banner != -1 && !cursor.isNull(index_banner)) {
      model.banner = cursor.getString(index_banner);
    } else {
      model.banner = null;
    }
    int index_tag = cursor.getColumnIndex("tag");
    if(index_tag != -1 && !cursor.isNull(index_tag)) {
      model.tag = cursor.getString(index_tag);
    } else {
      model.tag = null;
    }
    int index_addtime = cursor.getColumnIndex("addtime");
    if(index_addtime != -1 && !cursor.isNull(index_addtime)) {
      model.addtime = cursor.getString(index_addtime);
    } else {
      model.addtime = null;
    }
    int index_updatetime = cursor.getColumnIndex("updatetime");
    if(index_updatetime != -1 && !cursor.isNull(index_updatetime)) {
      model.updatetime = cursor.getString(index_updatetime);
    } else {
      model.updatetime = null;
    }
    int index_pidnum = cursor.getColumnIndex("pidnum");
    if(index_pidnum != -1 && !cursor.isNull(index_pidnum)) {
      model.pidnum = cursor.getString(index_pidnum);
    } else {
      model.pidnum = null;
    }
    int index_displayorder = cursor.getColumnIndex("displayorder");
    if(index_displayorder != -1 && !cursor.isNull(index_displayorder)) {
      model.displayorder = cursor.getString(index_displayorder);
    } else {
      model.displayorder = null;
    }
    int index_praise = cursor.getColumnIndex("praise");
    if(index_praise != -1 && !cursor.isNull(index_praise)) {
      model.praise = cursor.getString(index_praise);
    } else {
      model.praise = null;
    }
    int index_reply = cursor.getColumnIndex("reply");
    if(index_reply != -1 && !cursor.isNull(index_reply)) {
      model.reply = cursor.getString(index_reply);
    } else {
      model.reply = null;
    }
    int index_stow = cursor.getColumnIndex("stow");
    if(index_stow != -1 && !cursor.isNull(index_stow)) {
      model.stow = cursor.getString(index_stow);
    } else {
      model.stow = null;
    }
    int index_author = cursor.getColumnIndex("author");
    if(index_author != -1 && !cursor.isNull(index_author)) {
      model.author = cursor.getString(index_author);
    } else {
      model.author = null;
    }
    int index_uid = cursor.getColumnIndex("uid");
    if(index_uid != -1 && !cursor.isNull(index_uid)) {
      model.uid = cursor.getString(index_uid);
    } else {
      model.uid = null;
    }
    int index_issync = cursor.getColumnIndex("issync");
    if(index_issync != -1 && !cursor.isNull(index_issync)) {
      model.issync = cursor.getString(index_issync);
    } else {
      model.issync = null;
    }
    int index_limit = cursor.getColumnIndex("limit");
    if(index_limit != -1 && !cursor.isNull(index_limit)) {
      model.limit = cursor.getString(index_limit);
    } else {
      model.limit = null;
    }
    int index_feature = cursor.getColumnIndex("feature");
    if(index_feature != -1 && !cursor.isNull(index_feature)) {
      model.feature = cursor.getString(index_feature);
    } else {
      model.feature = null;
    }
    int index_pagerType = cursor.getColumnIndex("pagerType");
    if(index_pagerType != -1 && !cursor.isNull(index_pagerType)) {
      model.pagerType = cursor.getInt(index_pagerType);
    } else {
      model.pagerType = 0;
    }
    // When productinfo_id is absent or NULL, productinfo is left as it was and is not set to null.
    int index_productinfo_id = cursor.getColumnIndex("productinfo_id");
    if(index_productinfo_id != -1 && !cursor.isNull(index_productinfo_id)) {
      // Runs a separate single-row query for each loaded article, so loading many rows issues one
      // extra query per linked product. It yields null if no ProductInfo has that id.
      model.productinfo = new Select().from(ProductInfo.class).where()
    .and(ProductInfo_Table.id.eq(cursor.getInt(index_productinfo_id))).querySingle();
    }
  }

  /**
   * An id of 0 or below short-circuits to false without touching the database. Otherwise a COUNT
   * on the primary-key condition decides; for example, id 5 with no row 5 gives a count of 0 and
   * returns false.
   */
  @Override
  public final boolean exists(MainTabArticle model) {
    return model.id > 0
    && new Select(Method.count()).from(MainTabArticle.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  /**
   * Identifies a row by id alone; exists uses this clause for its count.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MainTabArticle model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MainTabArticle_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final MainTabArticle newInstance() {
    return new MainTabArticle();
  }

  /**
   * Maps a column name to its table property; what an unknown name returns is decided by
   * MainTabArticle_Table.getProperty.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return MainTabArticle_Table.getProperty(name);
  }
}
