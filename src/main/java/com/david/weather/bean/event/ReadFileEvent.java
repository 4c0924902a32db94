package com.david.weather.bean.event;

/**
 * position is public and also has a getter; both give the same value. id is the file's ID, so a
 * list can tell whether the position is one of its own files.
 */
public class ReadFileEvent {

    public ReadFileEvent(int position, String id) {
        this.position = position;
        this.id = id;
    }

    public int position;

    private String id;

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
