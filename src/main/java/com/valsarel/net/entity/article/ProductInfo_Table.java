/*
 * Holds one static, typed descriptor per column of the ProductInfo table, and resolves a column
 * name to its descriptor. The container adapter uses these descriptors for cursor keys and for the
 * id condition. The converter lets a content provider do the same name lookup through getProperty.
 */
package com.valsarel.net.entity.article;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProductInfo_Table {

    /**
     * Forwards to getProperty, so an unknown name throws here in the same way.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String s) {
            return ProductInfo_Table.getProperty(s);
        }
    };

    public static final IntProperty id = new IntProperty(ProductInfo.class, "id");

    public static final Property<String> start_price = new Property<String>(ProductInfo.class, "start_price");

    public static final Property<String> price = new Property<String>(ProductInfo.class, "price");

    public static final Property<String> discount = new Property<String>(ProductInfo.class, "discount");

    public static final Property<String> mall = new Property<String>(ProductInfo.class, "mall");

    public static final Property<String> type = new Property<String>(ProductInfo.class, "type");

    public static final IntProperty mainTabForeignKeyContainer_id = new IntProperty(ProductInfo.class, "mainTabForeignKeyContainer_id");

    /**
     * Returns a new array on each call, in the order id, start_price, price, discount, mall, type,
     * then the reference id.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id,start_price,price,discount,mall,type,mainTabForeignKeyContainer_id};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting comes first, so "price" and "`price`" both match the "`price`" case. Any other
        // name throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`start_price`": {
                return start_price;
            }
            case "`price`": {
                return price;
            }
            case "`discount`": {
                return discount;
            }
            case "`mall`": {
                return mall;
            }
            case "`type`": {
                return type;
            }
            case "`mainTabForeignKeyContainer_id`": {
                return mainTabForeignKeyContainer_id;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
