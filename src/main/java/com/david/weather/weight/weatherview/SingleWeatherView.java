/*
 * Draws one column of a temperature curve: a dot and a ℃ label for the entry at position in a
 * shared data list, plus line segments from that dot to the left and right edges of the view.
 * setDatas scans the whole list for its highest and lowest degree, which set the vertical scale.
 * onDraw then derives the text margin baseY and the pixels per degree and stores them, with the
 * view size, in fields that getTPoints, the edge-point helpers and the draw helpers read, so those
 * helpers give valid results only inside a draw. Style fields start at -1, take XML attribute
 * values in initAttrs and get defaults from setUpAttr, which most setters rerun. A line–circle
 * intersection helper is also provided.
 */
package com.david.weather.weight.weatherview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.david.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 天气曲线控件
 */
public class SingleWeatherView<T extends IBaseWeatherData> extends View {

    /**
     * Index into datas of the entry this view draws; the entries at position-1 and position+1,
     * when they exist, decide where the edge segments end.
     */
    protected int position;
    /**
     * When true, drawMiddleLine strokes a vertical line through the horizontal centre of the view.
     */
    protected boolean haveMiddleLine;
    protected final static String TAG = "WeatherView";

    /**
     * Preferred content height and width in dp, converted by setUpAttr and used by getSize when
     * the parent does not fix the size.
     */
    protected static final int DEFAULT_TMINHEIGHT = 60;
    protected static final int DEFAULT_MINWIDTH = 60;

    protected static final int CANVASCOLOR = Color.YELLOW;
    protected static final int DOTCOLOR = Color.BLACK;
    protected static final int LINECOLOR = Color.BLUE;
    protected static final int HIGHTXTCOLOR = Color.BLACK;

    //圆点半径
    protected static final int WEADOTRADIU = 2;
    //温度显示字体的大小
    protected static final int TXTSIZE = 12;
    //上下间距
    protected static final int TXTTODOT = 5;
    /**
     * Space in dp kept between a label and the top or bottom edge; it is part of baseY.
     */
    protected static final int TXTTOBORDER = 8;
    protected static final int LINEWIDTH = 1;
    //中线的颜色
    protected static final int MIDDLE_LINE_COLOR = 0x33FF0000;
    protected static final int MIDDLE_LINE_STROKE_WIDTH = 1;


    // Equal until setDatas, so onDraw paints only the background while there is no data.
    protected int highestDegree = 0;
    protected int lowestDegree = 0;
    /**
     * Pixels reserved above the highest dot and below the lowest dot so labels fit; recomputed on
     * every draw.
     */
    protected int baseY;
    /**
     * Pixels per degree of temperature difference, recomputed on every draw.
     */
    protected int degreeHeight;
    /**
     * Actual laid-out size copied in onDraw; the point helpers read these rather than the
     * preferred width and height fields.
     */
    protected int w;
    protected int h;
    protected Paint linePaint;
    protected Paint dotPaint;
    protected Paint txtPaint;
    protected Paint middleLinePaint;

    protected Paint.FontMetrics fontMetrics;

    protected Context context;

    /**
     * -1 means not configured; setUpAttr replaces each such value with a default.
     */
    protected int txtSize = -1;
    protected int txtColor = -1;
    private int todayTxtColor = -1;

    protected  int txtToDot= -1;
    protected int txtToBorder = -1;

    /**
     * Starts at 1 px rather than -1, so setUpAttr's dp default applies only when -1 is passed in
     * explicitly.
     */
    protected int lineStrokeWidth = 1;
    protected int lineColor = -1;
    /**
     * No setter writes these; setUpAttr copies lineColor into them only while they are still -1.
     */
    private int leftLineColor = -1;
    private int rightLineColor = -1;

    protected int dotColor = -1;
    private int todayDotColor = -1;

    protected int dotRadiu = -1;
    protected int todayDotRadiu = -1;

    protected int backgroundColor = CANVASCOLOR;
    /**
     * Preferred content size in pixels, not the laid-out size; getSize adds padding to it.
     */
    protected int height = -1;
    protected int width = -1;
    protected int middleLineColor = MIDDLE_LINE_COLOR;
    protected int middleLineStrokeWidth = MIDDLE_LINE_STROKE_WIDTH;

    protected boolean isToday;

    /**
     * setDatas stores the caller's list itself, so later changes to that list are seen at the next
     * draw.
     */
    protected List<T> datas = new ArrayList<>();;

    private int pastDotColor = -1;
    private int pastTxtColor = -1;
    private int pastLineColor = -1;
    private static final int PAST_COLOR = 0xFFCCCCCC;


    private DisplayMetrics dm;

    public SingleWeatherView(Context context){
        super(context);
        init(context,null);
    }

    public SingleWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The list must be non-empty, since get(0) throws on an empty list, and position is not
     * checked here but is used with get in onDraw. Example: degrees 18, 25, 22 give highestDegree
     * 25 and lowestDegree 18. A one-entry list, or equal degrees, leaves the two equal, so onDraw
     * paints only the background. postInvalidate lets this be called from a thread other than the
     * UI thread.
     */
    public void setDatas(List<T> datas, int position) {
        this.datas = datas;
        int max = datas.get(0).getDegree();
        int min = datas.get(0).getDegree();
        for (T t : datas) {
            if(t.getDegree()>max){
                max=t.getDegree();
            }
            if(t.getDegree()<min){
                min=t.getDegree();
            }
        }
        this.highestDegree = max;
        this.lowestDegree = min;
        this.position = position;
        postInvalidate();
    }

    /**
     * context is stored first because initAttrs reads it, and dm is set before setUpAttr because
     * dip2px and sp2px read it.
     */
    protected void init(Context context,AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            initAttrs(attrs);
        }

        dm = getResources().getDisplayMetrics();

        setUpAttr();

        initPaints();
    }

    /**
     * Setters rerun this; only fields still at -1 change, so values set from XML or by a setter
     * are kept.
     */
    protected void setUpAttr() {
        //未配置的属性置为默认值
        if (this.txtSize == -1) {
            this.txtSize = sp2px(TXTSIZE);
        }
        if(this.dotRadiu==-1){
            this.dotRadiu = dip2px(WEADOTRADIU);
        }
        if( this.todayDotRadiu == -1){
            this.todayDotRadiu = dotRadiu;
        }
        if(this.lineStrokeWidth==-1){
            this.lineStrokeWidth = dip2px(LINEWIDTH);
        }
        if(this.txtToDot==-1){
            this.txtToDot = dip2px(TXTTODOT);
        }
        if(this.txtToBorder==-1){
            this.txtToBorder = dip2px(TXTTOBORDER);
        }
        if(this.width==-1){
            this.width = dip2px(DEFAULT_MINWIDTH);
        }
        if(this.height==-1){
            this.height = dip2px(DEFAULT_TMINHEIGHT);
        }

        if(this.dotColor==-1){
            this.dotColor = DOTCOLOR;
        }

        if(this.txtColor==-1){
            this.txtColor = HIGHTXTCOLOR;
        }

        if(this.lineColor==-1){
            this.lineColor = LINECOLOR;
        }
        if(this.leftLineColor==-1){
            this.leftLineColor = lineColor;
        }
        if(this.rightLineColor==-1){
            this.rightLineColor = lineColor;
        }

        if(this.todayTxtColor==-1){
            this.todayTxtColor = txtColor;
        }
        if(this.todayDotColor==-1){
            this.todayDotColor = dotColor;
        }

        if(this.pastDotColor==-1){
            this.pastDotColor = PAST_COLOR;
        }
        if(this.pastTxtColor==-1){
            this.pastTxtColor = PAST_COLOR;
        }
        if(this.pastLineColor==-1){
            this.pastLineColor = PAST_COLOR;
        }

        // The today values overwrite the normal dot radius and colours in place, so after this the
        // normal values are no longer held.
        if(isToday){
            this.dotRadiu = todayDotRadiu;
            this.dotColor = todayDotColor;
            this.txtColor = todayTxtColor;
        }

    }

    /**
     * Only attributes actually present in the XML are visited, so absent ones keep their initial
     * values; the -1 fallbacks keep the not-configured marker.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleWeatherView);

        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.SingleWeatherView_txtSize) {
                this.txtSize = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_dotRadius) {
                this.dotRadiu = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_todayDotRadius) {
                this.todayDotRadiu =  array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_dotColor) {
                this.dotColor = array.getColor(index, -1);
            } else if (index == R.styleable.SingleWeatherView_todayDotColor) {
                this.todayDotColor = array.getColor(index, -1);
            } else if (index == R.styleable.SingleWeatherView_lineStrokeWidth) {
                this.lineStrokeWidth = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_txtToBorder) {
                this.txtToBorder =  array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_txtToDot) {
                this.txtToDot = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_txtColor) {
                this.txtColor = array.getColor(index, -1);
            }  else if (index == R.styleable.SingleWeatherView_lineColor) {
                this.lineColor = array.getColor(index, -1);
            }else if (index == R.styleable.SingleWeatherView_haveMiddleLine) {
                this.haveMiddleLine = array.getBoolean(index,false);
            } else if (index == R.styleable.SingleWeatherView_middleLineColor) {
                this.middleLineColor =  array.getColor(index,MIDDLE_LINE_COLOR);
            } else if (index == R.styleable.SingleWeatherView_middleLineStrokeWidth) {
                this.middleLineStrokeWidth =  array.getDimensionPixelSize(index, MIDDLE_LINE_STROKE_WIDTH);
            } else if (index == R.styleable.SingleWeatherView_viewWidth) {
                this.width = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_viewHeight) {
                this.height = array.getDimensionPixelSize(index, -1);
            } else if (index == R.styleable.SingleWeatherView_backgroundColor) {
                this.backgroundColor = array.getColor(index,CANVASCOLOR);
            } else if (index == R.styleable.SingleWeatherView_isToday) {
                this.isToday = array.getBoolean(index, false);
            } else if (index == R.styleable.SingleWeatherView_todayTxtColor) {
                this.todayTxtColor =array.getColor(index, -1);
            }else if (index == R.styleable.SingleWeatherView_pastDotColor) {
                this.pastDotColor =  array.getColor(index, -1);
            } else if (index == R.styleable.SingleWeatherView_pastTxtColor) {
                this.pastTxtColor = array.getColor(index, -1);
            } else if (index == R.styleable.SingleWeatherView_pastLineColor) {
                this.pastLineColor = array.getColor(index, -1);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        array.recycle();
    }

    /**
     * Only the style is fixed here; colour, stroke width and text size are set at draw time from
     * the fields, so setters need not touch the paints.
     */
    protected void initPaints() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        middleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleLinePaint.setStyle(Paint.Style.STROKE);


    }

    /**
     * Values are raw pixels with no dp conversion, and nothing here requests a new layout, so they
     * apply at the next measure.
     */
    public void setWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setHaveMiddleLine(boolean haveMiddleLine) {
        this.haveMiddleLine = haveMiddleLine;
    }

    /**
     * Like the other setters, this does not invalidate; new values appear at the next draw.
     */
    public void setMiddleLineParams(int middleLineStrokeWidth, int middleLineColor) {
        this.middleLineStrokeWidth = middleLineStrokeWidth;
        this.middleLineColor = middleLineColor;
        setUpAttr();
    }

    public void setToday(boolean today) {
        isToday = today;
        setUpAttr();
    }

    public void setTodayParams(int todayDotRadiu,int todayDotColor,int todayTxtColor){
        this.todayDotRadiu = todayDotRadiu;
        this.todayDotColor = todayDotColor;
        this.todayTxtColor = todayTxtColor;
        setUpAttr();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setUpAttr();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setBackgroundColor(String color){
        setBackgroundColor(Color.parseColor(color));
    }

    public void setTxtParams(int txtSize,int txtColor,int txtToBorder,int txtToDot){
        this.txtSize = txtSize;
        this.txtColor = txtColor;
        this.txtToBorder = txtToBorder;
        this.txtToDot = txtToDot;
        setUpAttr();
    }

    /**
     * Uses the same radius and colour for the today style.
     */
    public void setDotParams(int dotRadiu,int dotColor){
        setDotParams(dotRadiu,dotColor,dotRadiu,dotColor);
    }

    public void setDotParams(int dotRadiu,int dotColor,int todayDotRadiu,int todayDotColor){
        this.dotRadiu = dotRadiu;
        this.todayDotRadiu = todayDotRadiu;
        this.todayDotColor = todayDotColor;
        this.dotColor = dotColor;
        setUpAttr();
    }


    public void setLineParams(int lineStrokeWidth,int lineColor) {
       this.lineStrokeWidth = lineStrokeWidth;
       this.lineColor = lineColor;
       setUpAttr();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int WidmeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int HeimeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int WidmeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int HeimeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = getSize(WidmeasureSize, WidmeasureMode, 0);
        int height = getSize(HeimeasureSize, HeimeasureMode, 1);
        setMeasuredDimension(width, height);

    }


    /**
     * flag 0 selects width and 1 selects height. Example: preferred width 60 dp at density 2 gives
     * 120 px, and padding 8 + 8 gives 136; under AT_MOST 100 the result is 100, under UNSPECIFIED
     * 136, and under EXACTLY the given size.
     */
    protected int getSize(int measureSize, int measureMode, int flag) {

        int resultSize = measureSize;

        if (measureMode == MeasureSpec.EXACTLY) {
            // 具体的尺寸
            resultSize = measureSize;
        } else {
            int defaultSize = 0;
            if (flag == 0) {
                defaultSize = this.width + getPaddingLeft() + getPaddingRight();
            } else {
                defaultSize = this.height + getPaddingBottom() + getPaddingTop();
            }
            if (measureMode == MeasureSpec.AT_MOST) {
                // wrap_content 需要根据实际情况来设置一个具体的值
                resultSize = Math.min(measureSize, defaultSize);
            } else {
                //unspecified
                resultSize = defaultSize;
            }
        }
        return resultSize;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is filled before the guard below, so a view with no usable data still
        // shows it.
        canvas.drawColor(backgroundColor);

        // Equal extremes would make the divisor in degreeHeight zero.
        if(highestDegree==lowestDegree){
            Log.e(TAG, " n 天内 最高温 和 最低温 居然一样：highestDegree = lowestDegree ！！！！ I can't believe it!!!");
            return;
        }

        txtPaint.setTextSize(txtSize);
        fontMetrics = txtPaint.getFontMetrics();

        this.w = getWidth();
        this.h = getHeight();

        //画中线
        drawMiddleLine(canvas);


        // ascent is negative, so bottom - ascent is the full text height. Example: border 8, gap 5
        // and text height 27 give baseY 40.
        baseY =txtToBorder+txtToDot+ (int) (fontMetrics.bottom - fontMetrics.ascent);
        // Integer division. Example: h 200, baseY 40 and range 25 - 15 = 10 give (200 - 80) / 10 =
        // 12 px per degree.
        degreeHeight = (h - baseY*2)/( highestDegree- lowestDegree);

        T todayData = datas.get(position);

        Point[] tpoint = getTPoints(todayData);

        //画圆点
        drawDots(canvas, tpoint);

        //画温度显示
        Point[] txtPoints = getTxtBaseLinePoint(todayData,tpoint);
        drawTexts(canvas,todayData,txtPoints);

        //左边线条
        if(position>0){
            T leftData = datas.get(position -1);
            Point[] leftpoints = getLeftPoints(tpoint,leftData);
            drawLines(canvas,tpoint,leftpoints,0);
        }

        //右边线条
        if(position< datas.size() -1){
            T rightData = datas.get(position + 1);
            Point[] rightpoints = getRightPoints(tpoint,rightData);
            drawLines(canvas,tpoint,rightpoints,1);
        }

    }

    protected void drawMiddleLine(Canvas canvas) {
        if(haveMiddleLine){//画中线
            middleLinePaint.setColor(middleLineColor);
            middleLinePaint.setStrokeWidth(middleLineStrokeWidth);
            canvas.drawLine(w/2,0,w/2,h,middleLinePaint);
        }
    }

    /**
     * The dot uses the past colour when the entry at position is flagged past.
     */
    protected void drawDots(Canvas canvas,Point[] tpoint) {
        if(datas.get(position).isPast()){
            dotPaint.setColor(pastDotColor);
        }else{
            dotPaint.setColor(dotColor);
        }
        canvas.drawCircle(tpoint[0].x,tpoint[0].y,dotRadiu, dotPaint);
    }

    protected void drawTexts(Canvas canvas, T t, Point[] txtPoints) {
        if(datas.get(position).isPast()){
            txtPaint.setColor(pastTxtColor);
        }else{
            txtPaint.setColor(txtColor);
        }
        canvas.drawText(t.getDegree()+"℃",txtPoints[0].x,txtPoints[0].y, txtPaint);
    }

    /**
     * The int parameter shadows the field: 0 draws the left segment and 1 the right. Each segment
     * takes the past colour when the earlier of its two entries is past: the left neighbour for
     * the left segment, and this entry for the right one.
     */
    protected void drawLines(Canvas canvas,Point[] tpoint,Point[] edgepoints,int position) {

        linePaint.setStrokeWidth(lineStrokeWidth);
        if(position==0){
            //绘制左侧线条
            if(datas.get(this.position -1).isPast()){
                linePaint.setColor(pastLineColor);
            }else{
                linePaint.setColor(leftLineColor);
            }
        }else{
            //绘制右侧线条
            if(datas.get(this.position).isPast()){
                linePaint.setColor(pastLineColor);
            }else{
                linePaint.setColor(rightLineColor);
            }
        }
        canvas.drawLine(tpoint[0].x,tpoint[0].y,edgepoints[0].x,edgepoints[0].y,linePaint);
    }


    protected Point[] getTPoints(T todayData) {
        Point[] points = new Point[1];
        // The highest degree sits just below baseY, and lower degrees move down. Example: baseY
        // 40, radius 2, highest 30, degree 25 and 12 px per degree give y = 40 + 1 + 5 × 12 = 101.
        points[0] = new Point(w/2,baseY + dotRadiu /2+ (highestDegree -todayData.getDegree())*degreeHeight);
        return points;
    }

    protected Point[] getLeftPoints(Point[] tpoint,T leftData) {
        Point[] points = new Point[1];
        Point[] lpoints = getTPoints(leftData);
        // The edge point is at the mean height of the two dots. A neighbouring view of the same
        // size and data computes the same value at its opposite edge, so side-by-side columns join
        // into one curve.
        points[0] = new Point(0,(tpoint[0].y+lpoints[0].y)/2);
        return points;
    }

    protected Point[] getRightPoints(Point[] tpoint,T rightData) {
        Point[] points = new Point[1];
        Point[] rpoints = getTPoints(rightData);
        points[0] = new Point(w,(tpoint[0].y+rpoints[0].y)/2);
        return points;
    }


    protected Point[] getTxtBaseLinePoint(T todayData,Point[] tpoints) {
        Point[] points = new Point[1];
        //tpoints[0].y 已由 getTPoints 确定
        Point tpoint = tpoints[0];

        // The label baseline sits txtToDot plus half the radius above the dot. The margin baseY
        // keeps the label of the highest dot at least txtToBorder below the top edge.
        int txtBaseY = tpoint.y - (dotRadiu / 2 + txtToDot);

        // Centres the number horizontally by its measured width; the ℃ suffix drawn later is not
        // included in this measure.
        int wPaddingLeft = (w- (int) txtPaint.measureText(todayData.getDegree() +""))/2 ;
        points[0] = new Point(wPaddingLeft,txtBaseY);
        return points;
    }


    protected int dip2px(float dpVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 5 dp
        // at density 2.75 gives 13.75 + 0.5, which becomes 14.
        return (int) (dpVal * dm.density + 0.5);
    }

    protected int sp2px( float spVal) {
        return (int) (spVal * dm.scaledDensity + 0.5f);
    }

    /**
     * Intersects the line through (x0, y0) and (x1, y1) with the circle of centre (a, b) and the
     * given radius, returning zero, one or two points. Coordinates are truncated to int. Example:
     * line (0,0)-(1,1) and a unit circle at the origin give x ≈ ±0.707, and both points become (0,
     * 0).
     */
    public List<Point> getInsertPointBetweenCircleAndLine(float x0, float y0, float x1, float y1, float a, float b, float circleRadius) {

        float[] kb = binaryEquationGetKB(x0,y0,x1,y1);
        float k = kb[0];
        float b1 = kb[1];
        // Shifting the intercept by the centre's y reduces the substitution to (x - a)² + (kx +
        // _b)² = r².
        float _b = b1 - b;
        //  圆（x-a）^2 + (y-b)^2 = circleRadius^2;
        //  代入 y = kx+b 后得到一元二次 ax²+bx+c=0 的 a b c;
        float A = k*k+1;
        float B = 2*k*_b - 2*a;
        float C = a*a + _b*_b - circleRadius*circleRadius;
        List<Double> xlist = quadEquationGetX(A,B,C);
        List<Point> points = new ArrayList<>();
        for (double x : xlist) {
            // y is taken from the unshifted line y = kx + b1, so the points are in the caller's
            // coordinates.
            double y = k*x + b1;
            Point temp = new Point();
            temp.x = (int) x;
            temp.y = (int) y;
            points.add(temp);
        }
        return points;
    }

    private float[] binaryEquationGetKB(float x0, float y0, float x1, float y1) {
         // Slope and intercept of y = kx + b. Example: points (1, 3) and (2, 5) give k = (3 - 5) /
         // (1 - 2) = 2 and b = (1·5 - 2·3) / (1 - 2) = 1.
         float k = (y0 - y1)/(x0 - x1);
         float b = (x0*y1 - x1*y0)/(x0 - x1);
         return new float[]{k,b};
    }

    /**
     * The sign of the discriminant B² - 4AC picks the case: positive gives two roots with the +
     * root first, zero gives one, and negative gives an empty list. From the intersection helper A
     * is k² + 1, so it is at least 1.
     */
    public List<Double> quadEquationGetX(double A, double B, double C) {
        List<Double> xl = new ArrayList<>();
        if(Math.pow(B,2)-4*A*C>0){
            double x1 = ((-B + Math.sqrt((Math.pow(B, 2) - 4 * A * C))) / (2 * A));
            double x2 = ((-B - Math.sqrt((Math.pow(B, 2) - 4 * A * C))) / (2 * A));
            xl.add(x1);
            xl.add(x2);
        }else if(Math.pow(B,2)-4*A*C==0){
            double x1 = (-B/(2 * A));
            xl.add(x1);
        }
        return xl;
    }
}
