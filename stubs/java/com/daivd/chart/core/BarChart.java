// Stand-in for SmartChart (com.daivd.chart), not served here: plain bar chart view (a bar per value, side by side per column).
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daivd.chart.data.BarData;
import com.daivd.chart.provider.barLine.BarProvider;

import java.util.List;

public class BarChart extends BarLineChart<BarProvider, BarData> {

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs, new BarProvider());
    }

    @Override
    protected void drawSeries(Canvas canvas, Rect rect, Rect visible, int columnWidth, float factor, int selected) {
        BarProvider provider = getProvider();
        List<BarData> series = getChartData().getColumnDataList();
        if (series.isEmpty()) {
            return;
        }
        float barWidth = Math.max(1, columnWidth - provider.getSeriesPadding()) / (float) series.size();
        if (provider.getMaxBarWidth() > 0) {
            barWidth = Math.min(barWidth, provider.getMaxBarWidth());
        }
        // Bars grow from zero, or from the range's edge when zero lies outside it.
        float base = yOf(rect, Math.max(getMin(), Math.min(0, getMax())));
        for (int s = 0; s < series.size(); s++) {
            BarData bar = series.get(s);
            List<Double> values = bar.getChartYDataList();
            for (int i = 0; i < values.size(); i++) {
                float left = xOf(rect, i) - series.size() * barWidth / 2 + s * barWidth;
                float top = base - (base - yOf(rect, values.get(i))) * factor;
                Paint barPaint = freshPaint();
                barPaint.setStyle(Paint.Style.FILL);
                barPaint.setColor(bar.getColor());
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), barPaint);
                if (provider.getText() != null) {
                    provider.getText().drawText(canvas, String.valueOf(values.get(i)), left + barWidth / 2, top, i, s, freshPaint());
                }
            }
        }
    }
}
