// Stand-in for SmartChart (com.daivd.chart), not served here: text size (px) and colour of a drawn text.
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.daivd.chart.utils.DensityUtils;

public class FontStyle implements IStyle {
    private static int defaultTextSize = 24;
    private int textSize;
    private int textColor = Color.DKGRAY;

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = DensityUtils.sp2px(context, sp);
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontStyle setTextSpSize(Context context, int sp) {
        this.textSize = DensityUtils.sp2px(context, sp);
        return this;
    }

    @Override
    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize > 0 ? textSize : defaultTextSize);
    }
}
