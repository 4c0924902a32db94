package com.david.weather.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.david.weather.R;
import com.david.weather.utli.ProgressWebView;
import com.evverio.component.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    ProgressWebView mWebView;

    @BindView(R.id.titleTv)
    TextView mTitleTv;

    @Override
    protected void initView(@Nullable Bundle saveInstanceState) {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        mWebView.loadUrl(url);
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.back)
    void onClick(){
        finish();
    }

    @Override
    protected int setLayoutID() {
        return R.layout.common_webview_activity;
    }
}
