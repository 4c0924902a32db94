/*
 * Carries one StationInfoItem, given to the constructor and replaceable with setInfoItem; the
 * field is package-private rather than private.
 */
package com.david.weather.bean.event;

import com.david.weather.bean.StationInfoItem;

public class MarkerSelectEvent {

    public MarkerSelectEvent(StationInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    StationInfoItem infoItem;

    public StationInfoItem getInfoItem() {
        return infoItem;
    }

    public void setInfoItem(StationInfoItem infoItem) {
        this.infoItem = infoItem;
    }
}
