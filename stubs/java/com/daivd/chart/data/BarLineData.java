// Stand-in for SmartChart (com.daivd.chart), not served here: one series of a bar or line chart (name, unit, colour, values).
package com.daivd.chart.data;

import java.util.List;

public abstract class BarLineData {
    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> chartYDataList;

    protected BarLineData(String name, String unit, int color, List<Double> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartYDataList = chartYDataList;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getChartYDataList() {
        return chartYDataList;
    }
}
