package com.david.weather.bean;

import com.david.weather.weight.weatherview.IBaseWeatherData;

/**
 * One hourly forecast cell, built by WeatherHourItem.convert. SingleWeatherView draws its
 * temperature, so like Weather24HourItem it has a single degree and no high/low.
 */
public class WeatherItem implements IBaseWeatherData {
    private String day;
    private String time;
    private String temp;
    private String weatherIcon;
    /**
     * Fifth constructor value; WeatherHourItem always passes "" and nothing reads it.
     */
    private String extra;
    private String windSpeed;
    private String windIcon;
    private String wdDay;
    private String weather;

    public WeatherItem(String day, String time, String temp, String weatherIcon, String extra,
                       String windSpeed, String windIcon, String wdDay, String weather) {
        this.day = day;
        this.time = time;
        this.temp = temp;
        this.weatherIcon = weatherIcon;
        this.extra = extra;
        this.windSpeed = windSpeed;
        this.windIcon = windIcon;
        this.wdDay = wdDay;
        this.weather = weather;
    }

    /**
     * Date as "MM/dd".
     */
    public String getDay() {
        return day;
    }

    /**
     * Hour label such as "08时".
     */
    public String getTime() {
        return time;
    }

    public String getTemp() {
        return temp;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    /**
     * Wind level with the "级" suffix.
     */
    public String getWindSpeed() {
        return windSpeed;
    }

    /**
     * Wind direction.
     */
    public String getWdDay() {
        return wdDay;
    }

    public String getWeather() {
        return weather;
    }

    @Override
    public int getHighDegree() {
        return 0;
    }

    @Override
    public int getLowDegree() {
        return 0;
    }

    /**
     * Truncated toward zero, like Weather24HourItem: "-3.7" gives -3.
     */
    @Override
    public int getDegree() {
        return (int) Double.parseDouble(temp);
    }

    @Override
    public boolean isPast() {
        return false;
    }
}
