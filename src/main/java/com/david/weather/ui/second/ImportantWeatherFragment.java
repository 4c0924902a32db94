/*
 * Supplies only the layout for the important weather report page; initView is empty, so the page
 * shows just that layout.
 */
package com.david.weather.ui.second;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.david.weather.R;
import com.evverio.component.base.BaseFragment;

/**
 *重要气象报告
 */
public class ImportantWeatherFragment extends BaseFragment {

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_importweather;
    }
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

}
