// Stand-in for SmartChart (com.daivd.chart), not served here: bubble with the selected column's text.
package com.daivd.chart.provider.component.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.daivd.chart.data.BarLineData;
import com.daivd.chart.utils.DensityUtils;
import com.daivd.chart.utils.DrawUtils;

public class BubbleMarkView<C extends BarLineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int padding;

    public BubbleMarkView(Context context, int color) {
        this.color = color;
        this.padding = DensityUtils.dp2px(context, 6);
        paint.setTextSize(DensityUtils.sp2px(context, 12));
    }

    /** The bubble's text for the x label title and the series value at position. */
    public String getText(String title, C data, int position) {
        return title + "\n" + data.getName() + ":" + data.getChartYDataList().get(position) + data.getUnit();
    }

    /** Draws text in a bubble above (x, y), kept inside rect. */
    public void drawMark(Canvas canvas, float x, float y, Rect rect, String text) {
        String[] lines = text.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int lineHeight = DrawUtils.getTextHeight(paint);
        width += 2 * padding;
        float height = lines.length * lineHeight + 2 * padding;
        float left = Math.max(rect.left, Math.min(x - width / 2, rect.right - width));
        float top = y - height - padding < rect.top ? y + padding : y - height - padding;
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), padding, padding, paint);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + padding, top + padding + i * lineHeight - paint.ascent(), paint);
        }
    }
}
