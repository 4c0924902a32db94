package com.david.weather.weight.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Handle of a bottom sheet drawn as a bent line: an up arrow "^" at first (tap to open), a down
 * arrow "v" when open. slide moves the bend between the two with the sheet's slide offset.
 */
public class ArrowLineView extends View {

    /**
     * The way the tip travels as slide goes from 0 to 1: DOWN from "^" to "v", UP from "v" to "^".
     */
    public enum Direction {
        UP, DOWN
    }

    private Direction direction = Direction.DOWN;
    /**
     * How far the tip stands above the line ends, as a share of the height: 1 is "^", -1 is
     * "v", 0 is a flat line.
     */
    private float tip = 1f;
    private Paint paint;

    public ArrowLineView(Context context) {
        this(context, null);
    }

    public ArrowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * offset 0..1 (the bottom sheet's slide offset, clamped): the tip moves in the set direction.
     */
    public void slide(float offset) {
        float o = Math.max(0f, Math.min(1f, offset));
        tip = direction == Direction.DOWN ? 1f - 2f * o : -1f + 2f * o;
        invalidate();
    }

    /**
     * Shows the down arrow "v".
     */
    public void setDown() {
        tip = -1f;
        invalidate();
    }

    /**
     * Back to the first state: the up arrow "^", sliding down.
     */
    public void reset() {
        direction = Direction.DOWN;
        tip = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float right = getWidth() - getPaddingRight() - half;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float centerY = (top + bottom) / 2;
        float tipY = centerY - tip * (bottom - top) / 2;
        float endY = centerY + tip * (bottom - top) / 2;
        float centerX = (left + right) / 2;
        canvas.drawLine(left, endY, centerX, tipY, paint);
        canvas.drawLine(centerX, tipY, right, endY, paint);
    }
}
