/*
 * Holds one hourly forecast entry as nine strings plus an int, set and read through plain
 * accessors, and turns it into a display WeatherItem through convert. convert reads ForecastTime,
 * Temp, WeatherIcon, WS, WindIcon, WD and Weather; the other fields are only carried by their
 * accessors.
 */
package com.david.weather.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeatherHourItem {

    /**
     * Expected in yyyy-MM-dd HH:mm:ss form, because convert parses it with exactly that pattern to
     * derive the date and hour labels.
     */
    private String ForecastTime;
    private int Aging;
    private String Temp;
    private String WD;
    private String WS;
    private String RH;
    private String Weather;
    private String WeatherIcon;
    private String WDDay;
    private String WindIcon;

    public String getWDDay() {
        return WDDay;
    }

    public void setWDDay(String WDDay) {
        this.WDDay = WDDay;
    }

    public int getAging() {
        return Aging;
    }

    public void setAging(int Aging) {
        this.Aging = Aging;
    }

    public String getForecastTime() {
        return ForecastTime;
    }

    public void setForecastTime(String ForecastTime) {
        this.ForecastTime = ForecastTime;
    }

    public String getTemp() {
        return Temp;
    }

    public void setTemp(String Temp) {
        this.Temp = Temp;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getWindIcon() {
        return WindIcon;
    }

    public void setWindIcon(String windIcon) {
        WindIcon = windIcon;
    }

    public String getWS() {
        return WS;
    }

    public void setWS(String WS) {
        this.WS = WS;
    }

    public String getRH() {
        return RH;
    }

    public void setRH(String RH) {
        this.RH = RH;
    }

    public String getWeather() {
        return Weather;
    }

    public void setWeather(String Weather) {
        this.Weather = Weather;
    }

    public String getWeatherIcon() {
        return WeatherIcon;
    }

    public void setWeatherIcon(String WeatherIcon) {
        this.WeatherIcon = WeatherIcon;
    }

    public WeatherItem convert(){
        SimpleDateFormat dateDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dateSDF = new SimpleDateFormat("MM/dd",Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("HH时",Locale.getDefault());
        String date = "";
        String time = "";
        // On a ParseException the stack trace is printed and date and time stay empty strings, so
        // a WeatherItem is still returned.
        try {
            Date parse = dateDF.parse(ForecastTime);
            // Example: a ForecastTime whose clock part is 14:30:00 gives time "14时", and its month
            // and day give date in MM/dd form.
            date = dateSDF.format(parse);
            time = sdf.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Wind speed gets the 级 suffix, so WS "3" becomes "3级"; the fifth argument is always an
        // empty string.
        return new WeatherItem(date,time,Temp,WeatherIcon,"",WS+"级",WindIcon,WD,Weather);
    }


}
