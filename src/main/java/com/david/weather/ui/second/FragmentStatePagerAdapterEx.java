package com.david.weather.ui.second;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager that, like FragmentStatePagerAdapter, keeps only the pages near the current one
 * and saves the state of the others, but whose pages follow their data items: on
 * notifyDataSetChanged a page (or saved state) moves to the new position of its item
 * (getDataPosition, checked with dataEquals), and a page whose item is gone is rebuilt.
 */
public abstract class FragmentStatePagerAdapterEx<T> extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    /**
     * Per position: the live page, the saved state of a removed page, and the item they belong to
     * (null when unknown, e.g. after restoreState).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    private ArrayList<T> mItems = new ArrayList<>();

    public FragmentStatePagerAdapterEx(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract T getItemData(int position);

    /**
     * Position of the item in the current data, or -1 when it is gone.
     */
    public abstract int getDataPosition(T data);

    public abstract boolean dataEquals(T first, T two);

    @Override
    public void notifyDataSetChanged() {
        // Moves every page and saved state to its item's new position before the pager asks
        // getItemPosition; what no longer matches an item is dropped.
        int count = getCount();
        ArrayList<Fragment> fragments = sized(count);
        ArrayList<Fragment.SavedState> states = sized(count);
        ArrayList<T> items = sized(count);
        for (int i = 0; i < mItems.size(); i++) {
            T data = mItems.get(i);
            int position = data == null ? -1 : getDataPosition(data);
            if (position < 0 || position >= count || items.get(position) != null
                    || !dataEquals(data, getItemData(position))) {
                continue;
            }
            fragments.set(position, get(mFragments, i));
            states.set(position, get(mSavedState, i));
            items.set(position, data);
        }
        mFragments = fragments;
        mSavedState = states;
        mItems = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = get(mFragments, position);
        if (fragment != null) {
            // A page restored by restoreState gets the item now at its position.
            if (get(mItems, position) == null) {
                set(mItems, position, getItemData(position));
            }
            return fragment;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        T data = getItemData(position);
        T savedData = get(mItems, position);
        Fragment.SavedState state = get(mSavedState, position);
        // A saved state is given back only to a page of the same item.
        if (state != null && (savedData == null || (data != null && dataEquals(savedData, data)))) {
            fragment.setInitialSavedState(state);
        }
        set(mFragments, position, fragment);
        set(mSavedState, position, null);
        set(mItems, position, data);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        int index = mFragments.indexOf(fragment);
        // A page dropped by notifyDataSetChanged keeps no state.
        if (index >= 0) {
            mSavedState.set(index, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
            mFragments.set(index, null);
        }
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        mCurTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelableArray("states", mSavedState.toArray(new Fragment.SavedState[0]));
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                mFragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        Parcelable[] states = bundle.getParcelableArray("states");
        mSavedState.clear();
        mFragments.clear();
        mItems.clear();
        if (states != null) {
            for (int i = 0; i < states.length; i++) {
                set(mSavedState, i, (Fragment.SavedState) states[i]);
            }
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("f")) {
                Fragment fragment = mFragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    fragment.setMenuVisibility(false);
                    set(mFragments, Integer.parseInt(key.substring(1)), fragment);
                }
            }
        }
    }

    private static <E> ArrayList<E> sized(int size) {
        ArrayList<E> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(null);
        }
        return list;
    }

    private static <E> E get(List<E> list, int position) {
        return position < list.size() ? list.get(position) : null;
    }

    private static <E> void set(List<E> list, int position, E value) {
        while (list.size() <= position) {
            list.add(null);
        }
        list.set(position, value);
    }
}
