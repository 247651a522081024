/*
 * Describes an image by original URL, thumbnail, local path and file size; instances come only
 * from the two factories, which leave the local path null and the size 0 until the setters run.
 */
package com.lorrorex.im.model;

public class ImageInfo {
    //原图
    private String originalUrl;
    //缩略图
    private String thumbnail;
    //本地路径
    private String localPath;
    //文件大小
    private int fileSize;

    /**
     * Takes thumbnail before originalUrl, the reverse of the field order, so the factories must
     * keep that argument order.
     */
    private ImageInfo(String thumbnail, String originalUrl, String localPath, int fileSize) {
        this.thumbnail = thumbnail;
        this.originalUrl = originalUrl;
        this.localPath = localPath;
        this.fileSize = fileSize;
    }

    public static ImageInfo of(String thumbnail, String originalUrl) {
        return new ImageInfo(thumbnail, originalUrl, null, 0);
    }

    /**
     * Uses one URI as both thumbnail and original, so both getters return the same string.
     */
    public static ImageInfo ofUrl(String uri) {
        return new ImageInfo(uri, uri, null, 0);
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }


    public String getThumbnail() {
        return thumbnail;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * An int holds sizes up to 2,147,483,647 bytes.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
