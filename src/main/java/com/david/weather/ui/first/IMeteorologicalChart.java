/*
 * Implemented by chart fragments so a caller can show loading, push an observation time with
 * ChartBean lists, optionally with max and min Temp24, or report failure.
 */
package com.david.weather.ui.first;

import com.david.weather.bean.ChartBean;
import com.david.weather.bean.Meteorological;

import java.util.List;

public interface IMeteorologicalChart {

    void startLoading();

    void setChartData(String observeTime, List<ChartBean>... chartData);

    void setChartData(String observeTime, Meteorological.Temp24 maxTemp24, Meteorological.Temp24 minTemp24, List<ChartBean>... chartData);

    void onChartFail();
}
