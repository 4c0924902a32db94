/*
 * Model for a daily weather summary: two Temp24 extreme-value records, the times at which several
 * daily extremes occurred, six ChartBean series and an observation time. Each series is a list of
 * label-and-value points that can feed a chart directly. The sample keys in the doc comment below
 * belong to Temp24, not to this class's own fields.
 */
package com.david.weather.bean;

import java.util.List;

public class Meteorological {
    /**
     * TEM_Max : 10.5
     * TEM_Max_OTime : 07:00:00
     * TEM_Min : 5.6
     * TEM_Min_OTime : 23:00:00
     */

    private Temp24 temp24Max;
    /**
     * Has the same Temp24 type as temp24Max, so it also exposes both the TEM_Max and TEM_Min
     * values along with their times.
     */
    private Temp24 temp24Min;
    private String maxWindTime;//当日最大风随机时间
    private String maxTempTime;//24小时最高气温时间
    private String maxWaterTime;//当日12小时最大降水量时间
    private String maxVisTime;//当日最小能见度时间
    /**
     * Each series is a ChartBean list in which X holds the point label and Y its numeric value.
     */
    private List<ChartBean> water;//当日累计降水
    private List<ChartBean> temp;//24小时气温
    private List<ChartBean> vis;//当日能见度
    private List<ChartBean> wind;//风随机图
    private List<ChartBean> tempMax;//当日最高气温
    private List<ChartBean> tempMin;//当日最小气温
    /**
     * Lower-case like the other fields of this class, unlike the capitalized names inside Temp24.
     */
    private String observtime;


    public Temp24 getTemp24Max() {
        return temp24Max;
    }

    public void setTemp24Max(Temp24 temp24Max) {
        this.temp24Max = temp24Max;
    }

    public Temp24 getTemp24Min() {
        return temp24Min;
    }

    public void setTemp24Min(Temp24 temp24Min) {
        this.temp24Min = temp24Min;
    }

    public String getMaxWindTime() {
        return maxWindTime;
    }

    public void setMaxWindTime(String maxWindTime) {
        this.maxWindTime = maxWindTime;
    }

    public String getMaxWaterTime() {
        return maxWaterTime;
    }

    public void setMaxWaterTime(String maxWaterTime) {
        this.maxWaterTime = maxWaterTime;
    }

    public String getMaxTempTime() {
        return maxTempTime;
    }

    public void setMaxTempTime(String maxTempTime) {
        this.maxTempTime = maxTempTime;
    }

    public String getMaxVisTime() {
        return maxVisTime;
    }

    public void setMaxVisTime(String maxVisTime) {
        this.maxVisTime = maxVisTime;
    }

    public List<ChartBean> getWater() {
        return water;
    }

    public void setWater(List<ChartBean> water) {
        this.water = water;
    }

    public List<ChartBean> getTemp() {
        return temp;
    }

    public void setTemp(List<ChartBean> temp) {
        this.temp = temp;
    }

    public List<ChartBean> getVis() {
        return vis;
    }

    public void setVis(List<ChartBean> vis) {
        this.vis = vis;
    }

    public List<ChartBean> getWind() {
        return wind;
    }

    public void setWind(List<ChartBean> wind) {
        this.wind = wind;
    }

    public String getObservtime() {
        return observtime;
    }

    public void setObservtime(String observtime) {
        this.observtime = observtime;
    }

    public List<ChartBean> getTempMax() {
        return tempMax;
    }

    public void setTempMax(List<ChartBean> tempMax) {
        this.tempMax = tempMax;
    }

    public List<ChartBean> getTempMin() {
        return tempMin;
    }

    public void setTempMin(List<ChartBean> tempMin) {
        this.tempMin = tempMin;
    }

    /**
     * Non-static inner class, so creating a Temp24 needs an enclosing Meteorological instance, as
     * in outer.new Temp24(); values and times are strings, as in the sample above.
     */
    public class Temp24 {
        private String TEM_Min;
        /**
         * Time-of-day strings in hour:minute:second form, as in the sample; each one pairs with
         * the value field just before it.
         */
        private String TEM_Min_OTime;
        private String TEM_Max;
        private String TEM_Max_OTime;

        public String getTEM_Min() {
            return TEM_Min;
        }

        public void setTEM_Min(String TEM_Min) {
            this.TEM_Min = TEM_Min;
        }

        public String getTEM_Min_OTime() {
            return TEM_Min_OTime;
        }

        public void setTEM_Min_OTime(String TEM_Min_OTime) {
            this.TEM_Min_OTime = TEM_Min_OTime;
        }

        public String getTEM_Max() {
            return TEM_Max;
        }

        public void setTEM_Max(String TEM_Max) {
            this.TEM_Max = TEM_Max;
        }

        public String getTEM_Max_OTime() {
            return TEM_Max_OTime;
        }

        public void setTEM_Max_OTime(String TEM_Max_OTime) {
            this.TEM_Max_OTime = TEM_Max_OTime;
        }

    }
}
