// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh), not served here.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulls the layout down far enough; call finishRefresh when the reload ends. */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
