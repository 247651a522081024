/*
 * Public mutable fields carry share text, page and image URLs, plus a show flag.
 */
package com.garsalix.bean.share;

public class ShareWebBean {
    public String title;
    public String description;
    public String shareUrl;
    public String imageUrl;
    public boolean isShow;
}
