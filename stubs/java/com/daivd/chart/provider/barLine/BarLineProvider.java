// Stand-in for SmartChart (com.daivd.chart), not served here: settings shared by the bar and line drawing (texts, mark, range, padding).
package com.daivd.chart.provider.barLine;

import com.daivd.chart.data.BarLineData;
import com.daivd.chart.data.style.IStyle;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.text.IText;

public abstract class BarLineProvider<C extends BarLineData> {
    private IText text;
    private IStyle backgroundStyle;
    private BubbleMarkView<C> markView;
    private boolean openMark;
    private boolean startZero;
    private int providerPadding;
    private float chartPercent = 1;

    public void setText(IText text) {
        this.text = text;
    }

    public IText getText() {
        return text;
    }

    /** Styles the base line under the values. */
    public void setBackgroundStyle(IStyle backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    public IStyle getBackgroundStyle() {
        return backgroundStyle;
    }

    public void setMarkView(BubbleMarkView<C> markView) {
        this.markView = markView;
    }

    public BubbleMarkView<C> getMarkView() {
        return markView;
    }

    public void setOpenMark(boolean openMark) {
        this.openMark = openMark;
    }

    public boolean isOpenMark() {
        return openMark;
    }

    public void setStartZero(boolean startZero) {
        this.startZero = startZero;
    }

    public boolean isStartZero() {
        return startZero;
    }

    /** Space (px) kept above and below the values. */
    public void setProviderPadding(int providerPadding) {
        this.providerPadding = providerPadding;
    }

    public int getProviderPadding() {
        return providerPadding;
    }

    /** Part of the chart's height (centred) that the value range takes. */
    public void setChartPercent(float chartPercent) {
        this.chartPercent = chartPercent;
    }

    public float getChartPercent() {
        return chartPercent;
    }
}
