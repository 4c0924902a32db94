/*
 * Model for a weather element group: a display name plus the child options under it, each pairing
 * a server ID with a label as the sample shows. Only ChildElement is Parcelable, so a single
 * chosen option can be passed to another screen, while Element itself does not implement
 * Parcelable.
 */
package com.david.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Element {
    /**
     * DisplayName : 累计降水
     * ChildrenList : [{"ID":"RWA_24H_ACCU_TPHT_Q_PPT","DisplayName":"过去1小时"},{"ID":"RWA_24H_ACCU_OY_Q_PPT","DisplayName":"过去6小时"},{"ID":"RWA_24H_ACCU_Q_PPT","DisplayName":"过去24小时"}]
     */

    private String DisplayName;
    /**
     * Children keep the order received; the sample lists them from the shortest period to the
     * longest.
     */
    private List<ChildElement> ChildrenList;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public List<ChildElement> getChildrenList() {
        return ChildrenList;
    }

    public void setChildrenList(List<ChildElement> childrenList) {
        ChildrenList = childrenList;
    }

    public static class ChildElement implements Parcelable {
        /**
         * ID : RWA_24H_ACCU_TPHT_Q_PPT
         * DisplayName : 过去1小时
         */

        private String ID;
        private String DisplayName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ID and then DisplayName; the Parcel constructor must read them back in that same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ID);
            dest.writeString(this.DisplayName);
        }

        public ChildElement() {
        }

        protected ChildElement(Parcel in) {
            this.ID = in.readString();
            this.DisplayName = in.readString();
        }

        /**
         * Required by Parcelable; it rebuilds a ChildElement through the protected Parcel
         * constructor and creates typed arrays of the requested size.
         */
        public static final Parcelable.Creator<ChildElement> CREATOR = new Parcelable.Creator<ChildElement>() {
            @Override
            public ChildElement createFromParcel(Parcel source) {
                return new ChildElement(source);
            }

            @Override
            public ChildElement[] newArray(int size) {
                return new ChildElement[size];
            }
        };
    }
}
