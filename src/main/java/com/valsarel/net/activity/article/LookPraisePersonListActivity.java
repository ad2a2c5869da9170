package com.valsarel.net.activity.article;

import android.os.Bundle;

/** The people who praised or collected the item "id" (of "type"): the praise list under the product page's extras. */
public class LookPraisePersonListActivity extends PraiseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("cid", getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}
