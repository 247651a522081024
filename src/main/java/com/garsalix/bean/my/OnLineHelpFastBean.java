/*
 * One quick-help tool entry with icon, name, sort key, status, tool id and URL.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

public class OnLineHelpFastBean {

    /**
     * Each key equals its field name, so these annotations keep the JSON keys fixed even if a Java
     * field is renamed.
     */
    @SerializedName("icon")
    public String icon;
    @SerializedName("name")
    public String name;
    @SerializedName("sort")
    public int sort;
    @SerializedName("status")
    public int status;
    @SerializedName("toolId")
    public int toolId;
    @SerializedName("url")
    public String url;

}
