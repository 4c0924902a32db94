/*
 * Shows accumulated rainfall as a bar chart inside a BaseFragment, and implements
 * IMeteorologicalChart so a caller can push data or report failure at any time. initView styles
 * the chart, its axes, bubble marker and bar labels, and builds an EmptyView over the chart. It
 * then either redraws data that arrived earlier or shows loading. setChartData stores its input
 * before anything else, so data delivered before the view exists is kept and drawn later by
 * initView. Tapping the failure state posts a MeteorologicalEvent on the default EventBus; the
 * fragment does not reload by itself.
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

public class RainFirstFragment extends BaseFragment implements IMeteorologicalChart {

    @BindView(R.id.columnChart)
    BarChart barChart;

    @BindView(R.id.tv_rain_title)
    TextView tvRainTitle;

    @BindView(R.id.tv_rain_time)
    TextView tvRainTime;

    private EmptyView emptyView;
    /**
     * Last list passed to setChartData, also read by the marker bubble by bar index; null until
     * data first arrives.
     */
    List<ChartBean> chartData;
    /**
     * Observation time shown above the chart; kept with chartData so initView can replay both.
     */
    private String observeTime;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_first_bar;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Resources resources = getResources();
        // 10 dp in pixels; the chart gets this padding on the left, right and bottom, and double
        // it at the top.
        int px = UiUtils.dip2px(getContext(), 10);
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
        barChart.getProvider().setSeriesPadding(UiUtils.dip2px(getContext(), 20));
        barChart.getProvider().setMaxBarWidth(UiUtils.dip2px(getContext(), 8));
        BaseAxis leftVerticalAxis = barChart.getLeftVerticalAxis();
        leftVerticalAxis.setDrawGrid(true);
        barChart.getLegend().setDisplay(false);
        barChart.getProvider().setBackgroundStyle(new IStyle() {
            @Override
            public void fillPaint(Paint paint) {
                paint.setStrokeWidth(2);
                paint.setColor(getResources().getColor(R.color.temp_value_tra_color));
            }
        });

        barChart.getLeftVerticalAxis().setFormat(new IFormat<Double>() {
            @Override
            public String format(int position, Double value) {
                // Position 0 is always labeled, other ticks only from 1 upward, and values are
                // truncated to an int: 0.5 at position 2 gives an empty label, 2.7 gives "2".
                if(position == 0 || value >=1){
                    return (""+value.intValue());
                }else {
                    return "";
                }
            }
        });

        barChart.getHorizontalAxis().setFormat(new IFormat<String>() {
            @Override
            public String format(int position, String value) {
                // Prefixes each x label with its 1-based index, so position 0 with value "A"
                // becomes "1.A".
                return (position + 1) + "." + value;
            }
        });
        barChart.getProvider().setOpenMark(true);
        barChart.getProvider().setMarkView(new BubbleMarkView<BarData>(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary)) {
            @Override
            public String getText(String title, BarData data, int position) {
                // position also indexes chartData, which lines up because setChartData builds one
                // bar per list item in list order.
                return chartData.get(position).getN()+"\n降水量：" + data.getChartYDataList().get(position) + data.getUnit();
            }
        });

        barChart.getProvider().setText(new IText() {
            @Override
            public void drawText(Canvas canvas, String text, float x, float y, int position, int index, Paint paint) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(UiUtils.dip2px(getContext(), 10));
                paint.setColor(getResources().getColor(R.color.colorAccent));
                DrawUtils.getTextHeight(paint);
                // Draws the bar value centered 4 px above the point the chart passes in.
                canvas.drawText(text, x, y - 4, paint);
            }
        });

        // Wraps the chart to switch between loading, no-data and failure states; setChartData and
        // onChartFail use it once the view is bound.
        emptyView = new EmptyView.Builder(barChart)
                .setNoDataTip("当前无降水")
                .setLoadingTip("数据加载中")
                .setOnFailureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts a new MeteorologicalEvent on the default EventBus; nothing in this
                        // class reloads data directly.
                        EventBus.getDefault().post(new MeteorologicalEvent());
                    }
                })
                .build();

        // Data may have arrived before the view was created, so it is replayed here; otherwise
        // loading shows until setChartData or onChartFail is called.
        if (chartData != null) {
            setChartData(observeTime, chartData);
        } else {
            startLoading();
        }
    }

    @Override
    public void startLoading() {
        // emptyView is null until initView, so calls made earlier are ignored.
        if (emptyView != null) {
            emptyView.startLoading();
        }
    }

    @Override
    public void setChartData(String observeTime, List<ChartBean>... chartData) {
        // Only the first vararg list is used, so callers must pass at least one; storing it before
        // the null check keeps it for initView.
        this.chartData = chartData[0];
        this.observeTime = observeTime;
        // No bound view yet; initView will draw the stored data later.
        if (barChart == null) {
            return;
        }
        // When ToolUtils.isEmpty reports the list empty, the no-data tip replaces the chart and
        // the titles are left unchanged.
        if (ToolUtils.isEmpty(this.chartData)) {
            emptyView.showNoData();
            return;
        }
        emptyView.hide();
        tvRainTitle.setText("近3小时累计雨量");
        tvRainTime.setText(observeTime);
        int size = this.chartData.size();
        List<String> xValues = new ArrayList<>(size);
        ArrayList<Double> yValues = new ArrayList<>(size);
        // One x label and one y value per item, in list order, which the marker's index lookup
        // relies on.
        for (ChartBean itemChart: this.chartData) {
            xValues.add(itemChart.getX());
            yValues.add(Double.valueOf(itemChart.getY()));
        }

        BarData barData = new BarData("降水", "mm", getResources().getColor(R.color.arc3), yValues);
        List<BarData> barDatas = new ArrayList<>(1);
        barDatas.add(barData);

        ChartData<BarData> barChartData = new ChartData<>("降水分布图", xValues, barDatas);
        // Scales chart width with bar count at six bars per unit: 12 bars give 2.0, 3 give 0.5.
        barChart.getMatrixHelper().setWidthMultiple(size / 6F);
        barChart.setChartData(barChartData);
        barChart.startChartAnim(1000);
    }

    @Override
    public void setChartData(String observeTime, Meteorological.Temp24 maxTemp24, Meteorological.Temp24 minTemp24, List<ChartBean>... chartData) {

    }


    @Override
    public void onChartFail() {
        // Before the view exists the failure is dropped, not stored, so initView will show loading
        // rather than failure.
        if (barChart == null) {
            return;
        }
        emptyView.showFailure();
    }
}
