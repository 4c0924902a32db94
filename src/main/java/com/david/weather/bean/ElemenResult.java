/*
 * Response model for an element query that combines summary statistics, a flat station ranking,
 * leveled groups of stations and a time-range label. Rank and LevelData implement MultiItemEntity,
 * so a multi-type list adapter can tell them apart by getItemType, which returns RANK_TYPE or
 * LEVEL_TYPE respectively. LevelData nests its own list of Rank entries, and StatisticsInfo
 * carries a list of CountBean key-count pairs. Field names match the capitalized keys in the
 * sample payloads.
 */
package com.david.weather.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ElemenResult {
    /**
     * StatisticsInfo : {"MaxRain":null,"MaxRainStation":null,"AvgRain":"2.0","HasRainStationNums":3,"TotalStationNums":93}
     * RankingData : [{"StationNum":"A2475","StationName":"旅顺正海","ValueData":"0.1"}]
     */

    private StatisticsInfo StatisticsInfo;
    /**
     * Stations in the order received; each entry reports RANK_TYPE as its item type.
     */
    private List<Rank> RankingData;
    /**
     * Grouped view of stations; each LevelData holds a Title, a Count and its own Rank list.
     */
    private List<LevelData> LevelDataInfo;
    /**
     * Label for the period the statistics cover, passed through as received.
     */
    private String TimeRange;
    /**
     * Item-type keys returned by getItemType; a multi-type adapter tells rows apart by them, so
     * the two values must stay distinct.
     */
    public static final int RANK_TYPE = 0;//排名
    public static final int LEVEL_TYPE = 1;//分级

    public StatisticsInfo getStatisticsInfo() {
        return StatisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfo statisticsInfo) {
        StatisticsInfo = statisticsInfo;
    }

    public List<Rank> getRankingData() {
        return RankingData;
    }

    public void setRankingData(List<Rank> rankingData) {
        RankingData = rankingData;
    }

    public List<LevelData> getLevelDataInfo() {
        return LevelDataInfo;
    }

    public void setLevelDataInfo(List<LevelData> levelDataInfo) {
        LevelDataInfo = levelDataInfo;
    }

    public String getTimeRange() {
        return TimeRange;
    }

    public void setTimeRange(String timeRange) {
        TimeRange = timeRange;
    }

    /**
     * Summary block in which rainfall and extreme values are strings that can be null, as MaxRain
     * is in the sample, while the two station counts are ints that read 0 when never set.
     */
    public static class StatisticsInfo {
        /**
         * MaxRain : null
         * MaxRainStation : null
         * AvgRain : 2.0
         * HasRainStationNums : 3
         * TotalStationNums : 93
         * MaxHourRain :
         * MaxHourRainStation : []
         * MaxHourRainTime :
         */

        private String MaxRain;
        private String MaxRainStation;
        private String AvgRain;
        private int HasRainStationNums;
        private int TotalStationNums;
        private String MaxHourRain;
        /**
         * Max and min value fields are absent from the sample payload above and stay null until
         * set.
         */
        private String MaxValueStation;
        private String MaxValue;
        private String MinValueStation;
        private String MinValue;
        private String MaxHourRainTime;
        /**
         * Holds several station names, unlike the single-string MaxRainStation, matching the empty
         * array in the sample.
         */
        private List<String> MaxHourRainStation;
        /**
         * Key-count pairs such as the one shown on CountBean.
         */
        private List<CountBean> CountList;

        public String getMaxHourRain() {
            return MaxHourRain;
        }

        public void setMaxHourRain(String maxHourRain) {
            MaxHourRain = maxHourRain;
        }

        public List<String> getMaxHourRainStation() {
            return MaxHourRainStation;
        }

        public void setMaxHourRainStation(List<String> maxHourRainStation) {
            MaxHourRainStation = maxHourRainStation;
        }

        public String getMaxHourRainTime() {
            return MaxHourRainTime;
        }

        public void setMaxHourRainTime(String maxHourRainTime) {
            MaxHourRainTime = maxHourRainTime;
        }

        public int getTotalStationNums() {
            return TotalStationNums;
        }

        public void setTotalStationNums(int totalStationNums) {
            TotalStationNums = totalStationNums;
        }

        public int getHasRainStationNums() {
            return HasRainStationNums;
        }

        public void setHasRainStationNums(int hasRainStationNums) {
            HasRainStationNums = hasRainStationNums;
        }

        public String getAvgRain() {
            return AvgRain;
        }

        public void setAvgRain(String avgRain) {
            AvgRain = avgRain;
        }

        public String getMaxRain() {
            return MaxRain;
        }

        public void setMaxRain(String maxRain) {
            MaxRain = maxRain;
        }

        public String getMaxRainStation() {
            return MaxRainStation;
        }

        public void setMaxRainStation(String maxRainStation) {
            MaxRainStation = maxRainStation;
        }

        public List<CountBean> getCountList() {
            return CountList;
        }

        public void setCountList(List<CountBean> countList) {
            CountList = countList;
        }

        public String getMaxValueStation() {
            return MaxValueStation;
        }

        public void setMaxValueStation(String maxValueStation) {
            MaxValueStation = maxValueStation;
        }

        public String getMaxValue() {
            return MaxValue;
        }

        public void setMaxValue(String maxValue) {
            MaxValue = maxValue;
        }

        public String getMinValueStation() {
            return MinValueStation;
        }

        public void setMinValueStation(String minValueStation) {
            MinValueStation = minValueStation;
        }

        public String getMinValue() {
            return MinValue;
        }

        public void setMinValue(String minValue) {
            MinValue = minValue;
        }
    }

    /**
     * One station row; getItemType returns RANK_TYPE whether the Rank sits in RankingData or
     * inside a LevelData group.
     */
    public static class Rank implements MultiItemEntity {
        /**
         * StationNum : A2475
         * StationName : 旅顺正海
         * ValueData : 0.1
         */

        private String StationNum;
        private String StationName;
        private String ValueData;
        /**
         * Not part of the sample payload; it is set through setNum by whatever code fills the
         * list.
         */
        private int num;

        public String getStationNum() {
            return StationNum;
        }

        public void setStationNum(String stationNum) {
            StationNum = stationNum;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String stationName) {
            StationName = stationName;
        }

        public String getValueData() {
            return ValueData;
        }

        public void setValueData(String valueData) {
            ValueData = valueData;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public int getItemType() {
            return RANK_TYPE;
        }
    }

    /**
     * Group row carrying its own Count and DataList; getItemType returns LEVEL_TYPE.
     */
    public static class LevelData implements MultiItemEntity {
        private String Title;
        private int Count;
        private List<Rank> DataList;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public List<Rank> getDataList() {
            return DataList;
        }

        public void setDataList(List<Rank> dataList) {
            DataList = dataList;
        }

        @Override
        public int getItemType() {
            return LEVEL_TYPE;
        }
    }

    /**
     * A labeled count; Count is an int and reads 0 when never set.
     */
    public static class CountBean {
        /**
         * Key : 累计雨量
         * Count : 2
         */

        private String Key;
        private int Count;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }
    }
}
