/*
 * Holds one screenshot attached to a note: server ids and URLs, a key-point flag, a creation time
 * and local file paths. An instance can be filled in three ways: the no-argument constructor plus
 * setters, the nested Builder whose build() forwards to the all-fields constructor, or an Android
 * Parcel round trip through writeToParcel and CREATOR. Five fields carry Gson @Expose with
 * @SerializedName, so the JSON keys imageUrl and shotIndex land in imgUrl and imgIndex. The other
 * six fields are left out whenever Gson is set to exclude fields without @Expose.
 */
package com.garsalix.bean.errorbook;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Function: 笔记详情模式下的截屏对象
 */
public class ScreenShotInNoteDetail implements Parcelable, Cloneable {

    /**
     * 知识点ID
     */
    @Expose
    @SerializedName("topicId")
    private String topicId;
    /**
     * 笔记ID
     */
    private String csid;

    /**
     * 图片ID
     */
    @Expose
    @SerializedName("shotId")
    private String shotId;
    /**
     * 图片URL
     */
    @Expose
    @SerializedName("imageUrl")
    private String imgUrl;
    /**
     * 缩略图URL
     */
    @Expose
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    /**
     * 图片索引
     */
    @Expose
    @SerializedName("shotIndex")
    private String imgIndex;
    /**
     * 是否考点图片
     */
    private boolean isPoint;
    /**
     * 图片创建时间
     */
    private long createDate;

    /**
     * 该图片的本地路径
     */
    private String localPath;
    /**
     * 本地压缩图路径
     */
    private String localCompressedPath;

    /**
     * 描述
     */
    private String description;

    /**
     * Leaves every String null, isPoint false and createDate 0 until setters run; Gson can also
     * use this constructor to create instances before filling fields.
     */
    public ScreenShotInNoteDetail() {
    }

    /**
     * Makes a shallow copy through Object.clone; every field is a String, a boolean or a long, so
     * the copy shares nothing mutable with the source. The result is typed Object and callers cast
     * it; null comes back only if Object.clone throws, which it does not here because the class
     * implements Cloneable.
     */
    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCsid() {
        return csid;
    }

    public String getDescription() {
        return description;
    }

    public String getImgIndex() {
        return imgIndex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalCompressedPath() {
        return localCompressedPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getShotId() {
        return shotId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isPoint() {
        return isPoint;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgIndex(String imgIndex) {
        this.imgIndex = imgIndex;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalCompressedPath(String localCompressedPath) {
        this.localCompressedPath = localCompressedPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public void setShotId(String shotId) {
        this.shotId = shotId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicId);
        dest.writeString(this.csid);
        dest.writeString(this.shotId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.imgIndex);
        // The flag goes into the Parcel as one byte, 1 for true and 0 for false; the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isPoint ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createDate);
        dest.writeString(this.localPath);
        dest.writeString(this.localCompressedPath);
        dest.writeString(this.description);
    }

    /**
     * Argument order matches the field order of writeToParcel and of Builder.build(); the long
     * runs of String parameters let swapped arguments compile, which the Builder's named setters
     * avoid.
     */
    public ScreenShotInNoteDetail(String topicId, String csid, String shotId, String imgUrl, String thumbnailUrl, String imgIndex, boolean isPoint, long createDate, String localPath, String localCompressedPath, String description) {
        this.topicId = topicId;
        this.csid = csid;
        this.shotId = shotId;
        this.imgUrl = imgUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.imgIndex = imgIndex;
        this.isPoint = isPoint;
        this.createDate = createDate;
        this.localPath = localPath;
        this.localCompressedPath = localCompressedPath;
        this.description = description;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: six Strings, a byte, a long, then three
     * Strings. A null String written by writeString comes back as null.
     */
    protected ScreenShotInNoteDetail(Parcel in) {
        this.topicId = in.readString();
        this.csid = in.readString();
        this.shotId = in.readString();
        this.imgUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.imgIndex = in.readString();
        this.isPoint = in.readByte() != 0;
        this.createDate = in.readLong();
        this.localPath = in.readString();
        this.localCompressedPath = in.readString();
        this.description = in.readString();
    }

    /**
     * Parcelable requires this creator for unmarshalling; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ScreenShotInNoteDetail> CREATOR = new Parcelable.Creator<ScreenShotInNoteDetail>() {
        @Override
        public ScreenShotInNoteDetail createFromParcel(Parcel source) {
            return new ScreenShotInNoteDetail(source);
        }

        @Override
        public ScreenShotInNoteDetail[] newArray(int size) {
            return new ScreenShotInNoteDetail[size];
        }
    };


    /**
     * Collects values through chained setters that each return this, then creates the bean in one
     * call. Any value never set stays null, false or 0 in the result, and each build() call
     * constructs a new instance from the Builder's current values.
     */
    public static class Builder {

        private String topicId;
        private String csid;
        private String shotId;
        private String imgUrl;
        private String thumbnailUrl;
        private String imgIndex;
        private boolean isPoint;
        private long createDate;
        private String localPath;
        private String localCompressedPath;
        /**
         * Set by setDescription and passed as the last constructor argument, where it becomes
         * description.
         */
        private String descripition;

        public Builder setTopicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public Builder setCsid(String csid) {
            this.csid = csid;
            return this;
        }

        public Builder setShotId(String shotId) {
            this.shotId = shotId;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setImgIndex(String imgIndex) {
            this.imgIndex = imgIndex;
            return this;
        }

        public Builder setIsPoint(boolean isPoint) {
            this.isPoint = isPoint;
            return this;
        }

        public Builder setCreateDate(long createDate) {
            this.createDate = createDate;
            return this;
        }

        public Builder setLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder setLocalCompressedPath(String localCompressedPath) {
            this.localCompressedPath = localCompressedPath;
            return this;
        }

        public Builder setDescription(String description) {
            this.descripition = description;
            return this;
        }

        public ScreenShotInNoteDetail build() {
            return new ScreenShotInNoteDetail(topicId, csid, shotId, imgUrl, thumbnailUrl, imgIndex, isPoint, createDate, localPath, localCompressedPath, descripition);
        }

    }

}
