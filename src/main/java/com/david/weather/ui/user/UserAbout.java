/*
 * Shows the about page, loaded from the server host into a ProgressWebView, as a full-screen
 * screen that can be left with the back image or the hardware back key. The back key first steps
 * back through the web view's own page history. The activity finishes only when there is no
 * earlier page left.
 */
package com.david.weather.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseActivity;

public class UserAbout extends BaseActivity {
    private String TAG = "UserAbout";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_toolbar)
    LinearLayout userToolbar;
    @BindView(R.id.webview)
    ProgressWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userabout);
        ButterKnife.bind(this);
        mWebView = findViewById(R.id.webview);
        // The page path is appended directly to RetrofitUtil.HOST, with no separator added between
        // them.
        mWebView.loadUrl(RetrofitUtil.HOST + "pages/about.html");
        // Focus in touch mode lets the web view take focus when it is touched.
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; every other key returns false, so it is reported as
        // not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: after one link is followed from the about page, the first back press
            // returns to the about page and the second finishes the activity.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return  true;
            }
        }

        return false;
    }
    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_userabout;
    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back id is handled, so clicks routed here from any other view do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
