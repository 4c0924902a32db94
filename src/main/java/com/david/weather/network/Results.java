package com.david.weather.network;

/**
 * Envelope read without type (login, user info and the raw read-state calls); errorcode 0 is ok.
 */
public class Results<T> {
    private int errorcode;
    private String message;
    private T resultdata;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public T getResultdata() {
        return resultdata;
    }
}
