/*
 * Wraps a seven-day forecast response as a creation time string and a list of Weather7Item
 * entries, with plain getters and setters.
 */
package com.david.weather.bean;

import java.util.List;

/**
 * 7日预报对象
 */

public class Weather7DayResult {


    private String CreateTime;
    private List<Weather7Item> Items;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<Weather7Item> getItems() {
        return Items;
    }

    public void setItems(List<Weather7Item> items) {
        Items = items;
    }
}
