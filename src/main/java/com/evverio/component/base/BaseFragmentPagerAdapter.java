package com.evverio.component.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter with a fixed page count, or one page per title (the titles are the page
 * titles a TabLayout shows). Subclasses give the pages with getItem.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final int count;

    private final CharSequence[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
        this.titles = null;
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles) {
        super(fm);
        this.count = titles.length;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
