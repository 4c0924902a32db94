// Stand-in for SmartTable (com.bin.david.form), not served here: colour of the grid lines.
package com.bin.david.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle {
    private int color = Color.LTGRAY;

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(color);
    }
}
