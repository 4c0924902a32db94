// Stand-in for SmartChart (com.daivd.chart), not served here: legend row (series names in their colours) above the chart.
package com.daivd.chart.component;

public class Legend {
    private boolean display = true;

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }
}
