/*
 * Holds one day of a seven-day forecast: day and night weather text and icons, wind fields, and
 * the high and low temperatures as doubles. Through IBaseWeatherData it supplies only the high and
 * low degrees, truncated to ints. getDegree always returns 0 and isPast always returns false, so
 * no day is ever treated as past.
 */
package com.david.weather.bean;

import com.david.weather.weight.weatherview.IBaseWeatherData;

/**
 * 7日预测数据
 */

public class Weather7Item implements IBaseWeatherData {

    private String ForecastTime;
    private String WeaterDay;
    private String WeathercDayIcon;
    private String WeatherNight;
    private String WeatherNightIcon;
    /**
     * Stored as doubles, unlike WeatherDayItem, which keeps the same temperatures as ints.
     */
    private double TempMax;
    private double TempMin;
    private String WSDay;
    private String WDDay;
    private String WDDayIcon;
    private String WSNight;
    private String WDNight;
    private String WDNightIcon;

    public String getForecastTime() {
        return ForecastTime;
    }

    public void setForecastTime(String forecastTime) {
        ForecastTime = forecastTime;
    }

    public String getWeaterDay() {
        return WeaterDay;
    }

    public void setWeaterDay(String weaterDay) {
        WeaterDay = weaterDay;
    }

    public String getWeathercDayIcon() {
        return WeathercDayIcon;
    }

    public void setWeathercDayIcon(String weathercDayIcon) {
        WeathercDayIcon = weathercDayIcon;
    }

    public String getWeatherNight() {
        return WeatherNight;
    }

    public void setWeatherNight(String weatherNight) {
        WeatherNight = weatherNight;
    }

    public String getWeatherNightIcon() {
        return WeatherNightIcon;
    }

    public void setWeatherNightIcon(String weatherNightIcon) {
        WeatherNightIcon = weatherNightIcon;
    }

    public double getTempMax() {
        return TempMax;
    }

    public void setTempMax(double tempMax) {
        TempMax = tempMax;
    }

    public double getTempMin() {
        return TempMin;
    }

    public void setTempMin(double tempMin) {
        TempMin = tempMin;
    }

    public String getWSDay() {
        return WSDay;
    }

    public void setWSDay(String WSDay) {
        this.WSDay = WSDay;
    }

    public String getWDDay() {
        return WDDay;
    }

    public void setWDDay(String WDDay) {
        this.WDDay = WDDay;
    }

    public String getWDDayIcon() {
        return WDDayIcon;
    }

    public void setWDDayIcon(String WDDayIcon) {
        this.WDDayIcon = WDDayIcon;
    }

    public String getWSNight() {
        return WSNight;
    }

    public void setWSNight(String WSNight) {
        this.WSNight = WSNight;
    }

    public String getWDNight() {
        return WDNight;
    }

    public void setWDNight(String WDNight) {
        this.WDNight = WDNight;
    }

    public String getWDNightIcon() {
        return WDNightIcon;
    }

    public void setWDNightIcon(String WDNightIcon) {
        this.WDNightIcon = WDNightIcon;
    }

    /**
     * The int cast truncates toward zero: a TempMax of 28.9 gives 28 and -0.5 gives 0, so the
     * chart sees whole degrees only.
     */
    @Override
    public int getHighDegree() {
        return (int) TempMax;
    }

    /**
     * Same truncation as the high value, so a low of -2.6 becomes -2, moving a negative reading
     * upward.
     */
    @Override
    public int getLowDegree() {
        return (int) TempMin;
    }

    /**
     * Returns a constant 0, since this item carries only a temperature range and no single current
     * value.
     */
    @Override
    public int getDegree() {
        return 0;
    }

    @Override
    public boolean isPast() {
        return false;
    }
}
