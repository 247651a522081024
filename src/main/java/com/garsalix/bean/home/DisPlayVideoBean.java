/*
 * Parcelable holder for a single video entry, so it can be passed between Android components. The
 * outer writeToParcel writes only value, as a nested Parcelable, and the Parcel constructor reads
 * it back. ValueBean writes its five fields in a fixed order, and its own Parcel constructor reads
 * them in that same order. Each CREATOR hands the matching constructor to the framework.
 */
package com.garsalix.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsalix.common.base.BaseData;

public class DisPlayVideoBean extends BaseData implements Parcelable {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only value crosses the parcel, and anything inherited from BaseData is not written, so
        // it arrives with its default value after unparcelling. A null value is written as a null
        // marker and reads back as null.
        dest.writeParcelable(this.value, flags);
    }

    public DisPlayVideoBean() {
    }

    protected DisPlayVideoBean(Parcel in) {
        // Uses ValueBean's class loader so the nested type can be found when the parcel is read in
        // another component.
        this.value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DisPlayVideoBean> CREATOR = new Parcelable.Creator<DisPlayVideoBean>() {
        @Override
        public DisPlayVideoBean createFromParcel(Parcel source) {
            return new DisPlayVideoBean(source);
        }

        @Override
        public DisPlayVideoBean[] newArray(int size) {
            return new DisPlayVideoBean[size];
        }
    };

    public static class ValueBean implements Parcelable {

        private int id;
        private String sourceName;
        private String videoLink;
        private String coverLink;
        private String turnLink;

        public String getCoverLink() {
            return coverLink;
        }

        public int getId() {
            return id;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getTurnLink() {
            return turnLink;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setCoverLink(String coverLink) {
            this.coverLink = coverLink;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setTurnLink(String turnLink) {
            this.turnLink = turnLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the wire format: id, sourceName, videoLink, coverLink, turnLink.
            // Adding or reordering a field here must be mirrored in the Parcel constructor, or
            // later strings shift into the wrong fields.
            dest.writeInt(this.id);
            dest.writeString(this.sourceName);
            dest.writeString(this.videoLink);
            dest.writeString(this.coverLink);
            dest.writeString(this.turnLink);
        }

        public ValueBean() {
        }

        protected ValueBean(Parcel in) {
            this.id = in.readInt();
            this.sourceName = in.readString();
            this.videoLink = in.readString();
            this.coverLink = in.readString();
            this.turnLink = in.readString();
        }

        public static final Parcelable.Creator<ValueBean> CREATOR = new Parcelable.Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                return new ValueBean(source);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
    }
}
