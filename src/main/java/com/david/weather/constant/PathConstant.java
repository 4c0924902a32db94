/*
 * Holds one public static string that is not final, so any code can reassign it.
 */
package com.david.weather.constant;

public class PathConstant {
    public static String PATH="大连决策天气";

}
