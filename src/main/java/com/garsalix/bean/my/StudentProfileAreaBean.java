/*
 * Represents one city-area option. The JSON keys id and name map to cityAreaId and cityAreaName,
 * and nameInitials holds the name's initial letters.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

public class StudentProfileAreaBean {
    /**
     * id
     */
    @SerializedName("id")
    public int cityAreaId;

    /**
     * name
     */
    @SerializedName("name")
    public String cityAreaName;

    /**
     * 首字母
     */
    public String nameInitials;

}
