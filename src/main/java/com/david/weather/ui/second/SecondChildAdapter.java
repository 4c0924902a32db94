/*
 * Pager adapter that takes page fragments and tab titles from a list of SecondFragmentBean
 * entries. The list starts empty, so the pager has zero pages until setFragmentList is called.
 */
package com.david.weather.ui.second;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.david.weather.bean.SecondFragmentBean;

import java.util.ArrayList;
import java.util.List;

public class SecondChildAdapter extends FragmentStatePagerAdapterEx<SecondFragmentBean>{
    private List<SecondFragmentBean> fragmentList=new ArrayList();

    public void setFragmentList(List<SecondFragmentBean> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public SecondChildAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * This method, getDataPosition and getItemData return fixed values. Every pair of beans
     * compares unequal, every bean maps to position 0, and item data is null.
     */
    @Override
    public boolean dataEquals(SecondFragmentBean first, SecondFragmentBean two) {
        return false;
    }

    @Override
    public int getDataPosition(SecondFragmentBean secondFragmentBean) {
        return 0;
    }

    @Override
    public SecondFragmentBean getItemData(int i) {
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i).getFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the same entry as the page fragment, so tab i is labelled by bean
        // i.
        return fragmentList.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
