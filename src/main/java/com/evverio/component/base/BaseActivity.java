/*
 * Gives screens a fixed setup and teardown on top of SupportActivity: subclasses supply the layout
 * id and initView, and may override the two status bar hooks. The presenter list is filled in
 * onCreate and the same list is walked in onDestroy, so each presenter attached here is also
 * detached there. mPresenter receives what BasePresenter.create returns, cast to P.
 */
package com.evverio.component.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base screen. onCreate: full screen flags (isFullScreen), setContentView(setLayoutID()),
 * ButterKnife.bind, presenters created and given this activity, then initView.
 * onDestroy: presenters detached (calls cancelled), views unbound.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity {

    protected P mPresenter;

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    private Unbinder mUnbinder;

    protected abstract int setLayoutID();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * True lays the content under a transparent status bar.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * True asks for dark status bar icons over a white bar.
     */
    protected boolean isWhiteBar() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // This call replaces every system UI flag, so the light status bar step below ORs onto
            // the current flags rather than resetting them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (isWhiteBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Content is set before ButterKnife.bind, which looks views up in it.
        setContentView(setLayoutID());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = (P) BasePresenter.create(this, BaseActivity.class, mPresenters);
        for (BasePresenter presenter : mPresenters) {
            presenter.attach(this, this);
        }
        // initView runs last so subclasses can use bound views and attached presenters.
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
            // Clearing the context drops the presenter's reference to this activity.
            presenter.context = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // super.onDestroy runs only after presenters and views are released.
        super.onDestroy();
    }
}
