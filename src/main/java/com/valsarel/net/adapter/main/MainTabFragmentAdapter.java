/*
 * Supplies the fragments and tab titles of a five-page ViewPager. Callers register pages with
 * addFragment, which picks the fragment class and an int "type" argument by matching the title
 * against string resources, and pages are returned in the order they were registered. The page
 * count is fixed at five, and titles are looked up by position in a list that starts with the five
 * labels added in the constructor, ahead of any titles that addFragment appends.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valsarel.net.R;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.fragment.main.ExperienceFragment;
import com.valsarel.net.fragment.main.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    private Context context;

    public MainTabFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        mFragmentTitles.add("精选");
        mFragmentTitles.add("新品");
        mFragmentTitles.add("折扣");
        mFragmentTitles.add("清单");
        mFragmentTitles.add("体验");
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public void addFragment(Class fragment, String title) {
        Bundle bundle = new Bundle();
        BaseFragment mainTabFragment;
        // Each title is compared against a string resource in turn; a match gives MainTabFragment
        // with type 1 to 4, and any other title falls through to ExperienceFragment with type 5.
        if (title.equals(context.getResources().getString(R.string.main_tab_choice))) {
            bundle.putInt("type", 1);
            mainTabFragment = new MainTabFragment();
        } else if (title.equals(context.getResources().getString(R.string.main_tab_new))) {
            bundle.putInt("type", 2);
            mainTabFragment = new MainTabFragment();
        } else if (title.equals(context.getResources().getString(R.string.main_tab_discount))) {
            bundle.putInt("type", 3);
            mainTabFragment = new MainTabFragment();
        } else if (title.equals(context.getResources().getString(R.string.main_tab_inventory))) {
            bundle.putInt("type", 4);
            mainTabFragment = new MainTabFragment();
        } else {
            bundle.putInt("type", 5);
            mainTabFragment = new ExperienceFragment();
        }
        mainTabFragment.setArguments(bundle);
        mFragments.add(mainTabFragment);
        // Appended after the five preset titles, so it lands at index 5 or later.
        mFragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at five, so getItem needs at least five fragments to have been added before the
        // pager asks for pages.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

}
