/*
 * Wraps an hourly forecast response: a creation time string and the list of Weather24HourItem
 * readings. Both are passed through unchanged by their getters and setters.
 */
package com.david.weather.bean;

import java.util.List;

public class Weather24HourResult {

    private String CreateTime;
    private List<Weather24HourItem> DataList;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<Weather24HourItem> getDataList() {
        return DataList;
    }

    public void setDataList(List<Weather24HourItem> dataList) {
        DataList = dataList;
    }
}
