// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh), not served here.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listener sees it. */
public interface RefreshLayout {

    /** Ends the running refresh and hides its indicator. */
    RefreshLayout finishRefresh();
}
