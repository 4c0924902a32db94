package com.david.weather.weight.weatherview;

/**
 * One entry of a temperature curve. SingleWeatherView draws getDegree; WeatherView draws
 * getHighDegree and getLowDegree.
 */
public interface IBaseWeatherData {

    int getHighDegree();

    int getLowDegree();

    int getDegree();

    /**
     * Past entries are drawn in the past colours.
     */
    boolean isPast();
}
