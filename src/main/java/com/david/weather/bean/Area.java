/*
 * Parcelable area record holding a code, a display name, an image URL and longitude/latitude, all
 * as strings, so a selected area can be passed between Android components in Intents or Bundles.
 * CREATOR rebuilds instances from a Parcel through the protected constructor.
 */
package com.david.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Area implements Parcelable {
    private String AreaCode;
    private String AreaName;
    private String ImgURL;
    private String Lon;
    private String Lat;

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    /**
     * Substitutes the full name 金普新区 for the stored short form 金普; every other name, including
     * null, is returned unchanged.
     */
    public String getAreaName() {
        if ("金普".equals(AreaName))
            return "金普新区";
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public Object getImgURL() {
        return ImgURL;
    }

    public void setImgURL(String imgURL) {
        ImgURL = imgURL;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because adding or reordering a
     * field in only one place shifts every later value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AreaCode);
        dest.writeString(this.AreaName);
        dest.writeString(this.ImgURL);
        dest.writeString(this.Lon);
        dest.writeString(this.Lat);
    }

    public Area() {
    }

    protected Area(Parcel in) {
        this.AreaCode = in.readString();
        this.AreaName = in.readString();
        this.ImgURL = in.readString();
        this.Lon = in.readString();
        this.Lat = in.readString();
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
