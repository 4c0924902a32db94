// Stand-in for SmartChart (com.daivd.chart), not served here: one line of a line chart.
package com.daivd.chart.data;

import java.util.List;

public class LineData extends BarLineData {
    public LineData(String name, String unit, int color, List<Double> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }
}
