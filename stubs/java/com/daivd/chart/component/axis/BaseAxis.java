// Stand-in for SmartChart (com.daivd.chart), not served here: settings of a chart axis (labels, grid, range); the chart draws it.
package com.daivd.chart.component.axis;

import com.daivd.chart.data.format.IFormat;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;

public class BaseAxis<V> {
    private FontStyle scaleStyle = new FontStyle();
    private final LineStyle gridStyle = new LineStyle();
    private IFormat<V> format;
    private boolean display = true;
    private boolean drawGrid;
    private boolean startZero;
    private boolean showAllValue;
    private boolean showFullValue;
    /** null: taken from the data. */
    private Double maxValue;
    private Double minValue;

    public void setScaleStyle(FontStyle scaleStyle) {
        this.scaleStyle = scaleStyle;
    }

    public FontStyle getScaleStyle() {
        return scaleStyle;
    }

    public LineStyle getGridStyle() {
        return gridStyle;
    }

    public void setFormat(IFormat<V> format) {
        this.format = format;
    }

    /** The label of a value: the format's text, else the value itself. */
    public String formatValue(int position, V value) {
        return format == null ? String.valueOf(value) : format.format(position, value);
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }

    public void setStartZero(boolean startZero) {
        this.startZero = startZero;
    }

    public boolean isStartZero() {
        return startZero;
    }

    /** Kept; the plain chart labels every column anyway. */
    public void setShowAllValue(boolean showAllValue) {
        this.showAllValue = showAllValue;
    }

    /** Kept; the plain chart never shortens a label. */
    public void setShowFullValue(boolean showFullValue) {
        this.showFullValue = showFullValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public Double getMinValue() {
        return minValue;
    }
}
