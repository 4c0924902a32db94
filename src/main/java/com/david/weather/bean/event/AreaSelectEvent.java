package com.david.weather.bean.event;

/**
 * Description: 区域切换事件
 */
public class AreaSelectEvent {
}
