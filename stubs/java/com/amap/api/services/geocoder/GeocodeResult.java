// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a forward-geocode answer (the app asks none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
