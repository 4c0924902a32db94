/*
 * Holds one station's id and name as strings plus its longitude and latitude as doubles. The
 * coordinates default to 0.0 until set, and the setters accept any value with no range check.
 */
package com.david.weather.bean;

public class StationInfoItem {

    private String StationId;
    private String StationName;
    private double Longitude;
    private double Latitude;

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }
}
