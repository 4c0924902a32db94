/*
 * Represents one weather warning as eleven strings and implements Parcelable so it can be written
 * to an Android Parcel and rebuilt from it. The strings cover the collection time, area, forecast
 * source, type, level, content, title, Aging and three image names. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two therefore form one contract, while the getters and setters just store
 * and return values.
 */
package com.david.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预警对象
 */

public class Warn implements Parcelable {

    private String CollectTime;
    private String Area;
    private String FctSource;
    private String WarningType;
    private String WarningLevel;
    private String WarningContent;
    private String Title;
    private String Aging;
    private String ImageName;
    private String ImageNameMiddel;
    private String ImageNameBig;

    public String getCollectTime() {
        return CollectTime;
    }

    public void setCollectTime(String collectTime) {
        CollectTime = collectTime;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getFctSource() {
        return FctSource;
    }

    public void setFctSource(String fctSource) {
        FctSource = fctSource;
    }

    public String getWarningType() {
        return WarningType;
    }

    public void setWarningType(String warningType) {
        WarningType = warningType;
    }

    public String getWarningLevel() {
        return WarningLevel;
    }

    public void setWarningLevel(String warningLevel) {
        WarningLevel = warningLevel;
    }

    public String getWarningContent() {
        return WarningContent;
    }

    public void setWarningContent(String warningContent) {
        WarningContent = warningContent;
    }

    public String getAging() {
        return Aging;
    }

    public void setAging(String aging) {
        Aging = aging;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getImageNameMiddel() {
        return ImageNameMiddel;
    }

    public void setImageNameMiddel(String imageNameMiddel) {
        ImageNameMiddel = imageNameMiddel;
    }

    public String getImageNameBig() {
        return ImageNameBig;
    }

    public void setImageNameBig(String imageNameBig) {
        ImageNameBig = imageNameBig;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so each write here must line up with the read at
        // the same position in Warn(Parcel); a new field has to be added to both at matching
        // positions.
        dest.writeString(this.CollectTime);
        dest.writeString(this.Area);
        dest.writeString(this.FctSource);
        dest.writeString(this.WarningType);
        dest.writeString(this.WarningLevel);
        dest.writeString(this.WarningContent);
        dest.writeString(this.Title);
        dest.writeString(this.Aging);
        dest.writeString(this.ImageName);
        dest.writeString(this.ImageNameMiddel);
        dest.writeString(this.ImageNameBig);
    }

    /**
     * Lets an empty Warn be created and then filled through setters, alongside the Parcel
     * constructor.
     */
    public Warn() {
    }

    /**
     * Reads back in exactly the write order; writeString and readString carry nulls, so a field
     * left unset comes back as null.
     */
    protected Warn(Parcel in) {
        this.CollectTime = in.readString();
        this.Area = in.readString();
        this.FctSource = in.readString();
        this.WarningType = in.readString();
        this.WarningLevel = in.readString();
        this.WarningContent = in.readString();
        this.Title = in.readString();
        this.Aging = in.readString();
        this.ImageName = in.readString();
        this.ImageNameMiddel = in.readString();
        this.ImageNameBig = in.readString();
    }

    /**
     * The Android framework finds this field by name to rebuild Warn objects, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Warn> CREATOR = new Creator<Warn>() {
        @Override
        public Warn createFromParcel(Parcel source) {
            return new Warn(source);
        }

        @Override
        public Warn[] newArray(int size) {
            return new Warn[size];
        }
    };
}
