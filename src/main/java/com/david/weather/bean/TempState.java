/*
 * Holds a single private name string that has no accessor.
 */
package com.david.weather.bean;

public class TempState {

    private String name;
}
