package com.david.weather.weight.weatherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;

import java.util.List;

/**
 * 高低温曲线控件
 * One cell of a two-line temperature curve: the entry at position is drawn as a high dot with its
 * degree above it and a low dot with its degree below it, and each line runs halfway towards the
 * neighbouring entries, so cells side by side join into two curves. The scale spans the highest
 * high and the lowest low of the whole list. Index 0 of each point array is the high, 1 the low.
 */
public class WeatherView<T extends IBaseWeatherData> extends SingleWeatherView<T> {

    public WeatherView(Context context) {
        super(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * datas is the whole series and position selects the entry this view draws. An empty list
     * throws at get(0).
     */
    @Override
    public void setDatas(List<T> datas, int position) {
        this.datas = datas;
        int max = datas.get(0).getHighDegree();
        int min = datas.get(0).getLowDegree();
        for (T t : datas) {
            max = Math.max(max, Math.max(t.getHighDegree(), t.getLowDegree()));
            min = Math.min(min, Math.min(t.getHighDegree(), t.getLowDegree()));
        }
        this.highestDegree = max;
        this.lowestDegree = min;
        this.position = position;
        postInvalidate();
    }

    @Override
    protected Point[] getTPoints(T data) {
        return new Point[]{
                new Point(w / 2, degreeToY(data.getHighDegree())),
                new Point(w / 2, degreeToY(data.getLowDegree()))};
    }

    private int degreeToY(int degree) {
        return baseY + dotRadiu / 2 + (highestDegree - degree) * degreeHeight;
    }

    @Override
    protected void drawDots(Canvas canvas, Point[] tpoint) {
        dotPaint.setColor(dotColor);
        for (Point p : tpoint) {
            canvas.drawCircle(p.x, p.y, dotRadiu, dotPaint);
        }
    }

    /**
     * The high text sits above the high dot and the low text below the low dot, each txtToDot away.
     */
    @Override
    protected Point[] getTxtBaseLinePoint(T data, Point[] tpoints) {
        int highY = tpoints[0].y - (dotRadiu / 2 + txtToDot);
        int lowY = tpoints[1].y + dotRadiu / 2 + txtToDot - (int) fontMetrics.ascent;
        return new Point[]{
                new Point((w - (int) txtPaint.measureText(data.getHighDegree() + "℃")) / 2, highY),
                new Point((w - (int) txtPaint.measureText(data.getLowDegree() + "℃")) / 2, lowY)};
    }

    @Override
    protected void drawTexts(Canvas canvas, T t, Point[] txtPoints) {
        txtPaint.setColor(txtColor);
        canvas.drawText(t.getHighDegree() + "℃", txtPoints[0].x, txtPoints[0].y, txtPaint);
        canvas.drawText(t.getLowDegree() + "℃", txtPoints[1].x, txtPoints[1].y, txtPaint);
    }

    /**
     * Ends each line at the left edge, halfway in height to the previous entry's dot.
     */
    @Override
    protected Point[] getLeftPoints(Point[] tpoint, T leftData) {
        return edgePoints(tpoint, getTPoints(leftData), 0);
    }

    /**
     * Ends each line at the right edge, halfway in height to the next entry's dot.
     */
    @Override
    protected Point[] getRightPoints(Point[] tpoint, T rightData) {
        return edgePoints(tpoint, getTPoints(rightData), w);
    }

    private Point[] edgePoints(Point[] tpoint, Point[] other, int x) {
        return new Point[]{
                new Point(x, (tpoint[0].y + other[0].y) / 2),
                new Point(x, (tpoint[1].y + other[1].y) / 2)};
    }

    @Override
    protected void drawLines(Canvas canvas, Point[] tpoint, Point[] edgepoints, int position) {
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(lineColor);
        for (int i = 0; i < tpoint.length; i++) {
            canvas.drawLine(tpoint[i].x, tpoint[i].y, edgepoints[i].x, edgepoints[i].y, linePaint);
        }
    }
}
