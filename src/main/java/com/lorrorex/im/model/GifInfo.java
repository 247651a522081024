/*
 * Describes a GIF emoticon by its URL and an icon code, both bound to JSON keys of the same name.
 */
package com.lorrorex.im.model;

import com.google.gson.annotations.SerializedName;

//GIF表情实体类
public class GifInfo {
    /**
     * url地址
     **/
    @SerializedName("url")
    private String url;

    /**
     * 图片编码
     **/
    @SerializedName("iconCode")
    private String iconCode;

    public GifInfo(String url, String iconCode) {
        this.url = url;
        this.iconCode = iconCode;
    }

    public static GifInfo fromUrl(String gifUrl) {
        // Builds an instance from a URL alone; getIconCode then returns null.
        return new GifInfo(gifUrl, null);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Equivalent to calling the constructor with both values.
     */
    public static GifInfo of(String gifUrl, String iconCode) {
        return new GifInfo(gifUrl, iconCode);
    }

    public String getIconCode() {
        return iconCode;
    }
}
