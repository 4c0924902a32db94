package com.david.weather.bean.event;

/**
 * Asks the pages of a tab to reload: position is the bottom-bar tab (MainFragment posts it on
 * reselect); id narrows it to one element page (ElementFragment posts position 2 with the
 * element ID).
 */
public class RefreshEvent {
    private int position;
    private String id;

    public RefreshEvent(int position) {
        this.position = position;
    }

    public RefreshEvent(int position, String id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
