/*
 * One hourly observation row with time, temperature, humidity, wind speed and direction, and
 * one-hour precipitation. Every reading is kept as a String even though the sample values are
 * numeric, so callers must parse them before doing arithmetic or charting.
 */
package com.david.weather.bean;

public class HourInfoItem {
    /**
     * ObservTime : 2018-10-09 19:00:00
     * TEM : 0
     * RHU : 46
     * Speed : 7.62
     * Direction : 226
     * PRE_1h : 0
     */

    private String ObservTime;
    private String TEM;
    private String RHU;
    private String Speed;
    private String Direction;
    /**
     * The getter and setter keep the underscored name so it lines up with the PRE_1h key in the
     * sample.
     */
    private String PRE_1h;

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }

    public String getTEM() {
        return TEM;
    }

    public void setTEM(String TEM) {
        this.TEM = TEM;
    }

    public String getRHU() {
        return RHU;
    }

    public void setRHU(String RHU) {
        this.RHU = RHU;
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

    public String getPRE_1h() {
        return PRE_1h;
    }

    public void setPRE_1h(String PRE_1h) {
        this.PRE_1h = PRE_1h;
    }
}
