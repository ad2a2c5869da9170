/*
 * Holds the typed column properties of the `Category` table, used to build queries and conditions,
 * plus a lookup from a column name to its property. getProperty quotes the incoming name first, so
 * both id and `id` resolve to the same property. PROPERTY_CONVERTER exposes that same lookup to
 * content provider code.
 */
package com.valsarel.net.entity.cate;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Category_Table {

    public static final IntProperty id = new IntProperty(com.valsarel.net.entity.cate.Category.class, "id");

    public static final IntProperty index = new IntProperty(com.valsarel.net.entity.cate.Category.class, "index");

    public static final Property<String> name = new Property<String>(com.valsarel.net.entity.cate.Category.class, "name");

    public static final Property<String> num = new Property<String>(com.valsarel.net.entity.cate.Category.class, "num");

    public static final IntProperty level = new IntProperty(com.valsarel.net.entity.cate.Category.class, "level");

    public static final Property<String> headerName = new Property<String>(com.valsarel.net.entity.cate.Category.class, "headerName");

    public static final IntProperty headerId = new IntProperty(com.valsarel.net.entity.cate.Category.class, "headerId");

    /**
     * Holds only the id of the referenced Category row, not the row itself.
     */
    public static final IntProperty userForeignKeyContainer_id = new IntProperty(com.valsarel.net.entity.cate.Category.class, "userForeignKeyContainer_id");

    /**
     * Delegates to getProperty, so unknown names throw here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

        @Override
        public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    /**
     * Returns a new array on each call, listing columns in the same order the container binds
     * them.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, index, name, num, level, headerName, headerId, userForeignKeyContainer_id};
    }

    /**
     * An unknown name, such as a column of another table, throws IllegalArgumentException rather
     * than returning null.
     */
    public static BaseProperty getProperty(String columnName) {
        // Wraps the name in backticks when it is not already quoted, so the cases below only need
        // the quoted forms.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`index`": {
                return index;
            }
            case "`name`": {
                return name;
            }
            case "`num`": {
                return num;
            }
            case "`level`": {
                return level;
            }
            case "`headerName`": {
                return headerName;
            }
            case "`headerId`": {
                return headerId;
            }
            case "`userForeignKeyContainer_id`": {
                return userForeignKeyContainer_id;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
