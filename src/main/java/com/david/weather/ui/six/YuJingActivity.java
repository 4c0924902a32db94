/*
 * Full-screen activity that places YuJingFragment with type 1 into its container. A nonzero type
 * makes that fragment show its back button instead of the personal icon.
 */
package com.david.weather.ui.six;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.david.weather.R;
import com.evverio.component.base.BaseActivity;

public class YuJingActivity extends BaseActivity {

    @Override
    protected int setLayoutID() {
        return R.layout.activity_yujing;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        getSupportFragmentManager().beginTransaction().replace(R.id.container,YuJingFragment.getInstance(1)).commitAllowingStateLoss();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
