/*
 * Static column handles for the MainTabArticle table, used to build DBFlow conditions and to
 * resolve a column from its name. Each field wraps one column: id, type, pagerType and
 * productinfo_id are IntProperty, and the rest are String properties. getProperty turns a raw or
 * quoted name into the matching handle, and PROPERTY_CONVERTER exposes that same lookup to
 * content-provider code. getAllColumnProperties lists every handle in declaration order.
 */
package com.valsarel.net.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify. Adds the ability to query the database
 * of type {@link MainTabArticle} via a {@link com.raizlabs.android.dbflow.sql.language.Condition}.
 * Contains {@link Property} for each column that can be used.
 */
public final class MainTabArticle_Table {

  /**
   * Delegates straight to getProperty, so an unknown name throws IllegalArgumentException here too
   * rather than returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * Primary key column; the ProductInfo table's mainTabForeignKeyContainer_id foreign key
   * references this `id` column.
   */
  public static final IntProperty id = new IntProperty(MainTabArticle.class, "id");

  public static final Property<String> name = new Property<>(MainTabArticle.class, "name");

  public static final IntProperty type = new IntProperty(MainTabArticle.class, "type");

  public static final Property<String> blogid = new Property<>(MainTabArticle.class, "blogid");

  public static final Property<String> title = new Property<>(MainTabArticle.class, "title");

  public static final Property<String> cover = new Property<>(MainTabArticle.class, "cover");

  public static final Property<String> banner = new Property<>(MainTabArticle.class, "banner");

  public static final Property<String> tag = new Property<>(MainTabArticle.class, "tag");

  public static final Property<String> addtime = new Property<>(MainTabArticle.class, "addtime");

  public static final Property<String> updatetime = new Property<>(MainTabArticle.class, "updatetime");

  public static final Property<String> pidnum = new Property<>(MainTabArticle.class, "pidnum");

  public static final Property<String> displayorder = new Property<>(MainTabArticle.class, "displayorder");

  public static final Property<String> praise = new Property<>(MainTabArticle.class, "praise");

  public static final Property<String> reply = new Property<>(MainTabArticle.class, "reply");

  public static final Property<String> stow = new Property<>(MainTabArticle.class, "stow");

  public static final Property<String> author = new Property<>(MainTabArticle.class, "author");

  public static final Property<String> uid = new Property<>(MainTabArticle.class, "uid");

  public static final Property<String> issync = new Property<>(MainTabArticle.class, "issync");

  public static final Property<String> limit = new Property<>(MainTabArticle.class, "limit");

  public static final Property<String> feature = new Property<>(MainTabArticle.class, "feature");

  public static final IntProperty pagerType = new IntProperty(MainTabArticle.class, "pagerType");

  /**
   * Integer column, unlike most text columns here, so conditions on it compare numbers rather than
   * strings.
   */
  public static final IntProperty productinfo_id = new IntProperty(MainTabArticle.class, "productinfo_id");

  /**
   * Builds a new 22-element array on every call, in the same order as the fields, so a caller may
   * modify its copy without affecting other callers.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,type,blogid,title,cover,banner,tag,addtime,updatetime,pidnum,displayorder,praise,reply,stow,author,uid,issync,limit,feature,pagerType,productinfo_id};
  }

  public final static BaseProperty getProperty(String columnName) {
    // Normalizes the name to backtick form, so "title" and "`title`" both reach the same case;
    // matching stays case-sensitive, so "pagertype" does not match "`pagerType`".
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`type`": {
        return type;
      }
      case "`blogid`": {
        return blogid;
      }
      case "`title`": {
        return title;
      }
      case "`cover`": {
        return cover;
      }
      case "`banner`": {
        return banner;
      }
      case "`tag`": {
        return tag;
      }
      case "`addtime`": {
        return addtime;
      }
      case "`updatetime`": {
        return updatetime;
      }
      case "`pidnum`": {
        return pidnum;
      }
      case "`displayorder`": {
        return displayorder;
      }
      case "`praise`": {
        return praise;
      }
      case "`reply`": {
        return reply;
      }
      case "`stow`": {
        return stow;
      }
      case "`author`": {
        return author;
      }
      case "`uid`": {
        return uid;
      }
      case "`issync`": {
        return issync;
      }
      case "`limit`": {
        return limit;
      }
      case "`feature`": {
        return feature;
      }
      case "`pagerType`": {
        return pagerType;
      }
      case "`productinfo_id`": {
        return productinfo_id;
      }
      default: {
        // Reached for any name not declared above, including a column from another table or a name
        // spelled in different case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        
      }
    }
  }
}
