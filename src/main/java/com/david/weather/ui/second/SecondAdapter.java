/*
 * Pager adapter over SecondFragmentBean entries, each supplying its page fragment. setFragmentList
 * must be called before getCount, because the list field starts out unset.
 */
package com.david.weather.ui.second;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.david.weather.bean.SecondFragmentBean;

import java.util.List;

public class SecondAdapter extends FragmentStatePagerAdapterEx<SecondFragmentBean>{
    private List<SecondFragmentBean> fragmentList;

    public SecondAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<SecondFragmentBean> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getDataPosition(SecondFragmentBean secondFragmentBean) {
        // Found by indexOf, so it relies on the bean's equals and gives -1 for a bean no longer in
        // the list.
        return fragmentList.indexOf(secondFragmentBean);
    }

    @Override
    public boolean dataEquals(SecondFragmentBean first, SecondFragmentBean two) {
        // Uses the same equals that getDataPosition relies on; first must not be null.
        return first.equals(two);
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i).getFragment();
    }

    @Override
    public SecondFragmentBean getItemData(int i) {
        return fragmentList.get(i);
    }


}
