package com.david.weather.bean;

import android.support.v4.app.Fragment;

/**
 * One pager page: its title and its fragment. equals is identity.
 */
public class SecondFragmentBean {
    private String title;
    private Fragment fragment;

    public SecondFragmentBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
