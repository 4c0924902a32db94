// Stand-in for SmartChart (com.daivd.chart), not served here: text measures for drawing.
package com.daivd.chart.utils;

import android.graphics.Paint;

public class DrawUtils {
    /** Height of one line of text in the paint's size. */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    /** Baseline that centres a line of text on centerY. */
    public static float getTextCenterY(int centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2;
    }
}
