// Stand-in for IndicatorSeekBar (com.warkiz.widget), not served here: a SeekBar with a row of tick marks and labels under it.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Below the bar it draws tickCount evenly spaced ticks, the first at progress 0 and the last at
 * max, each with its label from customTickTexts (an empty label draws only the tick). The labels
 * sit in extra bottom padding added for them.
 */
public class IndicatorSeekBar extends SeekBar {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tickCount;
    private String[] tickTexts = new String[0];
    private int labelRow;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        labelRow = (int) (textPaint.getFontSpacing() + 6 * density);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + labelRow);
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    /** Label i goes under tick i; missing labels draw nothing. */
    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts == null ? new String[0] : tickTexts;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickCount <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int left = getPaddingLeft();
        int span = getWidth() - left - getPaddingRight();
        float top = getHeight() - getPaddingBottom() + 2 * density;
        for (int i = 0; i < tickCount; i++) {
            float x = tickCount == 1 ? left : left + span * (float) i / (tickCount - 1);
            canvas.drawLine(x, top, x, top + 4 * density, tickPaint);
            if (i < tickTexts.length && tickTexts[i] != null && tickTexts[i].length() > 0) {
                float half = textPaint.measureText(tickTexts[i]) / 2;
                float cx = Math.max(half, Math.min(getWidth() - half, x));
                canvas.drawText(tickTexts[i], cx, getHeight() - textPaint.descent() - density, textPaint);
            }
        }
    }
}
