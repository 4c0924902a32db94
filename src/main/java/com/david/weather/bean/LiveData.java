/*
 * Current-conditions snapshot with observation time, weather text and icon file, temperature,
 * precipitation, humidity, an air-quality label and index, visibility, and two-minute average
 * wind. Types are mixed: TEM and wind speed are doubles and AQI is an int, while the other numeric
 * readings stay strings that callers must parse.
 */
package com.david.weather.bean;

public class LiveData {
    /**
     * ObservTime : 2018-10-16 21:00:00
     * Weather : 晴
     * TEM : -0.6
     * PRE : 0
     * RHU : 74
     * Air : 优
     * AQI : 30
     * VIS_HOR_10MI : 4.7
     * WeatherIcon : 1.png
     */

    private String ObservTime;
    private String Weather;
    private double TEM;
    private String PRE;
    private String RHU;
    private String Air;
    private int AQI;
    private String VIS_HOR_10MI;
    private String WeatherIcon;
    /**
     * The wind fields do not appear in the sample payload; speed is a double and direction a
     * string, and they read 0.0 and null when never set.
     */
    private double WIN_S_Avg_2mi;
    private String WIN_D_Avg_2mi;

    public double getWIN_S_Avg_2mi() {
        return WIN_S_Avg_2mi;
    }

    public void setWIN_S_Avg_2mi(double WIN_S_Avg_2mi) {
        this.WIN_S_Avg_2mi = WIN_S_Avg_2mi;
    }

    public String getWIN_D_Avg_2mi() {
        return WIN_D_Avg_2mi;
    }

    public void setWIN_D_Avg_2mi(String WIN_D_Avg_2mi) {
        this.WIN_D_Avg_2mi = WIN_D_Avg_2mi;
    }

    public String getAir() {
        return Air;
    }

    public void setAir(String air) {
        Air = air;
    }

    public int getAQI() {
        return AQI;
    }

    public void setAQI(int AQI) {
        this.AQI = AQI;
    }

    public double getTEM() {
        return TEM;
    }

    public void setTEM(double TEM) {
        this.TEM = TEM;
    }

    /**
     * The accessors are spelled getWeathercIcon and setWeathercIcon but read and write the
     * WeatherIcon field, which the sample gives as an icon file name.
     */
    public String getWeathercIcon() {
        return WeatherIcon;
    }

    public void setWeathercIcon(String weathercIcon) {
        WeatherIcon = weathercIcon;
    }

    public String getPRE() {
        return PRE;
    }

    public void setPRE(String PRE) {
        this.PRE = PRE;
    }

    public String getRHU() {
        return RHU;
    }

    public void setRHU(String RHU) {
        this.RHU = RHU;
    }

    public String getVIS_HOR_10MI() {
        return VIS_HOR_10MI;
    }

    public void setVIS_HOR_10MI(String VIS_HOR_10MI) {
        this.VIS_HOR_10MI = VIS_HOR_10MI;
    }

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }

    public String getWeather() {
        return Weather;
    }

    public void setWeather(String weather) {
        Weather = weather;
    }
}
