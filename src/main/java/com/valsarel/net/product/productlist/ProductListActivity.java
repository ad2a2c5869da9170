/*
 * Shows the product list for one article inside an ArticleProductFragment.
 * startProductListActivity puts the article id in the launch intent under "articleId", and
 * onCreate copies it under the same key into the fragment's arguments before adding the fragment
 * to root_view.
 */
package com.valsarel.net.product.productlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.fragment.product.ArticleProductFragment;

/**
 * 文章商品列表
 */
public class ProductListActivity extends BaseActionBarActivity{

    private ArticleProductFragment articleProductFragment;

    public static void startProductListActivity(Context context,String articleId){
        Intent intent=new Intent(context,ProductListActivity.class);
        intent.putExtra("articleId",articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        setActionbarTitle("商品");
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // here would stack a duplicate; in that case articleProductFragment stays null.
        if (savedInstanceState != null) return;
        articleProductFragment=new ArticleProductFragment();
        Bundle bundle=new Bundle();
        bundle.putString("articleId",getIntent().getStringExtra("articleId"));
        articleProductFragment.setArguments(bundle);
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_view,articleProductFragment);
        transaction.commit();
    }
}
