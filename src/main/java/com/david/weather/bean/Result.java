package com.david.weather.bean;

/**
 * Envelope of most server replies: type 1 is success, errorcode 0 is ok and 1122 means the
 * account is logged in on too many devices. JSON names are the field names.
 */
public class Result<T> {
    private int type;
    private int errorcode;
    private String message;
    private T resultdata;

    public int getType() {
        return type;
    }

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
