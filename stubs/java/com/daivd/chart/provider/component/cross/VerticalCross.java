// Stand-in for SmartChart (com.daivd.chart), not served here: vertical line through the selected column.
package com.daivd.chart.provider.component.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.data.style.LineStyle;

public class VerticalCross {
    private LineStyle crossStyle = new LineStyle();

    public void setCrossStyle(LineStyle crossStyle) {
        this.crossStyle = crossStyle;
    }

    public void drawCross(Canvas canvas, float x, Rect rect, Paint paint) {
        crossStyle.fillPaint(paint);
        canvas.drawLine(x, rect.top, x, rect.bottom, paint);
    }
}
