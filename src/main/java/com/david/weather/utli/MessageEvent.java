package com.david.weather.utli;

/**
 * EventBus message carrying one code; MainActivity logs out on 11221122.
 */
public class MessageEvent {
    private int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageEvent{message=" + message + "}";
    }
}
