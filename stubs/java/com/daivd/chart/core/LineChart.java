// Stand-in for SmartChart (com.daivd.chart), not served here: plain line chart view (a polyline per LineData, points and texts through the provider's drawers).
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.daivd.chart.data.LineData;
import com.daivd.chart.provider.barLine.LineProvider;
import com.daivd.chart.provider.component.grid.IGrid;

import java.util.List;

public class LineChart extends BarLineChart<LineProvider, LineData> {
    /** 0: straight segments, 1: curves. */
    private int lineModel;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs, new LineProvider());
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    @Override
    protected void drawSeries(Canvas canvas, Rect rect, Rect visible, int columnWidth, float factor, int selected) {
        LineProvider provider = getProvider();
        List<LineData> lines = getChartData().getColumnDataList();
        int columns = getChartData().getCharXDataList().size();
        IGrid grid = provider.getGrid();
        if (grid != null) {
            for (int i = 0; i < columns; i++) {
                grid.drawGrid(canvas, rect.left + i * columnWidth, rect, columnWidth, freshPaint());
            }
            grid.drawClickBg(canvas, getClickPoint(), rect, columnWidth, freshPaint());
            for (int i = 0; i < columns; i++) {
                grid.drawColumnContent(canvas, i, rect, visible, columnWidth, freshPaint());
            }
        }
        if (provider.isOpenCross() && provider.getCross() != null && selected >= 0) {
            provider.getCross().drawCross(canvas, xOf(rect, selected), visible, freshPaint());
        }
        float revealed = rect.left + rect.width() * factor;
        for (int l = 0; l < lines.size(); l++) {
            LineData line = lines.get(l);
            List<Double> values = line.getChartYDataList();
            Path path = new Path();
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < values.size(); i++) {
                float x = xOf(rect, i);
                float y = yOf(rect, values.get(i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (lineModel == 1) {
                    path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            provider.getLineStyle().fillPaint(linePaint);
            linePaint.setColor(line.getColor());
            if (provider.getPath() != null) {
                provider.getPath().drawPath(canvas, rect, path, columnWidth, linePaint, factor);
            } else {
                canvas.save();
                canvas.clipRect(rect.left, rect.top, revealed, rect.bottom);
                canvas.drawPath(path, linePaint);
                canvas.restore();
            }
            for (int i = 0; i < values.size(); i++) {
                float x = xOf(rect, i);
                float y = yOf(rect, values.get(i));
                if (x > revealed) {
                    break;
                }
                Paint pointPaint = freshPaint();
                pointPaint.setColor(line.getColor());
                pointPaint.setStrokeWidth(provider.getLineStyle().getWidth());
                if (provider.getPoint() != null) {
                    provider.getPoint().drawPoint(canvas, x, y, i, i == selected, pointPaint);
                } else {
                    canvas.drawCircle(x, y, 2 * provider.getLineStyle().getWidth(), pointPaint);
                }
                if (provider.getText() != null) {
                    provider.getText().drawText(canvas, String.valueOf(values.get(i)), x, y, i, l, freshPaint());
                }
            }
        }
        if (!lines.isEmpty()) {
            provider.drawMarkPoints(canvas, rect, freshPaint(), lines.get(0));
        }
    }
}
