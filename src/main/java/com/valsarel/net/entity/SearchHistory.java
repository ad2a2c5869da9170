/*
 * DBFlow model in JGDatabase holding one stored search keyword, with an auto-incremented id.
 */
package com.valsarel.net.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valsarel.net.locale.JGDatabase;

@Table(database = JGDatabase.class)
public class SearchHistory extends BaseModel {
    public int id = 0;

    public String keyword = "";
}
