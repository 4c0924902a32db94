// Stand-in for SmartChart (com.daivd.chart), not served here: draws a line's path; factor (0..1) is the animated part.
package com.daivd.chart.provider.component.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public interface IPath {
    void drawPath(Canvas canvas, Rect rect, Path linePath, int columnWidth, Paint linePaint, float factor);
}
