/*
 * Displays the last 24 hours of temperature as a line chart. initView sets up the axes, the point
 * and label renderers, a vertical crosshair, a tap bubble and an overlay for the loading, no-data
 * and failure states. setChartData stores the series, finds the lowest and highest observed
 * readings, gives the observed series to the chart and pads the vertical axis range. The renderers
 * read chartDatas and minMaxValuePair, which setChartData writes, so drawing relies on data having
 * been set first. Tapping the failure overlay posts a MeteorologicalEvent on the default EventBus.
 */
package com.david.weather.ui.first;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.format.IFormat;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.IStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.provider.barLine.LineProvider;
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.text.IText;
import com.david.weather.R;
import com.david.weather.bean.ChartBean;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.event.MeteorologicalEvent;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DrawUtils;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 24小时气温分布
 */
public class AirFirstFragment extends BaseFragment implements IMeteorologicalChart {
    /**
     * Series by index: 0 holds the observed temperatures that are plotted, 1 the maxima and 2 the
     * minima that the tap bubble reports. It is kept as a field so initView can see data that
     * arrived before the views were bound.
     */
    List<ChartBean>[] chartDatas;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    /**
     * Parses x values in the yyyy-MM-dd HH:mm pattern, both for the axis labels and for the time
     * span handed to the mark points.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * first is the index of the first lowest observed reading and second the index of the first
     * highest one. setChartData writes it, and the label and point renderers read it.
     */
    private Pair<Integer, Integer> minMaxValuePair;
    private String observeTime;
    private EmptyView emptyView;
    @BindView(R.id.tv_rain_title)
    TextView tvRainTitle;
    @BindView(R.id.tv_rain_time)
    TextView tvRainTime;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_first_line;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        final Resources resources = getResources();
        // Ten dp in pixels is the base unit. It gives chart padding of 10, 20, 15 and 10 dp (left,
        // top, right, bottom), and it is reused as the label text size and, halved, as the
        // provider padding.
        final int padding = UiUtils.dip2px(getContext(), 10);
        lineChart.setPadding(padding, padding * 2, (int) (padding * 1.5), padding);
        lineChart.setZoom(false);
        lineChart.setShowChartName(false);
        lineChart.setLineModel(0);
        final Paint mPointInsideCirclePaint = new Paint();
        mPointInsideCirclePaint.setColor(Color.WHITE);
        final int size = UiUtils.dip2px(getContext(), 2);

        lineChart.getProvider().setPoint(new IPoint() {
            @Override
            public void drawPoint(Canvas canvas, float cx, float cy, int i, boolean isOnDonwPress, Paint linePaint) {
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, size, linePaint);
            }
        });

        lineChart.getProvider().getLineStyle().setWidth(getContext(), 2);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextColor(resources.getColor(R.color.temp_text_color));
        fontStyle.setTextSpSize(getContext(), 8);
        lineChart.getHorizontalAxis().setShowAllValue(true);
        lineChart.getHorizontalAxis().setScaleStyle(fontStyle);

        lineChart.getLeftVerticalAxis().setScaleStyle(fontStyle);
        lineChart.getLeftVerticalAxis().setStartZero(false);
        lineChart.getHorizontalAxis().setShowFullValue(true);
        VerticalCross verticalCross = new VerticalCross();
        verticalCross.setCrossStyle(new LineStyle().setColor(getResources().getColor(R.color.arc2)));
        lineChart.getProvider().setOpenCross(true);

        lineChart.getProvider().setCross(verticalCross);
        final SimpleDateFormat hourSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final SimpleDateFormat daySdf = new SimpleDateFormat("dd日HH:mm", Locale.getDefault());
        // Each label is parsed back to a date. The first and last positions also show the day of
        // month, so the span's start and end day are visible; with 24 points, positions 0 and 23
        // get the day and the rest show only hour and minute. A label that fails to parse is shown
        // unchanged.
        lineChart.getHorizontalAxis().setFormat(new IFormat<String>() {
            @Override
            public String format(int position, String originValue) {
                try {
                    Date date = format.parse(originValue);
                    if (position == 0 || position == chartDatas[0].size() - 1) {
                        return daySdf.format(date);
                    }
                    return hourSdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return originValue;
            }
        });

        lineChart.getProvider().setText(new IText() {

            @Override
            public void drawText(Canvas canvas, String text, float cx, float cy, int i, int position, Paint mTextPaint) {
                // Only the lowest reading (arc23) and the highest reading (arc21) get a value
                // label with °C appended. The label rectangle sits one to two widths of the digit
                // 1 above the point.
                if (i == minMaxValuePair.first) {
                    mTextPaint.setStyle(Paint.Style.FILL);
                    mTextPaint.setTextSize(padding);
                    mTextPaint.setColor(getResources().getColor(R.color.arc23));
                    int textH = (int) mTextPaint.measureText("1", 0, 1);
                    DrawUtils.drawSingleText(canvas, mTextPaint, new Rect((int) cx, (int) cy - textH, (int) cx, (int) cy - textH * 2), text + "°C");
                } else if (i == minMaxValuePair.second) {
                    mTextPaint.setStyle(Paint.Style.FILL);
                    mTextPaint.setTextSize(padding);
                    mTextPaint.setColor(getResources().getColor(R.color.arc21));
                    int textH = (int) mTextPaint.measureText("1", 0, 1);
                    DrawUtils.drawSingleText(canvas, mTextPaint, new Rect((int) cx, (int) cy - textH, (int) cx, (int) cy - textH * 2), text + "°C");
                }
            }
        });
        lineChart.getLeftVerticalAxis().setStartZero(false);
        lineChart.getLeftVerticalAxis().setFormat(new IFormat<Double>() {
            @Override
            public String format(int position, Double originValue) {
                // intValue drops the fraction, so 12.8 is labelled 12.
                return originValue.intValue() + "";
            }
        });

        lineChart.getProvider().setPoint(new IPoint() {
            @Override
            public void drawPoint(Canvas canvas, float cx, float cy, int i, boolean isOnDonwPress, Paint linePaint) {
                linePaint.setStyle(Paint.Style.FILL);
                // Points use the same colours as the labels: arc23 for the lowest, arc21 for the
                // highest and arc22 for the rest, each with a 3 dp radius.
                if (i == minMaxValuePair.first) {
                    linePaint.setColor(getResources().getColor(R.color.arc23));
                } else if (i == minMaxValuePair.second) {
                    linePaint.setColor(getResources().getColor(R.color.arc21));
                } else {
                    linePaint.setColor(getResources().getColor(R.color.arc22));
                }
                canvas.drawCircle(cx, cy, UIUtil.dip2px(getContext(), 3), linePaint);
            }
        });
        lineChart.getLeftVerticalAxis().getGridStyle().setColor(resources.getColor(R.color.temp_value_tra_color));
        lineChart.getLeftVerticalAxis().setDrawGrid(true);
        lineChart.getProvider().setOpenMark(true);
        lineChart.getProvider().setMarkView(new BubbleMarkView<LineData>(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary)) {

            @Override
            public String getText(String x, LineData lineData, int position) {
                StringBuilder str = new StringBuilder();
                ChartBean max = null;
                ChartBean min = null;
                // Each series is bounds-checked separately because the three lists may differ in
                // length. A missing entry prints 暂无 in place of a value. The text is the x label
                // followed by the 最高, 最低 and 实况 lines, each giving the value and the line's unit.
                if (chartDatas[1] != null && chartDatas[1].size() > position) {
                    max = chartDatas[1].get(position);
                }
                ChartBean current = null;
                if (chartDatas[0] != null && chartDatas[0].size() > position) {
                    current = chartDatas[0].get(position);
                }
                if (chartDatas[2] != null && chartDatas[2].size() > position) {
                    min = chartDatas[2].get(position);
                }
                str.append(x + "\n");
                str.append("最高:");
                if (max != null) {
                    str.append(max.getY());
                    str.append(lineData.getUnit());
                    str.append("\n");
                } else {
                    str.append("暂无\n");
                }
                str.append("最低:");

                if (min != null) {
                    str.append(min.getY());
                    str.append(lineData.getUnit());
                    str.append("\n");
                } else {
                    str.append("暂无\n");
                }
                str.append("实况:");
                if (current != null) {

                    str.append(current.getY());
                    str.append(lineData.getUnit());
                } else {
                    str.append("暂无");
                }
                return str.toString();
            }
        });
        lineChart.getLegend().setDisplay(false);
        lineChart.getProvider().setBackgroundStyle(new IStyle() {
            @Override
            public void fillPaint(Paint paint) {
                paint.setStrokeWidth(2);
                paint.setColor(getResources().getColor(R.color.temp_value_tra_color));
            }
        });
        lineChart.getProvider().setProviderPadding(padding / 2);
        lineChart.getProvider().setIDrawMarkPoint(new LineProvider.IDrawMarkPoint() {
            @Override
            public void drawMarkPoint(Canvas canvas, Rect rect, float xPosition, Paint paint, LineData lineData, LineProvider.MarkPoint markPoint, long startTime, long endTime) {
            }
        });
        // Wraps the chart in an overlay with loading, no-data and failure states. Clicking the
        // failure state posts an event so data can be requested again.
        emptyView = new EmptyView.Builder(lineChart).setLoadingTip("数据加载中")
                .setNoDataTip("暂无降水").setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MeteorologicalEvent());
                    }
                }).build();

        // chartDatas is already set when data arrived before this view was created, and it is then
        // passed on to setChartData. Otherwise the loading state shows until data or a failure
        // arrives.
        if (chartDatas != null) {
            setChartData(observeTime, chartDatas);
        } else {
            startLoading();
        }
    }

    @Override
    public void startLoading() {
        // emptyView is only built in initView, so a call made earlier does nothing.
        if (emptyView != null)
            emptyView.startLoading();
    }

    @Override
    public void setChartData(String observeTime, List<ChartBean>... chartDatas) {

    }

    @Override
    public void setChartData(String observeTime, Meteorological.Temp24 maxTemp24, Meteorological.Temp24 minTemp24, List<ChartBean>... chartDatas) {

        // The data is stored before the lineChart check, so it survives a call made while the
        // views are unbound and initView can find it later.
        this.chartDatas = chartDatas;
        this.observeTime = observeTime;
        List<ChartBean> datas = this.chartDatas[0];
        if (lineChart == null) return;
        // An empty or missing observed series shows the no-data state and leaves the chart
        // untouched.
        if (!ToolUtils.isEmpty(datas)) {
            emptyView.hide();
            tvRainTitle.setText("近24小时气温");
            tvRainTime.setText(observeTime);
            int size = datas.size();
            List<String> xValues = new ArrayList<>(size);
            List<Double> maxValues = new ArrayList<>(size);
            List<Double> currentTemp = new ArrayList<>(size);
            List<Double> minValues = new ArrayList<>(size);
            // The strict comparisons below keep the first occurrence of a tie. For readings 5, 3,
            // 3, 7 this gives minIndex 1 and maxIndex 3. minValues and maxValues get the reading
            // only when it sets a new running minimum or maximum, and 0 otherwise.
            double minValue = Integer.MAX_VALUE, maxValue = Integer.MIN_VALUE;
            int minIndex = 0;
            int maxIndex = 0;
            int index = 0;
            for (ChartBean chartBean : datas) {
                xValues.add(chartBean.getX());
                currentTemp.add(chartBean.getY());

                if (minValue > chartBean.getY()) {
                    minValue = chartBean.getY();
                    minValues.add(chartBean.getY());
                    minIndex = index;
                } else {
                    minValues.add(0d);
                }
                if (maxValue < chartBean.getY()) {
                    maxValue = chartBean.getY();
                    maxValues.add(chartBean.getY());
                    maxIndex = index;
                } else {
                    maxValues.add(0d);
                }
                index++;
            }
            // Recorded before the chart is redrawn, because the renderers read these indices while
            // drawing.
            minMaxValuePair = new Pair<>(minIndex, maxIndex);
            LineData lineData1 = new LineData("最高", "°C", getResources().getColor(R.color.arc1), maxValues);
            LineData lineData2 = new LineData("实况", "°C", getResources().getColor(R.color.arc2), currentTemp);
            List<LineData> lineDatas = new ArrayList<>(3);
            lineDatas.add(lineData2);
            // The content is about one screen width per 9 points, so 24 points span about 2.67
            // widths. Scrolling to the end then shows the newest readings first.
            lineChart.getMatrixHelper().setWidthMultiple(size / 9.0f);
            ChartData<LineData> chartData = new ChartData<>("温度分布图", xValues, lineDatas);
            lineChart.setChartData(chartData);
            lineChart.getMatrixHelper().scorllToEnd();
            lineChart.startChartAnim(1000);

            LineProvider.MarkPoint markPoint1 = new LineProvider.MarkPoint();
            markPoint1.setObject(maxTemp24);
            markPoint1.setMark(0);
            // getTEM_Max and getTEM_Min must hold numeric strings, because parseDouble throws
            // NumberFormatException otherwise. Mark 0 tags the maximum and mark 1 the minimum.
            markPoint1.setY(Double.parseDouble(maxTemp24.getTEM_Max()));
            LineProvider.MarkPoint markPoint2 = new LineProvider.MarkPoint();
            markPoint2.setObject(minTemp24);
            markPoint2.setMark(1);
            markPoint2.setY(Double.parseDouble(minTemp24.getTEM_Min()));
            // The axis bounds use whole degrees, rounding the maximum up and the minimum down.
            int max = (int) Math.ceil(maxValue);
            int min = (int) Math.floor(minValue);
            int gap = max - min;
            // pad the axis range so its span is a multiple of 4
            int diff = 4 - gap % 4;
            // diff is between 1 and 4; when the gap is already a multiple of 4 it is 4, not 0. The
            // smaller half goes on top and the rest below, plus 2 each side. For example, 21.3 and
            // 12.8 give max 22, min 12, gap 10 and diff 2, so the axis runs from 25 down to 9, a
            // span of 16.
            int minDiff = diff / 2;
            lineChart.getLeftVerticalAxis().setMaxValue(max + 2 + minDiff);
            lineChart.getLeftVerticalAxis().setMinValue(min - 2 - (diff - minDiff));
            List<LineProvider.MarkPoint> markPoints = new ArrayList<>();
            markPoints.add(markPoint1);
            markPoints.add(markPoint2);
            try {
                // The mark points get the time span from the first to the last x value. If either
                // value fails to parse, the exception is printed and no mark points are set.
                long startTime = format.parse(xValues.get(0)).getTime();
                long endTime = format.parse(xValues.get(xValues.size() - 1)).getTime();
                lineChart.getProvider().setMarkPointList(markPoints, startTime, endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            emptyView.showNoData();
        }
    }

    @Override
    public void onChartFail() {
        // Unlike setChartData, a failure reported before the views are bound is not remembered.
        if (lineChart == null) return;
        emptyView.showFailure();
    }
}
