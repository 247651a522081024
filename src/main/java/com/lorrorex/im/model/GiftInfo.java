/*
 * Deprecated mutable holder for a gift's name, count and icon URL, used as the content of the
 * deprecated gift message.
 */
package com.lorrorex.im.model;

@Deprecated
public class GiftInfo {
    private String name;
    /**
     * Stays 0 until setCount is called.
     */
    private int count;
    private String iconUrl;

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCount() {
        return count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
