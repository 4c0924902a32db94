package com.evverio.component.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DrawUtils {

    /**
     * Height of the paint's text line (descent - ascent).
     */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }

    /**
     * Baseline that centres the text vertically on centerY.
     */
    public static float getTextCenterY(int centerY, Paint paint) {
        return centerY - (paint.descent() + paint.ascent()) / 2f;
    }

    /**
     * Draws one line of text centred on the rect's centre.
     */
    public static void drawSingleText(Canvas canvas, Paint paint, Rect rect, String text) {
        float x = rect.centerX();
        if (paint.getTextAlign() == Paint.Align.LEFT) {
            x -= paint.measureText(text) / 2f;
        } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
            x += paint.measureText(text) / 2f;
        }
        canvas.drawText(text, x, getTextCenterY(rect.centerY(), paint), paint);
    }
}
