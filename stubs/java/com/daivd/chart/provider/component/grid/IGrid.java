// Stand-in for SmartChart (com.daivd.chart), not served here: draws per-column grid, the clicked column's background and column content.
package com.daivd.chart.provider.component.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

public interface IGrid {
    /** x is the column's left edge. */
    void drawGrid(Canvas canvas, float x, Rect chartRect, int columnWidth, Paint paint);

    /** clickPoint is null until the chart is tapped. */
    void drawClickBg(Canvas canvas, PointF clickPoint, Rect chartRect, int columnWidth, Paint paint);

    /** needRect is the visible part of the chart. */
    void drawColumnContent(Canvas canvas, int position, Rect chartRect, Rect needRect, int columnWidth, Paint paint);
}
