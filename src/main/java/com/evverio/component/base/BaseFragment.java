package com.evverio.component.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment. onCreateView: inflate setLayoutID(), ButterKnife.bind, presenters created (once)
 * and given this fragment and its Context, initView, EventBus register (useEventBus), then
 * initData: at once, or with isLazyLoad() the first time the fragment is visible to the user
 * (its own and every parent's user-visible hint set and none hidden), once per created view.
 * onDestroyView: presenters detached (view = null, calls cancelled).
 * onDestroy: EventBus unregister, views unbound (late events still find the old views).
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment {

    protected P mPresenter;

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    private View mRootView;

    private Unbinder mUnbinder;

    private boolean mViewCreated;

    private boolean mDataLoaded;

    protected abstract int setLayoutID();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected void initData() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutID(), container, false);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (mPresenters.isEmpty()) {
            mPresenter = (P) BasePresenter.create(this, BaseFragment.class, mPresenters);
        }
        for (BasePresenter presenter : mPresenters) {
            presenter.attach(this, getContext());
        }
        initView(savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewCreated = true;
        mDataLoaded = false;
        if (isLazyLoad()) {
            lazyLoad();
        } else {
            mDataLoaded = true;
            initData();
        }
        return mRootView;
    }

    /**
     * A view of this fragment's layout.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    /**
     * Runs initData of this lazy fragment if its view exists, it has not loaded yet and it is
     * visible; then lets the child fragments, which may have become visible with it, check too.
     */
    private void lazyLoad() {
        if (!mViewCreated) {
            return;
        }
        if (isLazyLoad() && !mDataLoaded && isVisibleToUser()) {
            mDataLoaded = true;
            initData();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).lazyLoad();
            }
        }
    }

    private boolean isVisibleToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
            presenter.context = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
