/*
 * Serializable record for one goods entry, with each JSON key pinned by @SerializedName so that
 * renaming a Java field keeps the same key.
 */
package com.garsalix.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmotionalGoldCoinGoodsListBean implements Serializable{

    @SerializedName("goodsItemId")
    public int goodsItemId;
    /**
     * The price is a whole int, so no fractional amount fits.
     */
    @SerializedName("goodsPrice")
    public int goodsPrice;
    @SerializedName("id")
    public int id;
    @SerializedName("showSort")
    public int showSort;
    @SerializedName("version")
    public int version;
    @SerializedName("iconLink")
    public String iconLink;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("iconCode")
    public String iconCode;

}
