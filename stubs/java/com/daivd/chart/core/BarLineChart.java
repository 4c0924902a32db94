// Stand-in for SmartChart (com.daivd.chart), not served here: base of the plain bar/line chart views: keeps the ChartData and draws axes, series and mark.
package com.daivd.chart.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.BaseAxis;
import com.daivd.chart.data.BarLineData;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.matrix.MatrixHelper;
import com.daivd.chart.provider.barLine.BarLineProvider;
import com.daivd.chart.utils.DrawUtils;

import java.util.List;

public abstract class BarLineChart<P extends BarLineProvider<C>, C extends BarLineData> extends View {
    /** Intervals of the vertical axis. */
    private static final int TICKS = 4;
    private final P provider;
    private final BaseAxis<String> horizontalAxis = new BaseAxis<>();
    private final BaseAxis<Double> leftVerticalAxis = new BaseAxis<>();
    private final Legend legend = new Legend();
    private final MatrixHelper matrixHelper = new MatrixHelper();
    private final Paint paint = new Paint();
    private final int gap;
    private ChartData<C> chartData;
    private boolean zoom = true;
    private boolean showChartName = true;
    private float factor = 1;
    private double min;
    private double max;
    private PointF clickPoint;
    private int selected = -1;
    private Rect chartRect;
    private int columnWidth;
    private float downX;
    private float lastX;
    private boolean dragged;

    BarLineChart(Context context, AttributeSet attrs, P provider) {
        super(context, attrs);
        this.provider = provider;
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public P getProvider() {
        return provider;
    }

    public BaseAxis<String> getHorizontalAxis() {
        return horizontalAxis;
    }

    public BaseAxis<Double> getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    /** Kept; the plain chart scrolls but does not zoom. */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
    }

    public void setChartData(ChartData<C> chartData) {
        this.chartData = chartData;
        selected = -1;
        clickPoint = null;
        invalidate();
    }

    public ChartData<C> getChartData() {
        return chartData;
    }

    /** Reveals the series over duration ms. */
    public void startChartAnim(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                factor = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Draws every series inside rect (the whole, possibly scrolled, chart); visible is the part on screen. */
    protected abstract void drawSeries(Canvas canvas, Rect rect, Rect visible, int columnWidth, float factor, int selected);

    /** The y pixel of a value in rect. */
    protected float yOf(Rect rect, double value) {
        float height = (rect.height() - 2 * provider.getProviderPadding()) * provider.getChartPercent();
        float bottom = rect.centerY() + height / 2;
        return (float) (bottom - (value - min) / (max - min) * height);
    }

    protected float xOf(Rect rect, int column) {
        return rect.left + column * columnWidth + columnWidth / 2f;
    }

    protected double getMin() {
        return min;
    }

    protected double getMax() {
        return max;
    }

    protected PointF getClickPoint() {
        return clickPoint;
    }

    protected Paint freshPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null || chartData.getCharXDataList() == null || chartData.getCharXDataList().isEmpty()) {
            return;
        }
        List<String> xValues = chartData.getCharXDataList();
        List<C> columns = chartData.getColumnDataList();
        Rect visible = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (showChartName) {
            visible.top += drawTopText(canvas, visible, chartData.getChartName(), Color.DKGRAY, 0);
        }
        if (legend.isDisplay()) {
            float x = 0;
            for (C column : columns) {
                drawTopText(canvas, visible, column.getName(), column.getColor(), x);
                x += paint.measureText(column.getName()) + 2 * gap;
            }
            visible.top += DrawUtils.getTextHeight(paint);
        }
        computeRange(columns);
        String[] yLabels = new String[TICKS + 1];
        if (leftVerticalAxis.isDisplay()) {
            leftVerticalAxis.getScaleStyle().fillPaint(freshPaint());
            float labelWidth = 0;
            for (int i = 0; i <= TICKS; i++) {
                yLabels[i] = leftVerticalAxis.formatValue(i, min + (max - min) * i / TICKS);
                labelWidth = Math.max(labelWidth, paint.measureText(yLabels[i]));
            }
            visible.left += labelWidth + gap;
        }
        if (horizontalAxis.isDisplay()) {
            horizontalAxis.getScaleStyle().fillPaint(freshPaint());
            visible.bottom -= DrawUtils.getTextHeight(paint) + gap;
        }
        int chartWidth = (int) (visible.width() * Math.max(1, matrixHelper.getWidthMultiple()));
        int offset = matrixHelper.getOffset(chartWidth - visible.width());
        Rect rect = new Rect(visible.left - offset, visible.top, visible.left - offset + chartWidth, visible.bottom);
        columnWidth = Math.max(1, chartWidth / xValues.size());
        chartRect = rect;
        for (int i = 0; i <= TICKS; i++) {
            float y = yOf(rect, min + (max - min) * i / TICKS);
            if (leftVerticalAxis.isDrawGrid()) {
                leftVerticalAxis.getGridStyle().fillPaint(freshPaint());
                canvas.drawLine(visible.left, y, visible.right, y, paint);
            }
            if (leftVerticalAxis.isDisplay()) {
                leftVerticalAxis.getScaleStyle().fillPaint(freshPaint());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], visible.left - gap, DrawUtils.getTextCenterY((int) y, paint), paint);
            }
        }
        if (provider.getBackgroundStyle() != null) {
            Paint basePaint = freshPaint();
            basePaint.setStyle(Paint.Style.STROKE);
            provider.getBackgroundStyle().fillPaint(basePaint);
            float y = yOf(rect, min);
            canvas.drawLine(visible.left, y, visible.right, y, basePaint);
        }
        canvas.save();
        canvas.clipRect(visible.left, 0, visible.right, getHeight());
        if (horizontalAxis.isDisplay()) {
            for (int i = 0; i < xValues.size(); i++) {
                horizontalAxis.getScaleStyle().fillPaint(freshPaint());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(horizontalAxis.formatValue(i, xValues.get(i)), xOf(rect, i), visible.bottom + gap - paint.ascent(), paint);
            }
        }
        canvas.clipRect(visible);
        drawSeries(canvas, rect, visible, columnWidth, factor, selected);
        canvas.restore();
        if (provider.isOpenMark() && provider.getMarkView() != null && selected >= 0 && !columns.isEmpty()
                && selected < columns.get(0).getChartYDataList().size()) {
            C first = columns.get(0);
            String text = provider.getMarkView().getText(xValues.get(selected), first, selected);
            provider.getMarkView().drawMark(canvas, xOf(rect, selected), yOf(rect, first.getChartYDataList().get(selected)), visible, text);
        }
    }

    /** Range of the values, widened by the start-zero settings and replaced by the axis limits. */
    private void computeRange(List<C> columns) {
        min = Double.MAX_VALUE;
        max = -Double.MAX_VALUE;
        for (C column : columns) {
            for (Double value : column.getChartYDataList()) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (leftVerticalAxis.isStartZero() || provider.isStartZero()) {
            min = Math.min(0, min);
        }
        if (leftVerticalAxis.getMinValue() != null) {
            min = leftVerticalAxis.getMinValue();
        }
        if (leftVerticalAxis.getMaxValue() != null) {
            max = leftVerticalAxis.getMaxValue();
        }
        if (max <= min) {
            max = min + 1;
        }
    }

    private int drawTopText(Canvas canvas, Rect area, String text, int color, float x) {
        new FontStyle().setTextColor(color).fillPaint(freshPaint());
        canvas.drawText(text == null ? "" : text, area.left + x, area.top - paint.ascent(), paint);
        return DrawUtils.getTextHeight(paint);
    }

    /** A drag scrolls a chart wider than the view; a tap selects the column under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer's x is read, so a two-finger pinch moves the chart as a drag at
        // most and never scales it, unlike SmartChart, where a pinch zooms the chart once zoom is
        // enabled.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged || Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    getParent().requestDisallowInterceptTouchEvent(matrixHelper.getWidthMultiple() > 1);
                    matrixHelper.scrollBy(lastX - event.getX());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    clickPoint = new PointF(event.getX(), event.getY());
                    if (chartRect != null && chartData != null) {
                        int column = (int) ((event.getX() - chartRect.left) / columnWidth);
                        selected = column >= 0 && column < chartData.getCharXDataList().size() ? column : -1;
                    }
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
