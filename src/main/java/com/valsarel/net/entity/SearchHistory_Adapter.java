/*
 * Maps SearchHistory objects to and from the `SearchHistory` SQLite table. It supplies the
 * creation SQL, binds model fields into ContentValues or prepared statements, and fills models
 * from a cursor. Inserts bind only keyword, so SQLite assigns id, and the generated value comes
 * back through updateAutoIncrement. Existence checks and primary-key conditions both rely on id
 * alone.
 */
package com.valsarel.net.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * This is generated code. Please do not modify. This is used by DBFlow to load a SearchHistory table from a
 * {@link android.database.Cursor}. Treated more like internal convenience methods for DBFlow. These methods
 * can be read in detail to understand the underlying design of the DBFlow library.
 */
public final class SearchHistory_Adapter extends ModelAdapter<SearchHistory> {

  /**
   * Creates an instance of this class.
   */
  public SearchHistory_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<SearchHistory> getModelClass() {
    return SearchHistory.class;
  }

  @Override
  public final String getTableName() {
    return "`SearchHistory`";
  }

  @Override
  public final void updateAutoIncrement(SearchHistory model, Number id) {
    // intValue narrows whatever Number the insert produced to int, matching the int id field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(SearchHistory model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SearchHistory_Table.getAllColumnProperties();
  }

  /**
   * Leaves id out so SQLite's AUTOINCREMENT picks it; a null keyword is stored as SQL NULL rather
   * than skipped.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, SearchHistory model) {
    if (model.keyword != null) {
      contentValues.put(SearchHistory_Table.keyword.getCursorKey(), model.keyword);
    } else {
      contentValues.putNull(SearchHistory_Table.keyword.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SearchHistory model) {
    // Puts id first, then reuses the insert binding, so this produces the full two-column row.
    contentValues.put(SearchHistory_Table.id.getCursorKey(), model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchHistory model, int start) {
    if (model.keyword != null) {
      statement.bindString(start + 1, model.keyword);
    } else {
      statement.bindNull(start + 1);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchHistory model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SearchHistory`(`keyword`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SearchHistory`(`id`,`keyword`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `SearchHistory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`keyword` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SearchHistory model) {
    // A missing or NULL id becomes 0 and a missing or NULL keyword becomes null, not the field's
    // "" default.
    int index_id= cursor.getColumnIndex("id");if(index_id!= -1&&!cursor.isNull(index_id)){model.id= cursor.getInt(index_id);}else{model.id=0;}int index_keyword= cursor.getColumnIndex("keyword");if(index_keyword!= -1&&!cursor.isNull(index_keyword)){model.keyword= cursor.getString(index_keyword);}else{model.keyword=null;}    }

  @Override
  public final boolean exists(SearchHistory model) {
    // Short-circuits for id 0 or negative, so an unsaved model is reported absent without running
    // the COUNT query.
    return (model.id > 0) && new Select(Method.count()).from(SearchHistory.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SearchHistory model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is id alone; two rows with equal keywords are still separate records.
    clause.and(SearchHistory_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SearchHistory_Table.getProperty(columnName);
  }

  @Override
  public final SearchHistory newInstance() {
    return new SearchHistory();
  }
}
