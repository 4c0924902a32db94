// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;
    private final String district;
    private final String township;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String city, String district, String township, StreetNumber streetNumber) {
        this.city = city;
        this.district = district;
        this.township = township;
        this.streetNumber = streetNumber;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
