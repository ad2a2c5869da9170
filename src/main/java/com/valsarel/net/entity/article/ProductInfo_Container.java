/*
 * Maps ProductInfo rows to and from a ModelContainer, a key-value holder read with getStringValue,
 * getIntValue and getValue, instead of a ProductInfo object. The constructor records each key's
 * value type in columnMap. The bind methods take column values from the container and write them
 * into ContentValues or into numbered statement slots. loadFromCursor does the reverse and fills
 * the container from a query row. Columns are found through the static descriptors in
 * ProductInfo_Table. The mainTab reference is stored only as the referenced article's "id" value,
 * in the mainTabForeignKeyContainer_id column.
 */
package com.valsarel.net.entity.article;

import android.content.ContentValues;
import android.database.Cursor;

import com.valsarel.net.entity.MainTabArticle;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class ProductInfo_Container extends ModelContainerAdapter<ProductInfo> {

    /**
     * Pairs each key that the methods below read or put with its value type. The reference key is
     * typed ForeignKeyContainer rather than int because loadFromCursor stores a whole container
     * under it, not the raw id.
     */
    public ProductInfo_Container(DatabaseHolder holder) {
        columnMap.put("id", int.class);
        columnMap.put("start_price", String.class);
        columnMap.put("price", String.class);
        columnMap.put("discount", String.class);
        columnMap.put("mall", String.class);
        columnMap.put("type", String.class);
        columnMap.put("mainTabForeignKeyContainer", ForeignKeyContainer.class);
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
    public final void bindToInsertValues(ContentValues values, ModelContainer<ProductInfo, ?> model) {
        String start_priceCol = model.getStringValue("start_price");
        if (start_priceCol != null) {
            values.put(ProductInfo_Table.start_price.getCursorKey(), start_priceCol);
        } else {
            values.putNull(ProductInfo_Table.start_price.getCursorKey());
        }

        String priceCol = model.getStringValue("price");
        if (priceCol != null) {
            values.put(ProductInfo_Table.price.getCursorKey(), priceCol);
        } else {
            values.putNull(ProductInfo_Table.price.getCursorKey());
        }

        String discountCol = model.getStringValue("discount");
        if (discountCol != null) {
            values.put(ProductInfo_Table.discount.getCursorKey(), discountCol);
        } else {
            values.putNull(ProductInfo_Table.discount.getCursorKey());
        }

        String mallCol = model.getStringValue("mall");
        if (mallCol != null) {
            values.put(ProductInfo_Table.mall.getCursorKey(), mallCol);
        } else {
            values.putNull(ProductInfo_Table.mall.getCursorKey());
        }

        String typeCol = model.getStringValue("type");
        if (typeCol != null) {
            values.put(ProductInfo_Table.type.getCursorKey(), typeCol);
        } else {
            values.putNull(ProductInfo_Table.type.getCursorKey());
        }

        // getInstance wraps whatever is stored under the reference key as a MainTabArticle
        // container. Only that container's "id" is written, so the referenced article's other
        // fields never reach this table.
        ModelContainer<MainTabArticle, ?> fkContainermainTabForeignKeyContainer = model.getInstance(model.getValue("mainTabForeignKeyContainer"), MainTabArticle.class);
        if (fkContainermainTabForeignKeyContainer != null) {
            values.put(ProductInfo_Table.mainTabForeignKeyContainer_id.getCursorKey(), fkContainermainTabForeignKeyContainer.getIntValue("id"));
        } else {
            values.putNull("`mainTabForeignKeyContainer_id`");
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<ProductInfo, ?> model) {
        values.put(ProductInfo_Table.id.getCursorKey(), model.getIntValue("id"));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<ProductInfo, ?> model, int start) {
        String start_priceCol = model.getStringValue("start_price");
        if (start_priceCol != null) {
            statement.bindString(start + 1, start_priceCol);
        } else {
            statement.bindNull(start + 1);
        }

        String priceCol = model.getStringValue("price");
        if (priceCol != null) {
            statement.bindString(start + 2, priceCol);
        } else {
            statement.bindNull(start + 2);
        }

        String discountCol = model.getStringValue("discount");
        if (discountCol != null) {
            statement.bindString(start + 3, discountCol);
        } else {
            statement.bindNull(start + 3);
        }

        String mallCol = model.getStringValue("mall");
        if (mallCol != null) {
            statement.bindString(start + 4, mallCol);
        } else {
            statement.bindNull(start + 4);
        }

        String typeCol = model.getStringValue("type");
        if (typeCol != null) {
            statement.bindString(start + 5, typeCol);
        } else {
            statement.bindNull(start + 5);
        }

        ModelContainer<MainTabArticle, ?> fkContainermainTabForeignKeyContainer = model.getInstance(model.getValue("mainTabForeignKeyContainer"), MainTabArticle.class);
        if (fkContainermainTabForeignKeyContainer != null) {
            // The article id is read as an int and widened to long for the binding.
            statement.bindLong(start + 6, fkContainermainTabForeignKeyContainer.getIntValue("id"));
        } else {
            statement.bindNull(start + 6);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<ProductInfo, ?> model) {
        statement.bindLong(1, model.getIntValue("id"));
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(ModelContainer<ProductInfo, ?> model) {
        return model.getIntValue("id") > 0 && new Select(Method.count())
            .from(ProductInfo.class)
            .where(getPrimaryConditionClause(model))
            .count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<ProductInfo, ?> model) {
        // Rows are matched on id alone.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ProductInfo_Table.id.eq(model.getIntValue("id")));
        return clause;
    }

    @Override
    public final ProductInfo toModel(ModelContainer<ProductInfo, ?> model) {
        ProductInfo newModel = new ProductInfo();
        newModel.id = model.getIntValue("id");
        newModel.start_price = model.getStringValue("start_price");
        newModel.price = model.getStringValue("price");
        newModel.discount = model.getStringValue("discount");
        newModel.mall = model.getStringValue("mall");
        newModel.type = model.getStringValue("type");

        ModelContainer<MainTabArticle, ?> fkContainermainTabForeignKeyContainer = model.getInstance(model.getValue("mainTabForeignKeyContainer"), MainTabArticle.class);
        if (fkContainermainTabForeignKeyContainer != null) {
            newModel.mainTabForeignKeyContainer = new ForeignKeyContainer<MainTabArticle>(fkContainermainTabForeignKeyContainer);
        }
        return newModel;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<ProductInfo, ?> model) {
        int indexid = cursor.getColumnIndex("id");
        if (indexid != -1 && !cursor.isNull(indexid)) {
            model.put("id", cursor.getInt(indexid));
        } else {
            model.putDefault("id");
        }
        int indexstart_price = cursor.getColumnIndex("start_price");
        if (indexstart_price != -1 && !cursor.isNull(indexstart_price)) {
            model.put("start_price", cursor.getString(indexstart_price));
        } else {
            model.putDefault("start_price");
        }
        int indexprice = cursor.getColumnIndex("price");
        if (indexprice != -1 && !cursor.isNull(indexprice)) {
            model.put("price", cursor.getString(indexprice));
        } else {
            model.putDefault("price");
        }
        int indexdiscount = cursor.getColumnIndex("discount");
        if (indexdiscount != -1 && !cursor.isNull(indexdiscount)) {
            model.put("discount", cursor.getString(indexdiscount));
        } else {
            model.putDefault("discount");
        }
        int indexmall = cursor.getColumnIndex("mall");
        if (indexmall != -1 && !cursor.isNull(indexmall)) {
            model.put("mall", cursor.getString(indexmall));
        } else {
            model.putDefault("mall");
        }
        int indextype = cursor.getColumnIndex("type");
        if (indextype != -1 && !cursor.isNull(indextype)) {
            model.put("type", cursor.getString(indextype));
        } else {
            model.putDefault("type");
        }

        // foreign key mainTabForeignKeyContainer container.
        int indexmainTabForeignKeyContainerContainer = cursor.getColumnIndex("mainTabForeignKeyContainer_id");
        if (indexmainTabForeignKeyContainerContainer != -1 && !cursor.isNull(indexmainTabForeignKeyContainerContainer)) {
            // The new container gets only the article id from this row. The MainTabArticle row
            // itself is not queried here.
            ForeignKeyContainer<MainTabArticle> fkContainermainTabForeignKeyContainer = new ForeignKeyContainer<>(MainTabArticle.class);

            fkContainermainTabForeignKeyContainer.put("id", cursor.getInt(indexmainTabForeignKeyContainerContainer));
            // put foreign key
            model.put("mainTabForeignKeyContainer", fkContainermainTabForeignKeyContainer);

        } else {
            model.putDefault("mainTabForeignKeyContainer");
        }
    }

    @Override
    public final ForeignKeyContainer<ProductInfo> toForeignKeyContainer(ProductInfo model) {
        ForeignKeyContainer<ProductInfo> foreignKeyContainer = new ForeignKeyContainer<>(ProductInfo.class);
        foreignKeyContainer.put(ProductInfo_Table.id, model.id);

        return foreignKeyContainer;
    }
}
