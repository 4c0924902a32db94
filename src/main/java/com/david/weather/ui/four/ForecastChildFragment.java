/*
 * Shows a seven-day forecast for one area as a two-line chart of daily highs and lows, with the
 * date, weather text, icon and wind for each day drawn around the lines. initView reads the "area"
 * argument, shows a loading state over the chart and asks the presenter for the data.
 * get7DayWeatherSuc stops the loading state and hands the items to drawWeatherChart, which builds
 * the two series and installs custom drawers for points, value labels, line paths and grid
 * columns. The point drawer and the grid drawer share selectPosition, so a tap on a column moves
 * the filled point and the highlight colour together.
 */
package com.david.weather.ui.four;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.provider.barLine.LineProvider;
import com.daivd.chart.provider.component.grid.IGrid;
import com.daivd.chart.provider.component.path.IPath;
import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.text.IText;
import com.daivd.chart.utils.DensityUtils;
import com.daivd.chart.utils.DrawUtils;
import com.david.weather.R;
import com.david.weather.bean.Area;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.Weather7Item;
import com.david.weather.bean.event.RefreshEvent;
import com.david.weather.contact.WeatherContact;
import com.david.weather.helper.ImageDownloader;
import com.david.weather.network.RetrofitUtil;
import com.david.weather.presenter.WeatherPresenter;
import com.david.weather.utli.DateUtils;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.EmptyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForecastChildFragment extends BaseFragment<WeatherPresenter> implements WeatherContact.View {
    @BindView(R.id.lineChart)
    LineChart lineChart;
    private Area mArea;
    private EmptyView emptyView;

    @Override
    protected void initView(@Nullable Bundle bundle) {
        // The "area" parcelable must be present in the arguments, because its area code is used at
        // once for the request.
        mArea = getArguments().getParcelable("area");
        // The empty view wraps the chart and shows loading until the success callback stops it.
        emptyView = new EmptyView.Builder(lineChart).build();
        emptyView.startLoading();
        mPresenter.get7DayWeather(mArea.getAreaCode());
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_forcast_child;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Only a refresh for position 3 reloads this page; mArea is checked because it is set only
        // in initView.
        if (event.getPosition() != 3 ) return;
        if(null != mArea){
            mPresenter.get7DayWeather(mArea.getAreaCode());
        }
    }

    @Override
    public void get7DayWeatherSuc(Weather7DayResult weather7DayResult, List<Weather7Item> weather7Items) {
        emptyView.stopLoading();
        // The chart is rebuilt from scratch each time data arrives, so a refresh replaces every
        // drawer and series.
        drawWeatherChart(getContext(),weather7Items);
    }

    @Override
    public void get7DayWeatherFail() {

    }

    /**
     * Builds series, drawers and data, then starts the animation; weatherData is captured by the
     * column drawer, which indexes it by column position, so it must not change after this call.
     */
    public void drawWeatherChart(Context context, List<Weather7Item> weatherData) {
        final int size = weatherData.size();
        List<Double> maxL = new ArrayList<>(size);
        List<Double> minL = new ArrayList<>(size);
        List<String> dates = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each high is raised by 3 and each low lowered by 3, spreading the two lines apart;
            // the text drawer reverses the shift so labels still show the real values.
            maxL.add(weatherData.get(i).getTempMax()+3.0);
            minL.add(weatherData.get(i).getTempMin()-3.0);
            // One empty label per day gives the chart a category for each point while printing
            // nothing, since the horizontal axis is hidden.
            dates.add("");
        }
        // The chart width scales with the day count, e.g. 7 items give 7 / 5 = 1.4 times the view
        // width, so about five days fit on screen.
        lineChart.getMatrixHelper().setWidthMultiple(size / 5f);
        lineChart.setShowChartName(false);
        lineChart.getLegend().setDisplay(false);
        // Only x is used, as the selected column index; it starts at 1 and is changed by taps in
        // drawClickBg.
        final Point selectPosition = new Point(1,0);
        final int lineWidth = DensityUtils.dp2px(context, 1.5f);
        // circleR is the base unit for point size, label offsets and every row position in the
        // column drawer.
        final int circleR = DensityUtils.dp2px(context, 10);
        final int fontSize = DensityUtils.sp2px(context, 13);
        final int highTexetColor = ContextCompat.getColor(context, R.color.low_temp_color);
        final int lowTexetColor = ContextCompat.getColor(context, R.color.temp_value_color);
        final int textColor = ContextCompat.getColor(context, R.color.temp_text_color);
        final PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(highTexetColor, PorterDuff.Mode.SRC_IN);

        // This static call sets the library-wide default text size to 14sp.
        FontStyle.setDefaultTextSpSize(context, 14);
        LineData aLine = new LineData("最高气温", "℃", ContextCompat.getColor(context, R.color.high_temp_color), maxL);
        LineData bLine = new LineData("最低气温", "℃", ContextCompat.getColor(context, R.color.low_temp_color), minL);
        ChartData<LineData> chartData = new ChartData<>("天气", dates, aLine, bLine);

        lineChart.setLineModel(1);
        lineChart.getHorizontalAxis().setDisplay(false);
        lineChart.getLeftVerticalAxis().setDisplay(false);
        LineProvider lineProvider = lineChart.getProvider();
        lineProvider.getLineStyle().setWidth(lineWidth);
        lineProvider.setStartZero(false);
        lineProvider.setChartPercent(0.37f);
        lineProvider.setPoint(new IPoint() {
            @Override
            public void drawPoint(Canvas canvas, float x, float y, int i, boolean isClick, Paint paint) {
                // The selected day gets a solid dot; every other day gets a white-filled ring in
                // the line colour.
                if (i == selectPosition.x){
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, circleR / 2, paint);
                }else{
                    int c = paint.getColor();
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, circleR / 2, paint);
                    // The saved colour is restored so the ring and later drawing use the line
                    // colour, not white.
                    paint.setColor(c);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(x, y, circleR / 2, paint);
                }
            }
        });

        lineProvider.setText(new IText() {
            @Override
            public void drawText(Canvas canvas, String text, float x, float y, int size, int level, Paint paint) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(fontSize);
                paint.setColor(lowTexetColor);
                int textHeight = DrawUtils.getTextHeight(paint);
                int circleErrorH = circleR / 2 + textHeight;
                // Level 0 removes the 3 added to highs and other levels add back the 3 taken from
                // lows; e.g. a stored "28.0" at level 0 prints "25.0℃".
                String s = level == 0 ? (Double.valueOf(text) - 3) + "℃" : (Double.valueOf(text) + 3) + "℃";
                // Level 0 labels sit above the point and others below, each offset by half the
                // point size plus the text height so they clear the dot.
                canvas.drawText(s, x, level == 0 ? y - circleErrorH + textHeight / 2 : y + circleErrorH, paint);
            }
        });

        lineProvider.setPath(new IPath() {
            @Override
            public void drawPath(Canvas canvas, Rect rect, Path linePath, int drawWidth, Paint linePaint, float factor) {
                // While the chart animation runs, the line is clipped to the first factor fraction
                // of the width, e.g. factor 0.5 reveals the left half.
                if (factor != 1){
                    canvas.save();
                    canvas.clipRect(rect.left, rect.top, rect.left + rect.width() * factor, rect.bottom);
                }
                canvas.save();
                // The span from the left edge to 3 * drawWidth / 2 (150 px when drawWidth is 100)
                // is drawn dashed; the rest is drawn solid by a second pass.
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{1f,2f,4f,8f},1f);
                canvas.clipRect(rect .left, rect.top, rect.left + 3 * drawWidth / 2, rect.bottom);
                linePaint.setPathEffect(dashPathEffect);
                canvas.drawPath(linePath, linePaint);
                canvas.restore();
                canvas.save();
                // A plain PathEffect clears the dash so the solid pass does not inherit it.
                linePaint.setPathEffect(new PathEffect());
                canvas.clipRect(rect.left + 3 * drawWidth / 2, rect.top, rect.right, rect.bottom);
                canvas.drawPath(linePath, linePaint);
                canvas.restore();
                // This restore is paired with the save made only when factor is not 1, keeping the
                // canvas save stack balanced.
                if (factor != 1){
                    canvas.restore();
                }

            }
        });
        final Rect imgRect = new Rect();
        final Rect drawRect = new Rect();
        final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final SimpleDateFormat formatMD = new SimpleDateFormat("MM/dd", Locale.getDefault());
        lineChart.getProvider().setGrid(new IGrid() {
            // Holds the last tap seen, so a repeat draw with the same tap reuses the stored
            // selection instead of recomputing it.
            PointF pointF = new PointF();
            @Override
            public void drawGrid(Canvas canvas, float x, Rect chartResetRect, int chartItemWidth, Paint gridPaint) {
                gridPaint.setStyle(Paint.Style.STROKE);
                gridPaint.setStrokeWidth(lineWidth);
                gridPaint.setColor(ContextCompat.getColor(context, R.color.temp_grid_color));
                // Each grid line runs down the centre of its column, where the data points sit.
                float startX = x + chartItemWidth / 2;
                canvas.drawLine(startX,chartResetRect.top,startX ,chartResetRect.bottom, gridPaint);
            }


            @Override
            public void drawClickBg(Canvas canvas, PointF clickPoint,Rect chartResetRect, int chartItemWidth, Paint gridPaint){
                if(null != clickPoint){
                    int position;
                    if(pointF.x != clickPoint.x || pointF.y != clickPoint.y){
                        pointF.set(clickPoint);
                        // The tapped column is the x offset divided by column width, e.g. left 0,
                        // width 120, tap at 300 gives column 2; writing it to selectPosition
                        // changes the point and text colours too.
                        position = (int) ((clickPoint.x - chartResetRect.left) / chartItemWidth);
                        selectPosition.x = position;
                    }else{
                        position = selectPosition.x;
                    }

                    int startX = chartResetRect.left + position * chartItemWidth;
                    int endX = startX + chartItemWidth;
                    gridPaint.setColor(ContextCompat.getColor(context, R.color.temp_click_bg_color));
                    gridPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(startX,chartResetRect.top,endX ,chartResetRect.bottom, gridPaint);
                }
            }

            @Override
            public void drawColumnContent(Canvas canvas, int position, Rect chartResetRect, Rect needRect, int chartItemWidth, Paint gridPaint) {
                Weather7Item weather7Item = weatherData.get(position);
                int startX = chartResetRect.left + chartItemWidth * (position) ;
                int endX = startX + chartItemWidth ;
                // Columns with neither edge inside the visible rect are skipped, so only days on
                // screen draw text and request icons.
                if(!(needRect.contains(startX, needRect.centerY()) || needRect.contains(endX, needRect.centerY()))) return;

                int centerX = (startX + endX) / 2;
                gridPaint.setStyle(Paint.Style.FILL);
                // The selected day takes the highlight colour, day 0 a second colour when not
                // selected, and all other days the plain text colour.
                if(position == selectPosition.x) {
                    gridPaint.setColor(highTexetColor);
                }else if(position == 0){
                    gridPaint.setColor(lowTexetColor);
                }else{
                    gridPaint.setColor(textColor);
                }
                gridPaint.setTextSize(fontSize);
                gridPaint.setTextAlign(Paint.Align.CENTER);
                String dateDetail = DateUtils.getDateDetail(weather7Item.getForecastTime(), timeFormat);
                // Row positions are fixed multiples of circleR: upper rows count down from the
                // top, lower rows count up from chartResetRect.bottom.
                canvas.drawText(dateDetail, centerX , DrawUtils.getTextCenterY( 2 * circleR, gridPaint), gridPaint);

                String monthDay = DateUtils.convertFormat(weather7Item.getForecastTime(),timeFormat,formatMD);
                canvas.drawText(monthDay, centerX , DrawUtils.getTextCenterY( (int)(3.5 * circleR), gridPaint), gridPaint);

                // Empty or null fields are drawn as an empty string so drawText always gets a
                // value.
                String weaterDay = TextUtils.isEmpty(weather7Item.getWeaterDay()) ? "" : weather7Item.getWeaterDay();
                canvas.drawText(weaterDay, centerX , DrawUtils.getTextCenterY( 6 * circleR, gridPaint), gridPaint);

                // Icon URLs are built by prefixing the server host to the relative icon path.
                drawBitmap(canvas, centerX, (int)(9.3 * circleR),RetrofitUtil.HOST + weather7Item.getWeathercDayIcon(),gridPaint,false);

                String wddDay = TextUtils.isEmpty(weather7Item.getWDDay()) ? "" : weather7Item.getWDDay();
                canvas.drawText(wddDay, centerX , DrawUtils.getTextCenterY( (int)(12.3 * circleR), gridPaint), gridPaint);

                String wsdDay = TextUtils.isEmpty(weather7Item.getWSDay()) ? "" : weather7Item.getWSDay();
                // The wind speed row sits one text height below the wind direction row.
                canvas.drawText(wsdDay, centerX , DrawUtils.getTextCenterY( (int)(12.5 * circleR) + DrawUtils.getTextHeight(gridPaint), gridPaint), gridPaint);

                String weatherNight = TextUtils.isEmpty(weather7Item.getWeatherNight()) ? "" : weather7Item.getWeatherNight();
                canvas.drawText(weatherNight, centerX , DrawUtils.getTextCenterY(chartResetRect.bottom - (int)(13.5 * circleR) , gridPaint), gridPaint);

                // With circleR at 30 px the night icon centres 306 px above the bottom of the
                // chart area.
                drawBitmap(canvas, centerX,(int)(chartResetRect.bottom -10.2 * circleR),RetrofitUtil.HOST + weather7Item.getWeatherNightIcon(),gridPaint,false);

                String wddNight = TextUtils.isEmpty(weather7Item.getWDNight()) ? "" : weather7Item.getWDNight();
                canvas.drawText(wddNight, centerX , DrawUtils.getTextCenterY(chartResetRect.bottom - (int)(7.2 * circleR) , gridPaint), gridPaint);

                String wsdNight = TextUtils.isEmpty(weather7Item.getWSNight()) ? "" : weather7Item.getWSNight();
                canvas.drawText(wsdNight, centerX , DrawUtils.getTextCenterY(chartResetRect.bottom - (int)(7 * circleR) + DrawUtils.getTextHeight(gridPaint), gridPaint), gridPaint);
            }

            // Draws a cached icon if one exists; otherwise it starts a load and draws nothing for
            // this pass. imgRect and drawRect are shared and rewritten on each call.
            private void drawBitmap(Canvas canvas,int centerX, int centerY, String url,Paint p,boolean isTintIcon) {
                ImageDownloader imageDownloader = ImageDownloader.getInstance();
                Bitmap bitmap = imageDownloader.getBitmapFromMemCache(url);
                if (bitmap != null) {
                    int bm_w = bitmap.getWidth();
                    int bm_h = bitmap.getHeight();
                    imgRect.set(0, 0, bm_w, bm_h);
                    // Icons are scaled into a square 2.5 * circleR wide, e.g. 74 px when circleR
                    // is 30 (half-width 37).
                    int bw_2 = (int)(1.25 * circleR);
                    drawRect.set(centerX - bw_2, centerY - bw_2, centerX + bw_2, centerY + bw_2);
                    if(isTintIcon){
                        p.setColorFilter(colorFilter);
                        canvas.drawBitmap(bitmap, imgRect, drawRect, p);
                        // The filter is cleared after a tinted draw so text drawn later with the
                        // same paint is not tinted.
                        p.setColorFilter(null);
                    }else{
                        canvas.drawBitmap(bitmap, imgRect, drawRect, p);
                    }
                } else {
                    Glide.with(context).asBitmap().load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The loaded bitmap is cached by URL and the chart redrawn, so
                                    // the next pass finds it in the cache and draws it.
                                    ImageDownloader.getInstance().addBitmapToMemory(url, resource);
                                    lineChart.invalidate(); //刷新绘制
                                }
                            });
                }

            }

        });
        lineChart.setChartData(chartData);
        // Data must be set before the animation starts; the animation runs for 1000 ms and drives
        // the factor seen by the path drawer.
        lineChart.startChartAnim(1000);
    }


}
