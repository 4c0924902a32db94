// Stand-in for SmartChart (com.daivd.chart), not served here: one bar series of a bar chart.
package com.daivd.chart.data;

import java.util.List;

public class BarData extends BarLineData {
    public BarData(String name, String unit, int color, List<Double> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }
}
