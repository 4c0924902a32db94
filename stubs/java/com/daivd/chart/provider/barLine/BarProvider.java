// Stand-in for SmartChart (com.daivd.chart), not served here: bar settings.
package com.daivd.chart.provider.barLine;

import com.daivd.chart.data.BarData;

public class BarProvider extends BarLineProvider<BarData> {
    private int seriesPadding;
    private int maxBarWidth;

    /** Space (px) left free in each column. */
    public void setSeriesPadding(int seriesPadding) {
        this.seriesPadding = seriesPadding;
    }

    public int getSeriesPadding() {
        return seriesPadding;
    }

    public void setMaxBarWidth(int maxBarWidth) {
        this.maxBarWidth = maxBarWidth;
    }

    public int getMaxBarWidth() {
        return maxBarWidth;
    }
}
