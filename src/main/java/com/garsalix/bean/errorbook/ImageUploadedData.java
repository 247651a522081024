/*
 * Both addresses stay null unless they are filled from outside the class, as there are getters but
 * no setters.
 */
package com.garsalix.bean.errorbook;

/**
 * One uploaded picture: its address and the address of its thumbnail.
 */
public class ImageUploadedData {

    private String url;
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
