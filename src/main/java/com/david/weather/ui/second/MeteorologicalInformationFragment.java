/*
 * Supplies only the layout for the meteorological information page; initView is empty, so the page
 * shows just that layout.
 */
package com.david.weather.ui.second;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.david.weather.R;
import com.evverio.component.base.BaseFragment;

public class MeteorologicalInformationFragment extends BaseFragment{
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_meteorlogica;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }
}
