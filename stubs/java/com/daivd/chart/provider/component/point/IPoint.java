// Stand-in for SmartChart (com.daivd.chart), not served here: draws one point of a line.
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IPoint {
    void drawPoint(Canvas canvas, float x, float y, int position, boolean isSelected, Paint paint);
}
