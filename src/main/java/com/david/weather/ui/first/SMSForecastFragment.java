/*
 * A BaseFragment that reports 0 as its layout ID and performs no setup in initView.
 */
package com.david.weather.ui.first;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evverio.component.base.BaseFragment;

public class SMSForecastFragment extends BaseFragment {

    @Override
    protected int setLayoutID() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstaceState) {

    }
}
