/*
 * Holds a cached forecast day with the same weather, icon and wind string fields as Weather7Item,
 * plus an extra WeatherDay string. Here the high and low temperatures are stored as ints. It does
 * not implement IBaseWeatherData and has no conversion logic, and every getter and setter stores
 * or returns its field as is.
 */
package com.david.weather.bean;

/**
 * 天气加载后缓存对象
 */

public class WeatherDayItem {
    private String WeatherDay; //7日天气时间
    /**
     * ForecastTime is kept alongside WeatherDay as its own string; neither is parsed here.
     */
    private String ForecastTime;
    /**
     * Despite the similar spelling, WeaterDay is a separate field from WeatherDay, so getWeaterDay
     * and getWeatherDay return different values.
     */
    private String WeaterDay;
    private String WeathercDayIcon;
    private String WeatherNight;
    private String WeatherNightIcon;
    /**
     * Ints here, while Weather7Item holds doubles, so moving a value across needs an explicit cast
     * or rounding, and any fraction is lost.
     */
    private int TempMax;
    private int TempMin;
    private String WSDay;
    private String WDDay;
    private String WDDayIcon;
    private String WSNight;
    private String WDNight;
    private String WDNightIcon;

    public String getWeatherDay() {
        return WeatherDay;
    }

    public void setWeatherDay(String weatherDay) {
        WeatherDay = weatherDay;
    }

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

    public int getTempMax() {
        return TempMax;
    }

    public void setTempMax(int tempMax) {
        TempMax = tempMax;
    }

    public int getTempMin() {
        return TempMin;
    }

    public void setTempMin(int tempMin) {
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
}
