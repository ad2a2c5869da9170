package com.valsarel.net.adapter.message;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.valsarel.net.adapter.article.ArticlePagerAdapter;

/**
 * The message screen's pages, with their tab titles, in the order they are added.
 */
public class MessageMainPagerAdapter extends ArticlePagerAdapter {

    public MessageMainPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
