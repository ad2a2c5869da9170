/*
 * Holds a tab strip's fragments and titles in two lists, kept the same length because both are
 * only added to together in addFragment. The four-argument addFragment gives the fragment a
 * "blogId" and "type" bundle before adding it. FragmentPagerAdapter reads the pages through
 * getItem, getCount and getPageTitle by the same position.
 */
package com.valsarel.net.adapter.article;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' tab pages: fragments with their tab titles, in the order added. The four
 * argument addFragment hands the page its blogId and type as arguments.
 */
public class ArticlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ArticlePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    /**
     * The new bundle replaces any arguments the fragment had before, and the page is then added at
     * the end.
     */
    public void addFragment(Fragment fragment, String title, String blogId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("blogId", blogId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        addFragment(fragment, title);
    }

    /**
     * Gives the live list, so changes a caller makes show up in the pager's pages.
     */
    public List<Fragment> getmFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions it has not yet created, so the same fragment instance
        // is handed back for a position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same index as getItem, which relies on the two lists staying the same length.
        return mTitles.get(position);
    }
}
