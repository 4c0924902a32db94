/*
 * Shows observed visibility as a bar chart and implements IMeteorologicalChart, following the same
 * flow as the rainfall chart. initView styles the chart and builds an EmptyView, then replays data
 * stored earlier or shows loading. setChartData stores its input before drawing, so early data is
 * not lost. The vertical axis starts at zero with its top fixed at 10000, and only bars at or
 * below 1000 get a value label. Tapping the failure state posts a MeteorologicalEvent on the
 * default EventBus.
 */
package com.david.weather.ui.first;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daivd.chart.component.axis.BaseAxis;
import com.daivd.chart.core.BarChart;
import com.daivd.chart.data.BarData;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.format.IFormat;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.IStyle;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.text.IText;
import com.daivd.chart.utils.DrawUtils;
import com.david.weather.R;
import com.david.weather.bean.ChartBean;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.event.MeteorologicalEvent;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToolUtils;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisibilityFirstFragment extends BaseFragment implements IMeteorologicalChart {

    @BindView(R.id.columnChart)
    BarChart barChart;

    @BindView(R.id.tv_rain_title)
    TextView tvRainTitle;

    @BindView(R.id.tv_rain_time)
    TextView tvRainTime;

    private EmptyView emptyView;
    /**
     * Last list given to setChartData; null until data arrives, and replayed by initView.
     */
    List<ChartBean> chartData;
    private String observeTime;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_first_bar;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Resources resources = getResources();
        int px = UiUtils.dip2px(getContext(), 10);
        // 10 dp on the left, right and bottom, 20 dp on top.
        barChart.setPadding(px, 2 * px, px, px);
        barChart.setZoom(false);
        barChart.setShowChartName(false);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextColor(resources.getColor(R.color.temp_text_color));
        fontStyle.setTextSpSize(getContext(),8);
        barChart.getHorizontalAxis().setScaleStyle(fontStyle);
        barChart.getLeftVerticalAxis().setScaleStyle(fontStyle);
        barChart.getLeftVerticalAxis().setStartZero(true);
        barChart.getLeftVerticalAxis().getGridStyle().setColor(resources.getColor(R.color.temp_value_tra_color));

        barChart.getProvider().setMaxBarWidth(UiUtils.dip2px(getContext(), 8));
        barChart.getProvider().setSeriesPadding(UiUtils.dip2px(getContext(), 20));
        BaseAxis leftVerticalAxis = barChart.getLeftVerticalAxis();
        barChart.getLeftVerticalAxis().setStartZero(true);
        // Fixes the top of the vertical scale at 10000 in the data's unit.
        barChart.getLeftVerticalAxis().setMaxValue(10000);
        leftVerticalAxis.setDrawGrid(true);
        barChart.getLegend().setDisplay(false);
        barChart.getProvider().setBackgroundStyle(new IStyle() {
            @Override
            public void fillPaint(Paint paint) {
                paint.setStrokeWidth(2);
                paint.setColor(getResources().getColor(R.color.temp_value_tra_color));
            }
        });
        barChart.getProvider().setOpenMark(true);
        barChart.getProvider().setMarkView(new BubbleMarkView<BarData>(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary)) {
            @Override
            public String getText(String title, BarData data, int position) {
                // title is supplied by the chart for the touched bar; the value is followed by the
                // series unit, m.
                return title + "\n能见度：" + data.getChartYDataList().get(position) + data.getUnit();
            }
        });

        barChart.getProvider().setText(new IText() {
            @Override
            public void drawText(Canvas canvas, String text, float x, float y, int position, int index, Paint paint) {
                // The label arrives as text, so it is parsed and truncated: "850.6" becomes 850,
                // which is also the number drawn.
                int value = (int) Float.parseFloat(text);
                // only label bars with low visibility
                if(value>1000){
                    return;
                }
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(UiUtils.dip2px(getContext(), 12));
                paint.setColor(getResources().getColor(R.color.arc21));
                int textHeight = DrawUtils.getTextHeight(paint);
                // The baseline sits at y - textHeight/2 - 5 with integer halving: a 20 px text
                // height puts it 15 px above y.
                canvas.drawText(String.valueOf(value), x, y - (textHeight + 5) + textHeight / 2, paint);
            }
        });

        barChart.getLeftVerticalAxis().setFormat(new IFormat<Double>() {
            @Override
            public String format(int position, Double value) {
                // Every tick shows its value truncated to an int, unlike the rainfall chart, which
                // blanks small values.
                return (""+value.intValue());
            }
        });
        // No no-data tip is set here, unlike the rainfall chart's builder.
        emptyView = new EmptyView.Builder(barChart)
                .setLoadingTip("数据加载中")
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new MeteorologicalEvent());
                    }
                })
                .build();

        // Replays data that arrived before the view existed; otherwise shows loading.
        if (chartData != null) {
            setChartData(observeTime, chartData);
        } else {
            startLoading();
        }
    }

    @Override
    public void startLoading() {
        // emptyView is null before initView, so early calls do nothing.
        if (emptyView != null) {
            emptyView.startLoading();
        }
    }

    @Override
    public void setChartData(String observeTime, List<ChartBean>... chartData) {
        // Only the first list is used, and callers must pass at least one; it is stored before the
        // null check so initView can draw it later.
        this.chartData = chartData[0];
        this.observeTime = observeTime;
        if (barChart == null) {
            return;
        }
        // An empty list switches to the EmptyView's no-data state and skips the titles and chart.
        if (ToolUtils.isEmpty(this.chartData)) {
            emptyView.showNoData();
            return;
        }
        emptyView.hide();
        tvRainTitle.setText("能见度实况");
        tvRainTime.setText(observeTime);
        int size = this.chartData.size();
        List<String> xValues = new ArrayList<>(size);
        ArrayList<Double> yValues = new ArrayList<>(size);
        // One x label and one y value per item, in list order.
        for (ChartBean itemChart: this.chartData) {
            xValues.add(itemChart.getX());
            yValues.add(Double.valueOf(itemChart.getY()));
        }

        BarData barData = new BarData("能见度", "m", getResources().getColor(R.color.arc1), yValues);
        List<BarData> barDatas = new ArrayList<>(1);
        barDatas.add(barData);

        ChartData<BarData> barChartData = new ChartData<>("能见度图", xValues, barDatas);
        // Seven bars per unit of width here: 14 bars give 2.0, 7 give 1.0.
        barChart.getMatrixHelper().setWidthMultiple(size / 7F);
        barChart.setChartData(barChartData);
        barChart.startChartAnim(1000);
    }

    @Override
    public void setChartData(String observeTime, Meteorological.Temp24 maxTemp24, Meteorological.Temp24 minTemp24, List<ChartBean>... chartData) {

    }

    @Override
    public void onChartFail() {
        // Failures before the view exists are dropped rather than stored.
        if (barChart == null) {
            return;
        }
        emptyView.showFailure();
    }
}
