/*
 * Shows one warning passed in the launching intent under "warn". The title is coloured by warning
 * level, followed by the collect time, the content, and an image loaded from the server host plus
 * the warning's image name. The screen is full-screen, and the back image finishes it.
 */
package com.david.weather.ui.warn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.david.weather.R;
import com.david.weather.bean.Warn;
import com.david.weather.network.RetrofitUtil;
import com.evverio.component.base.BaseActivity;

public class WarnDetailActivity extends BaseActivity {

    @BindView(R.id.img_warn)
    ImageView imgWarn;
    @BindView(R.id.tv_warn_title)
    TextView tvWarnTitle;
    @BindView(R.id.tv_warn_time)
    TextView tvWarnTime;
    @BindView(R.id.tv_warn_content)
    TextView tvWarnContent;

    private Warn warn;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // WarnFragment puts the Warn under this key. If the extra is missing, warn stays null and
        // the next line throws.
        warn = getIntent().getParcelableExtra("warn");
        tvWarnTitle.setText(warn.getTitle());
        // A level of "红色" gives red and "黄色" gives orange; any other value, including null, gives
        // blue.
        tvWarnTitle.setTextColor(ContextCompat.getColor(this, "红色".equals(warn.getWarningLevel()) ? R.color.red : ("黄色".equals(warn.getWarningLevel()) ? R.color.orange : R.color.blue)));
        tvWarnTime.setText(warn.getCollectTime());
        tvWarnContent.setText(warn.getWarningContent());
        // The image name is appended to the host. Glide loads it asynchronously and ties the
        // request to this activity.
        Glide.with(this).load(RetrofitUtil.HOST + warn.getImageNameMiddel()).into(imgWarn);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_warn_detail;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
