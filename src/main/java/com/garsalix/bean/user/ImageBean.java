/*
 * Writes path and then selected as a byte, and the Parcel constructor reads them back in that same
 * order.
 */
package com.garsalix.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local picture and whether it is picked; Parcelable so lists of it travel in an Intent.
 */
public class ImageBean implements Parcelable {

    private String path;
    private boolean selected;

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        path = in.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order has to match the Parcel constructor, or path and selected would be read from
        // the wrong slots.
        dest.writeString(path);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an ImageBean from a Parcel; newArray
     * returns an empty array of the requested size.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
