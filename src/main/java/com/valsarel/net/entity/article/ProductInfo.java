package com.valsarel.net.entity.article;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.locale.JGDatabase;

/**
 * The product part of an article row: prices, discount ("0" when none) and mall. A table of
 * JGDatabase with a local autoincrement id.
 */
@Table(database = JGDatabase.class)
public class ProductInfo extends BaseModel {
    public int id = 0;
    public String start_price = "";
    public String price = "";
    public String discount = "";
    public String mall = "";
    public String type = "";
    /** The article row this product belongs to (its id only). */
    public ForeignKeyContainer<MainTabArticle> mainTabForeignKeyContainer;
}
