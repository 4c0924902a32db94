/*
 * Inflates the disaster-warning layout and does nothing else, since initView is empty and no views
 * are bound.
 */
package com.david.weather.ui.six;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.david.weather.R;
import com.evverio.component.base.BaseFragment;

public class DisasterWarnFragment extends BaseFragment {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_disaster_warn;
    }
}
