/*
 * Feeds a ViewPager from two lists the caller provides, with the fragment and the tab title at the
 * same index forming one page.
 */
package com.torsanor.yyushejiao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 描述：带页面标题的 viewPager 适配器
 *
 */

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return fragments == null? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Read by the same index as fragments, so titles must have at least as many entries as
        // fragments.
        return titles.get(position);
    }
}
