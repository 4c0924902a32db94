/*
 * Generic wrapper that pairs a creation-time string with a list of T items; Items stays null until
 * setItems is called.
 */
package com.david.weather.bean;

import java.util.List;

public class WeatherResult<T> {

    private String CreateTime;
    private List<T> Items;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<T> getItems() {
        return Items;
    }

    public void setItems(List<T> Items) {
        this.Items = Items;
    }

}
