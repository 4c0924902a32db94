package com.david.weather.bean.event;

/**
 * position is public and also has a getter; both give the same value.
 */
public class ReadFileEvent {

    public ReadFileEvent(int position) {
        this.position = position;
    }

    public int position;

    public int getPosition() {
        return position;
    }
}
