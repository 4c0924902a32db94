// Stand-in for SmartChart (com.daivd.chart), not served here: colour and width (px) of a drawn line.
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.daivd.chart.utils.DensityUtils;

public class LineStyle implements IStyle {
    private float width = 2;
    private int color = Color.LTGRAY;

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public LineStyle setWidth(float width) {
        this.width = width;
        return this;
    }

    public LineStyle setWidth(Context context, float dp) {
        return setWidth(DensityUtils.dp2px(context, dp));
    }

    public float getWidth() {
        return width;
    }

    @Override
    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }
}
