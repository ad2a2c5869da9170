/*
 * Moves MainTabArticle records between SQLite and DBFlow model containers, which hold a record's
 * fields as values keyed by name rather than as a typed object. Writes go through the bind
 * methods: the insert variants cover every column except id, and the full variants put id first
 * and then delegate to the insert variants, so the column order is defined in one place. Reads go
 * from a Cursor into a container in loadFromCursor, and from a container into a typed
 * MainTabArticle in toModel. The productinfo field holds a nested ProductInfo that is saved again
 * on every write and queried again on every read.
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
import com.raizlabs.android.dbflow.structure.container.BaseModelContainer;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Each column is reached through the same string key in columnMap, in container lookups and in
 * cursor lookups. Renaming a field therefore means changing every matching literal in this class
 * together, or that field will silently read or write nothing.
 */
public final class MainTabArticle_Container extends
        ModelContainerAdapter<MainTabArticle> {
    /**
     * Constructor for this {@link com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter}
     */
    public MainTabArticle_Container(DatabaseHolder holder) {
        // columnMap records each container key and its Java type. The productinfo key is typed as
        // the ProductInfo model, but in the row it is stored as the integer column productinfo_id,
        // which is the name loadFromCursor looks up.
        columnMap.put("id", int.class);
        columnMap.put("name", String.class);
        columnMap.put("type", int.class);
        columnMap.put("blogid", String.class);
        columnMap.put("title", String.class);
        columnMap.put("cover", String.class);
        columnMap.put("banner", String.class);
        columnMap.put("tag", String.class);
        columnMap.put("addtime", String.class);
        columnMap.put("updatetime", String.class);
        columnMap.put("pidnum", String.class);
        columnMap.put("displayorder", String.class);
        columnMap.put("praise", String.class);
        columnMap.put("reply", String.class);
        columnMap.put("stow", String.class);
        columnMap.put("author", String.class);
        columnMap.put("uid", String.class);
        columnMap.put("issync", String.class);
        columnMap.put("limit", String.class);
        columnMap.put("feature", String.class);
        columnMap.put("pagerType", int.class);
        columnMap.put("productinfo", ProductInfo.class);
    }

    @Override
    public final Class<MainTabArticle> getModelClass() {
        // Tells the adapter machinery which model class these containers describe, so the model
        // and this adapter can be matched to each other.
        return MainTabArticle.class;
    }

    @Override
    public final String getTableName() {
        // The backticks are part of the returned name, so it can be placed straight into SQL text
        // as a quoted identifier.
        return "`MainTabArticle`";
    }

    /**
     * Fills a ContentValues set with every column except id, in the same order as
     * bindToInsertStatement. String columns get an explicit NULL when the container value is null,
     * so the set always has the same keys. Int columns are always written, so they never become
     * NULL here.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,
                                         ModelContainer<MainTabArticle, ?> model) {
        // } Name
        if (model.getStringValue("name") != null) {
            // A non-null string is stored unchanged. The else branch below writes NULL rather than
            // skipping the key, so a null name clears the column instead of leaving the key out of
            // the set.
            values.put(MainTabArticle_Table.name
                    .getCursorKey(), model.getStringValue("name"));
        } else {
            values.putNull(MainTabArticle_Table.name
                    .getCursorKey());
        }
        // } Type
        values.put(MainTabArticle_Table.type
                .getCursorKey(), model.getIntValue("type"));
        // } Blogid
        if (model.getStringValue("blogid") != null) {
            values.put(MainTabArticle_Table.blogid
                    .getCursorKey(), model.getStringValue("blogid"));
        } else {
            values.putNull(MainTabArticle_Table.blogid
                    .getCursorKey());
        }
        // } Title
        if (model.getStringValue("title") != null) {
            values.put(MainTabArticle_Table.title
                    .getCursorKey(), model.getStringValue("title"));
        } else {
            values.putNull(MainTabArticle_Table.title
                    .getCursorKey());
        }
        // } Cover
        if (model.getStringValue("cover") != null) {
            values.put(MainTabArticle_Table.cover
                    .getCursorKey(), model.getStringValue("cover"));
        } else {
            values.putNull(MainTabArticle_Table.cover
                    .getCursorKey());
        }
        // } Banner
        if (model.getStringValue("banner") != null) {
            values.put(MainTabArticle_Table.banner
                    .getCursorKey(), model.getStringValue("banner"));
        } else {
            values.putNull(MainTabArticle_Table.banner
                    .getCursorKey());
        }
        // } Tag
        if (model.getStringValue("tag") != null) {
            values.put(MainTabArticle_Table.tag
                    .getCursorKey(), model.getStringValue("tag"));
        } else {
            values.putNull(MainTabArticle_Table.tag
                    .getCursorKey());
        }
        // } Addtime
        if (model.getStringValue("addtime") != null) {
            values.put(MainTabArticle_Table.addtime
                    .getCursorKey(), model.getStringValue("addtime"));
        } else {
            values.putNull(MainTabArticle_Table.addtime
                    .getCursorKey());
        }
        // } Updatetime
        if (model.getStringValue("updatetime") != null) {
            values.put(MainTabArticle_Table.updatetime
                    .getCursorKey(), model.getStringValue("updatetime"));
        } else {
            values.putNull(MainTabArticle_Table.updatetime
                    .getCursorKey());
        }
        // } Pidnum
        if (model.getStringValue("pidnum") != null) {
            values.put(MainTabArticle_Table.pidnum
                    .getCursorKey(), model.getStringValue("pidnum"));
        } else {
            values.putNull(MainTabArticle_Table.pidnum
                    .getCursorKey());
        }
        // } Displayorder
        if (model.getStringValue("displayorder") != null) {
            values.put(MainTabArticle_Table.displayorder
                    .getCursorKey(), model.getStringValue("displayorder"));
        } else {
            values.putNull(MainTabArticle_Table.displayorder
                    .getCursorKey());
        }
        // } Praise
        if (model.getStringValue("praise") != null) {
            values.put(MainTabArticle_Table.praise
                    .getCursorKey(), model.getStringValue("praise"));
        } else {
            values.putNull(MainTabArticle_Table.praise
                    .getCursorKey());
        }
        // } Reply
        if (model.getStringValue("reply") != null) {
            values.put(MainTabArticle_Table.reply
                    .getCursorKey(), model.getStringValue("reply"));
        } else {
            values.putNull(MainTabArticle_Table.reply
                    .getCursorKey());
        }
        // } Stow
        if (model.getStringValue("stow") != null) {
            values.put(MainTabArticle_Table.stow
                    .getCursorKey(), model.getStringValue("stow"));
        } else {
            values.putNull(MainTabArticle_Table.stow
                    .getCursorKey());
        }
        // } Author
        if (model.getStringValue("author") != null) {
            values.put(MainTabArticle_Table.author
                    .getCursorKey(), model.getStringValue("author"));
        } else {
            values.putNull(MainTabArticle_Table.author
                    .getCursorKey());
        }
        // } Uid
        if (model.getStringValue("uid") != null) {
            values.put(MainTabArticle_Table.uid
                    .getCursorKey(), model.getStringValue("uid"));
        } else {
            values.putNull(MainTabArticle_Table.uid
                    .getCursorKey());
        }
        // } Issync
        if (model.getStringValue("issync") != null) {
            values.put(MainTabArticle_Table.issync
                    .getCursorKey(), model.getStringValue("issync"));
        } else {
            values.putNull(MainTabArticle_Table.issync
                    .getCursorKey());
        }
        // } Limit
        if (model.getStringValue("limit") != null) {
            values.put(MainTabArticle_Table.limit
                    .getCursorKey(), model.getStringValue("limit"));
        } else {
            values.putNull(MainTabArticle_Table.limit
                    .getCursorKey());
        }
        // } Feature
        if (model.getStringValue("feature") != null) {
            values.put(MainTabArticle_Table.feature
                    .getCursorKey(), model.getStringValue("feature"));
        } else {
            values.putNull(MainTabArticle_Table.feature
                    .getCursorKey());
        }
        // } PagerType
        values.put(MainTabArticle_Table.pagerType
                .getCursorKey(), model.getIntValue("pagerType"));
        // } Productinfo: save the referenced product first, then store its id
        ModelContainer<ProductInfo, ?> productinfoContainer = model.getInstance(model.getValue("productinfo"),
                ProductInfo.class);
        // When the article holds no product, the container is null and the foreign key column is
        // set to NULL, not to an id.
        if (productinfoContainer != null) {
            // Saving here is a database write made while values are still being bound. Every
            // insert or update of an article therefore also saves its product, and binding the
            // same article twice saves the product twice.
            productinfoContainer.save();
            // The product id is read only after save has run, so the stored key is whatever id the
            // product container holds once it has been written.
            values.put(MainTabArticle_Table.productinfo_id
                    .getCursorKey(), productinfoContainer.getIntValue("id"));
        } else {
            // This branch uses the literal quoted column name rather than the productinfo_id
            // property's cursor key. A rename of that column must update this string as well as
            // the table property.
            values.putNull("`productinfo_id`");
        }
    }

    /**
     * Builds the full value set: id goes in first, then the same 21 columns the insert set uses.
     * This is the variant to use where the row's own id has to be part of the values.
     */
    @Override
    public final void bindToContentValues(ContentValues values,
                                          ModelContainer<MainTabArticle, ?> model) {
        // } Id
        values.put(MainTabArticle_Table.id
                .getCursorKey(), model.getIntValue("id"));
        // Delegating after id keeps one copy of the per-column null handling and the product save.
        // It also means this call saves the nested product too.
        bindToInsertValues(values, model);
    }

    /**
     * Binds the 21 non-id columns to placeholders 1+start through 21+start, in the order the
     * columns are declared. For example, with start 0, name goes to 1, type to 2 and
     * productinfo_id to 21. With start 1, as bindToStatement passes, name goes to 2 and
     * productinfo_id to 22. The SQL whose placeholders these fill must list the columns in exactly
     * this order.
     */
    @Override
    public final void bindToInsertStatement(
            DatabaseStatement statement, ModelContainer<MainTabArticle, ?> model, int start) {
        // } Name
        if (model.getStringValue("name") != null) {
            // bindString is used only for a non-null value. A null takes the bindNull branch, so
            // the placeholder gets SQL NULL.
            statement.bindString(1 + start,
                    model.getStringValue("name"));
        } else {
            statement.bindNull(1 + start);
        }
        // } Type
        statement.bindLong(2 + start, model.getIntValue("type"));
        // } Blogid
        if (model.getStringValue("blogid") != null) {
            statement.bindString(3 + start,
                    model.getStringValue("blogid"));
        } else {
            statement.bindNull(3 + start);
        }
        // } Title
        if (model.getStringValue("title") != null) {
            statement.bindString(4 + start,
                    model.getStringValue("title"));
        } else {
            statement.bindNull(4 + start);
        }
        // } Cover
        if (model.getStringValue("cover") != null) {
            statement.bindString(5 + start,
                    model.getStringValue("cover"));
        } else {
            statement.bindNull(5 + start);
        }
        // } Banner
        if (model.getStringValue("banner") != null) {
            statement.bindString(6 + start,
                    model.getStringValue("banner"));
        } else {
            statement.bindNull(6 + start);
        }
        // } Tag
        if (model.getStringValue("tag") != null) {
            statement.bindString(7 + start,
                    model.getStringValue("tag"));
        } else {
            statement.bindNull(7 + start);
        }
        // } Addtime
        if (model.getStringValue("addtime") != null) {
            statement.bindString(8 + start, model.getStringValue("addtime"));
        } else {
            statement.bindNull(8 + start);
        }
        // } Updatetime
        if (model.getStringValue("updatetime") != null) {
            statement.bindString(9 + start, model.getStringValue("updatetime"));
        } else {
            statement.bindNull(9 + start);
        }
        // } Pidnum
        if (model.getStringValue("pidnum") != null) {
            statement.bindString(10 + start, model.getStringValue("pidnum"));
        } else {
            statement.bindNull(10 + start);
        }
        // } Displayorder
        if (model.getStringValue("displayorder") != null) {
            statement.bindString(11 + start, model.getStringValue("displayorder"));
        } else {
            statement.bindNull(11 + start);
        }
        // } Praise
        if (model.getStringValue("praise") != null) {
            statement.bindString(12 + start, model.getStringValue("praise"));
        } else {
            statement.bindNull(12 + start);
        }
        // } Reply
        if (model.getStringValue("reply") != null) {
            statement.bindString(13 + start,
                    model.getStringValue("reply"));
        } else {
            statement.bindNull(13 + start);
        }
        // } Stow
        if (model.getStringValue("stow") != null) {
            statement.bindString(14 + start,
                    model.getStringValue("stow"));
        } else {
            statement.bindNull(14 + start);
        }
        // } Author
        if (model.getStringValue("author") != null) {
            statement.bindString(15 + start,
                    model.getStringValue("author"));
        } else {
            statement.bindNull(15 + start);
        }
        // } Uid
        if (model.getStringValue("uid") != null) {
            statement.bindString(16 + start,
                    model.getStringValue("uid"));
        } else {
            statement.bindNull(16 + start);
        }
        // } Issync
        if (model.getStringValue("issync") != null) {
            statement.bindString(17 + start,
                    model.getStringValue("issync"));
        } else {
            statement.bindNull(17 + start);
        }
        // } Limit
        if (model.getStringValue("limit") != null) {
            // Position 18+start belongs to limit. Adding or removing any earlier column shifts
            // this index and every index after it, so all of them have to be renumbered together.
            statement.bindString(18 + start,
                    model.getStringValue("limit"));
        } else {
            statement.bindNull(18 + start);
        }
        // } Feature
        if (model.getStringValue("feature") != null) {
            statement.bindString(19 + start,
                    model.getStringValue("feature"));
        } else {
            statement.bindNull(19 + start);
        }
        // } PagerType
        statement.bindLong(20 + start, model.getIntValue("pagerType"));
        // } Productinfo: save the referenced product first, then bind its id
        ModelContainer<ProductInfo, ?> productinfoContainer = model.getInstance(model.getValue("productinfo"),
                ProductInfo.class);
        // The same product rule as the ContentValues path applies: with no product, placeholder
        // 21+start is bound to NULL.
        if (productinfoContainer != null) {
            // The product is saved before its id is bound, so the statement refers to the
            // product's id as it stands after this write.
            productinfoContainer.save();
            // The id is read from the product container after the save, matching the value the
            // ContentValues path would store.
            statement.bindLong(21 + start, productinfoContainer.getIntValue("id"));
        } else {
            // Without this bindNull, placeholder 21+start would keep whatever value it was last
            // bound to.
            statement.bindNull(21 + start);
        }
    }

    /**
     * Binds the full row with id at placeholder 1. The other columns then start at placeholder 2.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      ModelContainer<MainTabArticle, ?> model) {
        statement.bindLong(1, model.getIntValue("id"));
        // Passing start = 1 moves every insert position up by one. Name lands on 2 and
        // productinfo_id on 22, directly after the id bound above.
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Short-circuits when id is 0 or negative, so no count query runs and the result is false. For
     * example, id 0 gives false at once, while id 5 runs a COUNT over rows where id = 5 and gives
     * true only if that count is above 0.
     */
    @Override
    public final boolean exists(ModelContainer<MainTabArticle, ?> model) {
        return model.getIntValue("id") > 0
                && new Select(Method.count()).from(MainTabArticle.class)
                .where(getPrimaryConditionClause(model))
                .count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
            ModelContainer<MainTabArticle, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // id is the only column in the key. Two containers with the same id therefore match the
        // same row, whatever their other fields hold.
        clause.and(MainTabArticle_Table.id.eq(model.getIntValue("id")));
        return clause;
    }

    /**
     * Copies every container value into a new MainTabArticle field by field. The nested product is
     * converted through ProductInfo's own adapter, so its fields follow that adapter's rules
     * rather than the ones in this class.
     */
    @Override
    public final MainTabArticle toModel(ModelContainer<MainTabArticle, ?> container) {
        MainTabArticle model = new MainTabArticle();
        model.id = container.getIntValue("id");
        model.name = container.getStringValue("name");
        model.type = container.getIntValue("type");
        model.blogid = container.getStringValue("blogid");
        model.title = container.getStringValue("title");
        model.cover = container.getStringValue("cover");
        model.banner = container.getStringValue("banner");
        model.tag = container.getStringValue("tag");
        model.addtime = container.getStringValue("addtime");
        model.updatetime = container.getStringValue("updatetime");
        model.pidnum = container.getStringValue("pidnum");
        model.displayorder = container.getStringValue("displayorder");
        model.praise = container.getStringValue("praise");
        model.reply = container.getStringValue("reply");
        model.stow = container.getStringValue("stow");
        model.author = container.getStringValue("author");
        model.uid = container.getStringValue("uid");
        model.issync = container.getStringValue("issync");
        model.limit = container.getStringValue("limit");
        model.feature = container.getStringValue("feature");
        model.pagerType = container.getIntValue("pagerType");
        // getInstance wraps the stored productinfo value as a ProductInfo container. If it gives
        // null, the model's productinfo field is not assigned.
        BaseModelContainer<ProductInfo, ?> productinfoContainer = container.getInstance(container.getValue("productinfo"), ProductInfo.class);
        if (productinfoContainer != null) {
            // The ProductInfo adapter is taken from FlowManager, so its toModel call runs only
            // once ProductInfo has been registered there.
            model.productinfo = FlowManager.<ProductInfo>getContainerAdapter(ProductInfo.class)
                    .toModel(productinfoContainer);
        }
        return model;
    }

    /**
     * Reads one cursor row into the container, looking up each column by name. A column that is
     * missing from the cursor (getColumnIndex gives -1) or holds SQL NULL gets putDefault, so the
     * container holds every key even for partial projections.
     */
    @Override
    public final void loadFromCursor(Cursor cursor,
                                     ModelContainer<MainTabArticle, ?> container) {
        // } Id
        int index_id = cursor.getColumnIndex("id");
        // Checking for -1 first matters, because isNull and getInt would be called with an invalid
        // index if the column were not part of the query's projection.
        if (index_id != -1 && !cursor.isNull(index_id)) {
            container.put("id",
                    cursor.getInt(index_id));
        } else {
            container.putDefault("id");
        }
        // } Name
        int index_name = cursor.getColumnIndex("name");
        // For example, a query that selects only id and title reaches the else branch here, so
        // name receives its default rather than throwing.
        if (index_name != -1 && !cursor.isNull(index_name)) {
            container.put("name",
                    cursor.getString(index_name));
        } else {
            container.putDefault("name");
        }
        // } Type
        int index_type = cursor.getColumnIndex("type");
        // An int column that is NULL in the row falls to putDefault rather than being read by
        // getInt.
        if (index_type != -1 && !cursor.isNull(index_type)) {
            container.put("type",
                    cursor.getInt(index_type));
        } else {
            container.putDefault("type");
        }
        // } Blogid
        int index_blogid = cursor.getColumnIndex("blogid");
        if (index_blogid != -1 && !cursor.isNull(index_blogid)) {
            container.put("blogid",
                    cursor.getString(index_blogid));
        } else {
            container.putDefault("blogid");
        }
        // } Title
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            container.put("title",
                    cursor.getString(index_title));
        } else {
            container.putDefault("title");
        }
        // } Cover
        int index_cover = cursor.getColumnIndex("cover");
        if (index_cover != -1 && !cursor.isNull(index_cover)) {
            container.put("cover",
                    cursor.getString(index_cover));
        } else {
            container.putDefault("cover");
        }
        // } Banner
        int index_banner = cursor.getColumnIndex("banner");
        if (index_banner != -1 && !cursor.isNull(index_banner)) {
            container.put("banner",
                    cursor.getString(index_banner));
        } else {
            container.putDefault("banner");
        }
        // } Tag
        int index_tag = cursor.getColumnIndex("tag");
        if (index_tag != -1 && !cursor.isNull(index_tag)) {
            container.put("tag",
                    cursor.getString(index_tag));
        } else {
            container.putDefault("tag");
        }
        // } Addtime
        int index_addtime = cursor.getColumnIndex("addtime");
        if (index_addtime != -1 && !cursor.isNull(index_addtime)) {
            container.put("addtime",
                    cursor.getString(index_addtime));
        } else {
            container.putDefault("addtime");
        }
        // } Updatetime
        int index_updatetime = cursor.getColumnIndex("updatetime");
        if (index_updatetime != -1 && !cursor.isNull(index_updatetime)) {
            container.put("updatetime",
                    cursor.getString(index_updatetime));
        } else {
            container.putDefault("updatetime");
        }
        // } Pidnum
        int index_pidnum = cursor.getColumnIndex("pidnum");
        if (index_pidnum != -1 && !cursor.isNull(index_pidnum)) {
            container.put("pidnum",
                    cursor.getString(index_pidnum));
        } else {
            container.putDefault("pidnum");
        }
        // } Displayorder
        int index_displayorder = cursor.getColumnIndex("displayorder");
        if (index_displayorder != -1 && !cursor.isNull(index_displayorder)) {
            container.put("displayorder",
                    cursor.getString(index_displayorder));
        } else {
            container.putDefault("displayorder");
        }
        // } Praise
        int index_praise = cursor.getColumnIndex("praise");
        if (index_praise != -1 && !cursor.isNull(index_praise)) {
            container.put("praise",
                    cursor.getString(index_praise));
        } else {
            container.putDefault("praise");
        }
        // } Reply
        int index_reply = cursor.getColumnIndex("reply");
        if (index_reply != -1 && !cursor.isNull(index_reply)) {
            container.put("reply",
                    cursor.getString(index_reply));
        } else {
            container.putDefault("reply");
        }
        // } Stow
        int index_stow = cursor.getColumnIndex("stow");
        if (index_stow != -1 && !cursor.isNull(index_stow)) {
            container.put("stow",
                    cursor.getString(index_stow));
        } else {
            container.putDefault("stow");
        }
        // } Author
        int index_author = cursor.getColumnIndex("author");
        if (index_author != -1 && !cursor.isNull(index_author)) {
            container.put("author",
                    cursor.getString(index_author));
        } else {
            container.putDefault("author");
        }
        // } Uid
        int index_uid = cursor.getColumnIndex("uid");
        if (index_uid != -1 && !cursor.isNull(index_uid)) {
            container.put("uid",
                    cursor.getString(index_uid));
        } else {
            container.putDefault("uid");
        }
        // } Issync
        int index_issync = cursor.getColumnIndex("issync");
        if (index_issync != -1 && !cursor.isNull(index_issync)) {
            container.put("issync",
                    cursor.getString(index_issync));
        } else {
            container.putDefault("issync");
        }
        // } Limit
        int index_limit = cursor.getColumnIndex("limit");
        if (index_limit != -1 && !cursor.isNull(index_limit)) {
            container.put("limit",
                    cursor.getString(index_limit));
        } else {
            container.putDefault("limit");
        }
        // } Feature
        int index_feature = cursor.getColumnIndex("feature");
        if (index_feature != -1 && !cursor.isNull(index_feature)) {
            container.put("feature",
                    cursor.getString(index_feature));
        } else {
            container.putDefault("feature");
        }
        // } PagerType
        int index_pagerType = cursor.getColumnIndex("pagerType");
        if (index_pagerType != -1 && !cursor.isNull(index_pagerType)) {
            container.put("pagerType",
                    cursor.getInt(index_pagerType));
        } else {
            container.putDefault("pagerType");
        }
        // } Productinfo: load the referenced product by its stored id
        int index_productinfo_id = cursor.getColumnIndex("productinfo_id");
        // The product is loaded only when productinfo_id is both present in the projection and not
        // NULL. Otherwise productinfo gets its default.
        if (index_productinfo_id != -1
                && !cursor.isNull(index_productinfo_id)) {
            // A fresh data instance is wrapped for each row, so products loaded for different
            // articles never share one container.
            ModelContainer<ProductInfo, ?> productinfoContainer = container.getInstance(container.newDataInstance(),
                    ProductInfo.class);
            // Runs a separate SELECT for each loaded article row, filtered on the product's id.
            // For example, productinfo_id 7 queries ProductInfo rows with id = 7. Loading n
            // articles that have products costs n extra queries.
            container.put("productinfo",
                    new Select()
                            .from(ProductInfo.class)
                            .where()
                            .and(ProductInfo_Table.id.eq(
                                    cursor.getInt(index_productinfo_id)))
                            .queryModelContainer(productinfoContainer)
                            .getData());
        } else {
            // putDefault keeps the productinfo key present, so toModel still sees a value for it.
            container.putDefault("productinfo");
        }
    }

    /**
     * The foreign key container carries only the primary key. Another table that references a
     * MainTabArticle stores its id and nothing else.
     */
    @Override
    public final ForeignKeyContainer<MainTabArticle> toForeignKeyContainer(MainTabArticle model) {
        ForeignKeyContainer<MainTabArticle> foreignKeyContainer = new ForeignKeyContainer<>(
                MainTabArticle.class);
        // model.id is read straight from the object's field, so the reference is only as valid as
        // the id assigned before this call.
        foreignKeyContainer.put(MainTabArticle_Table.id, model.id);
        return foreignKeyContainer;
    }
}
