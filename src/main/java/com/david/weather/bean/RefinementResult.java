/*
 * Holds a refinement forecast result: a forecast time, a list of time strings, and table rows in
 * which each row maps string keys to string values.
 */
package com.david.weather.bean;

import java.util.LinkedHashMap;
import java.util.List;

public class RefinementResult {

    private String ForecastTime;
    private List<String> TimeList;
    /**
     * LinkedHashMap keeps keys in insertion order, so each row's columns iterate in the order they
     * were put in.
     */
    private List<LinkedHashMap<String,String>> TableData;

    public String getForecastTime() {
        return ForecastTime;
    }

    public void setForecastTime(String forecastTime) {
        ForecastTime = forecastTime;
    }

    public List<String> getTimeList() {
        return TimeList;
    }

    public void setTimeList(List<String> timeList) {
        TimeList = timeList;
    }

    public List<LinkedHashMap<String, String>> getTableData() {
        return TableData;
    }

    public void setTableData(List<LinkedHashMap<String, String>> tableData) {
        TableData = tableData;
    }
}
