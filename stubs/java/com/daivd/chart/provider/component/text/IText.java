// Stand-in for SmartChart (com.daivd.chart), not served here: draws the value text of one point or bar (position = column, line = series index).
package com.daivd.chart.provider.component.text;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IText {
    void drawText(Canvas canvas, String value, float x, float y, int position, int line, Paint paint);
}
