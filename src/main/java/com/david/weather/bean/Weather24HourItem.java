/*
 * Holds one hourly weather reading as strings and supplies it to a weather chart through
 * IBaseWeatherData. convert compares ObservTime with the device clock to fill the date label and
 * the past flag. It must run before getDate or isPast are read, or those stay null and false.
 */
package com.david.weather.bean;

import com.david.weather.weight.weatherview.IBaseWeatherData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 24小时专业数据
 */

public class Weather24HourItem implements IBaseWeatherData {

    private String ObservTime;
    private String Tem;
    private String Rain;
    private String Speed;
    private String Direction;
    private String Weather;
    private String WeatherIcon;
    private String SpeedLevel;

    // 拓展的日期, 当前时刻则显示现在
    private String date;
    private boolean past;

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }

    public String getTem() {
        return Tem;
    }

    public void setTem(String tem) {
        Tem = tem;
    }

    public String getRain() {
        return Rain;
    }

    public void setRain(String rain) {
        Rain = rain;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getWeather() {
        return Weather;
    }

    public void setWeather(String weather) {
        Weather = weather;
    }

    public String getWeatherIcon() {
        return WeatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPast(boolean past) {
        this.past = past;
    }

    public String getSpeedLevel() {
        return SpeedLevel;
    }

    public void setSpeedLevel(String speedLevel) {
        SpeedLevel = speedLevel;
    }

    /**
     * Example: with the clock in hour 14 today, an ObservTime in hour 14 today gives 现在, one in
     * hour 15 today gives 15时, and one in hour 14 of another day gives 14时.
     */
    public void convert() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date currentDate = new Date();
        String currentHH = dateFormat.format(currentDate);
        String currentDay = dateFormatDay.format(currentDate);

        String date1 = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat simpleDateFormatHH = new SimpleDateFormat("HH时", Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(this.ObservTime);
            String parseHH = dateFormat.format(parse);
            String parseDay = dateFormatDay.format(parse);

            date1 = !parseHH.equals(currentHH) || !parseDay.equals
                    (currentDay) ? simpleDateFormatHH.format(parse) : "现在";

            // Compares exact instants, not hours, so a reading earlier in the current hour counts
            // as past while still labelled 现在.
            if (parse.compareTo(currentDate) < 0) {
                setPast(true);
            } else {
                setPast(false);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs even after a ParseException, so an unparsable ObservTime leaves an empty label and
        // past keeps its previous value.
        this.date = date1;

    }

    /**
     * An hourly reading carries a single temperature, so the high and low values are fixed at 0.
     */
    @Override
    public int getHighDegree() {
        return 0;
    }

    @Override
    public int getLowDegree() {
        return 0;
    }

    @Override
    public int getDegree() {
        // The cast truncates toward zero, so 21.7 gives 21 and -3.5 gives -3; a null or
        // non-numeric Tem makes parseDouble throw.
        return (int) Double.parseDouble(Tem);
    }

    @Override
    public boolean isPast() {
        return this.past;
    }
}
