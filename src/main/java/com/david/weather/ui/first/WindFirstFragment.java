/*
 * Shows a wind speed line chart in which each point is drawn as a small arrow bitmap turned by
 * that sample's wind direction. initView sets up the chart, axes, touch bubble and an EmptyView.
 * It then draws any data that came in earlier, or shows the loading state. setChartData always
 * stores the list and observation time, but it only builds chart data once lineChart is bound, so
 * data that arrives first is drawn later by initView. The point drawer and bubble text both look
 * up chartData by point position, so that list must stay in step with the plotted values.
 */
package com.david.weather.ui.first;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.IPoint;
import com.david.weather.R;
import com.david.weather.bean.ChartBean;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.event.MeteorologicalEvent;
import com.evverio.component.base.BaseFragment;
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

public class WindFirstFragment extends BaseFragment implements IMeteorologicalChart {
    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.tv_rain_title)
    TextView tvRainTitle;


    @BindView(R.id.tv_rain_time)
    TextView tvRainTime;

    private EmptyView emptyView;

    /**
     * Kept so that initView can redraw a call to setChartData that came before the view existed.
     */
    private String observeTime;

    /**
     * Holds the list from the latest setChartData call, where entry i belongs to plotted point i.
     * drawPoint and the bubble text read direction and speed from it by index.
     */
    List<ChartBean> chartData;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_first_line;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        Resources resources = getResources();
        // A 10 dp base padding; the top gets twice that, and the provider padding set further down
        // gets half.
        int padding = UiUtils.dip2px(getContext(), 10);
        lineChart.setPadding(padding, padding * 2, padding, padding);
        lineChart.setZoom(false);
        lineChart.setShowChartName(false);
        lineChart.setLineModel(1);
        Paint pt = new Paint();
        pt.setColor(Color.WHITE);
        pt.setShadowLayer(UiUtils.dip2px(getContext(), 5), 5, 2, Color.parseColor("#A7A8A9"));


        // Decoded once here and captured by the point drawer below, which rescales it on every
        // draw.
        Bitmap bit = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.n);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        lineChart.getProvider().setPoint(new IPoint() {
            @Override
            public void drawPoint(Canvas canvas, float x, float y, int index, boolean isPressed, Paint paint) {

                // The arrow is rescaled to 15 by 17 dp on each point draw, whatever the decoded
                // resource size.
                Bitmap b = imageScale(bit, UIUtil.dip2px(getContext(), 15), UIUtil.dip2px(getContext(), 17));

                Matrix matrix = new Matrix();
                // Moves the bitmap's top-left corner so that its centre lands on the data point.
                // For example, a 30 by 34 px arrow at (100, 200) is placed at (85, 183).
                matrix.postTranslate(x - (b.getWidth() / 2), y - (b.getHeight() / 2));

                // the arrow points along the wind direction, rotated by 180 degrees
                matrix.postRotate(Float.parseFloat(chartData.get(index).getN()) + 180, x, y);
                // The rotation is added after the translation and pivots on (x, y), so the arrow
                // turns about its own centre. getN must parse as a float, or Float.parseFloat
                // throws while drawing.
                canvas.drawBitmap(b, matrix, p);

            }
        });


        lineChart.getProvider().getLineStyle().setWidth(getContext(), 2);

        FontStyle axisStyle = new FontStyle();
        axisStyle.setTextColor(resources.getColor(R.color.temp_text_color));
        axisStyle.setTextSpSize(getContext(), 8);

        VerticalCross cross = new VerticalCross();
        cross.setCrossStyle(new LineStyle().setColor(getResources().getColor(R.color.arc2)));

        lineChart.getProvider().setCross(cross);

        lineChart.getProvider().setOpenCross(true);


        lineChart.getHorizontalAxis().setShowAllValue(true);

        lineChart.getHorizontalAxis().setScaleStyle(axisStyle);
        lineChart.getLeftVerticalAxis().setScaleStyle(axisStyle);

        lineChart.getLeftVerticalAxis().setStartZero(true);


        lineChart.getProvider().setStartZero(true);

        lineChart.getProvider().setProviderPadding(padding / 2);
        lineChart.getProvider().setMarkView(new BubbleMarkView<>(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary)));


        // X values are expected as "yyyy-MM-dd HH:mm" strings, and the horizontal formatter shows
        // only the time part, such as 14:00. Both formatters are captured by that anonymous
        // formatter.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        lineChart.getLeftVerticalAxis().setFormat(new IFormat<Double>() {
            @Override
            public String format(int position, Double value) {
                // intValue truncates toward zero, so 3.7 becomes the label 3.
                return "" + value.intValue();
            }
        });

        lineChart.getHorizontalAxis().setFormat(new IFormat<String>() {
            @Override
            public String format(int position, String value) {
                try {
                    // When a label doesn't match the full pattern, the stack trace is printed and
                    // the raw string is returned unchanged.
                    return hourFormat.format(dateTimeFormat.parse(value));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return value;

            }
        });
        lineChart.getLeftVerticalAxis().getGridStyle().setColor(resources.getColor(R.color.temp_value_tra_color));
        lineChart.getLeftVerticalAxis().setDrawGrid(true);

        lineChart.getLegend().setDisplay(false);


        lineChart.getProvider().setBackgroundStyle(new IStyle() {
            @Override
            public void fillPaint(Paint paint) {
                paint.setStrokeWidth(2);
                paint.setColor(getResources().getColor(R.color.temp_value_tra_color));
            }
        });


        lineChart.getProvider().setOpenMark(true);

        // This second setMarkView call supplies the bubble used on touch. Its text appends the
        // direction (getN2) and the speed (getY) of the sample at the touched position.
        lineChart.getProvider().setMarkView(new BubbleMarkView<LineData>(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary)) {
            @Override
            public String getText(String s, LineData lineSlide, int position) {

                return s + "\n风向：" + chartData.get(position).getN2() + "\n风速：" + chartData.get(position).getY() + "m/s";
            }
        });


        // Tapping the failure state posts a MeteorologicalEvent on the default EventBus, so
        // whoever supplies the chart can fetch again.
        emptyView = new EmptyView.Builder(lineChart).setLoadingTip("数据加载中").setOnFailureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MeteorologicalEvent());
            }
        }).build();

        // A non-null list means setChartData ran before the view was bound, so it is replayed now
        // that lineChart exists.
        if (chartData != null) {
            setChartData(observeTime, chartData);
        } else {
            emptyView.startLoading();
        }
    }

    @Override
    public void startLoading() {
        // startLoading can come before initView has built emptyView, so the call is skipped until
        // then.
        if (emptyView != null) {
            emptyView.startLoading();
        }
    }


    @Override
    public void setChartData(String observeTime, List<ChartBean>... chartData) {
        this.chartData = chartData[0];
        this.observeTime = observeTime;
        if (lineChart != null) {
            // A list with data rebuilds the chart. Otherwise the no-data state is shown instead of
            // a stale chart.
            if (!ToolUtils.isEmpty(this.chartData)) {
                emptyView.hide();
                tvRainTitle.setText("近24小时风向风速");
                tvRainTime.setText(observeTime);
                int size = this.chartData.size();
                List iAxes = new ArrayList<>(size);
                List<Double> dData = new ArrayList<>(size);
                for (ChartBean data : this.chartData) {
                    iAxes.add(data.getX());
                    dData.add(Double.valueOf(data.getY()));
                }
                LineData lineData = new LineData("风速方向", "m/s", getResources().getColor(R.color.arc2), dData);
                List<LineData> lineList = new ArrayList<>(1);
                lineList.add(lineData);
                // The width multiple is size / 12. For example, 24 samples give 2.0 and 6 samples
                // give 0.5.
                lineChart.getMatrixHelper().setWidthMultiple(size / 12f);
                ChartData data = new ChartData<>("风速方向实况", iAxes, lineList);
                lineChart.setChartData(data);
                lineChart.getMatrixHelper().scorllToEnd();
                lineChart.startChartAnim(1000);
            } else {
                emptyView.showNoData();
            }
        }
    }

    @Override
    public void setChartData(String observeTime, Meteorological.Temp24 maxTemp24, Meteorological.Temp24 minTemp24, List<ChartBean>... chartData) {


    }

    @Override
    public void onChartFail() {
        // lineChart being bound stands in for emptyView having been built, since initView creates
        // both.
        if (lineChart != null) {
            emptyView.showFailure();
        }
    }


    /**
     * Scales the image to exactly dst_w by dst_h with filtering, without keeping the aspect ratio.
     * For example, a 30 by 30 source scaled to 15 by 17 uses factors of 0.5 and about 0.567.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {

        int src_w = bitmap.getWidth();

        int src_h = bitmap.getHeight();

        float scale_w = ((float) dst_w) / src_w;

        float scale_h = ((float) dst_h) / src_h;

        Matrix matrix = new Matrix();

        matrix.postScale(scale_w, scale_h);

        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);

    }
}
