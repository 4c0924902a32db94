// Stand-in for SmartTable (com.bin.david.form), not served here: text size (px) and colour of table texts.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;

public class FontStyle {
    private static int defaultTextSize = 24;
    private static int defaultTextColor = 0xFF636363;
    private Integer textColor;

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        // Every style gets the shared default size, because this stub holds no per-style text
        // size.
        paint.setTextSize(defaultTextSize);
        paint.setColor(textColor != null ? textColor : defaultTextColor);
    }
}
