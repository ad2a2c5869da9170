package com.valsarel.net.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify. Adds the ability to query the database
 * of type {@link SearchHistory} via a {@link com.raizlabs.android.dbflow.sql.language.Condition}.
 * Contains {@link Property} for each column that can be used.
 */
public final class SearchHistory_Table {

  /**
   * Maps a column name to its property for content-provider queries. Unknown names throw.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final IntProperty id = new IntProperty(SearchHistory.class, "id");

  public static final Property<String> keyword = new Property<>(SearchHistory.class, "keyword");

  /**
   * A new array on each call, in the order id, keyword.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,keyword};
  }

  /**
   * Accepts plain or backticked names, case-sensitive. Anything else throws.
   */
  public final static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`keyword`": {
        return keyword;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        
      }
    }
  }
}
