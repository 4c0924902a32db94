// Stand-in for SmartChart (com.daivd.chart), not served here: line settings (style, point/path/grid drawers, cross, mark points).
package com.daivd.chart.provider.barLine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.grid.IGrid;
import com.daivd.chart.provider.component.path.IPath;
import com.daivd.chart.provider.component.point.IPoint;

import java.util.List;

public class LineProvider extends BarLineProvider<LineData> {
    private final LineStyle lineStyle = new LineStyle();
    private IPoint point;
    private IPath path;
    private IGrid grid;
    private VerticalCross cross;
    private boolean openCross;
    private IDrawMarkPoint drawMarkPoint;
    private List<MarkPoint> markPoints;
    private long startTime;
    private long endTime;

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setPoint(IPoint point) {
        this.point = point;
    }

    public IPoint getPoint() {
        return point;
    }

    public void setPath(IPath path) {
        this.path = path;
    }

    public IPath getPath() {
        return path;
    }

    public void setGrid(IGrid grid) {
        this.grid = grid;
    }

    public IGrid getGrid() {
        return grid;
    }

    public void setCross(VerticalCross cross) {
        this.cross = cross;
    }

    public VerticalCross getCross() {
        return cross;
    }

    public void setOpenCross(boolean openCross) {
        this.openCross = openCross;
    }

    public boolean isOpenCross() {
        return openCross;
    }

    public void setIDrawMarkPoint(IDrawMarkPoint drawMarkPoint) {
        this.drawMarkPoint = drawMarkPoint;
    }

    /** Mark points of the time window startTime..endTime (ms) that the x labels span. */
    public void setMarkPointList(List<MarkPoint> markPoints, long startTime, long endTime) {
        this.markPoints = markPoints;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Hands each mark point to the drawer; xPosition is the left edge of the time window. */
    public void drawMarkPoints(Canvas canvas, Rect rect, Paint paint, LineData lineData) {
        if (drawMarkPoint == null || markPoints == null) {
            return;
        }
        for (MarkPoint markPoint : markPoints) {
            drawMarkPoint.drawMarkPoint(canvas, rect, rect.left, paint, lineData, markPoint, startTime, endTime);
        }
    }

    public interface IDrawMarkPoint {
        void drawMarkPoint(Canvas canvas, Rect rect, float xPosition, Paint paint, LineData lineData, MarkPoint markPoint, long startTime, long endTime);
    }

    /** A marked value (y) with the object it stands for. */
    public static class MarkPoint {
        private Object object;
        private int mark;
        private double y;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
