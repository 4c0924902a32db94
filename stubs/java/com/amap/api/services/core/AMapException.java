// Stand-in for the AMap SDK (com.amap.api), whose map needs native code no JVM loads: a search error; CODE_AMAP_SUCCESS is the result code of an answered search.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
