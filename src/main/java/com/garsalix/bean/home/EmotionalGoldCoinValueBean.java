/*
 * One grouped entry of the EmotionalGoldCoinResult list, with its own name, price, type, icon and
 * sort key, plus the nested goods entries under goodsList.
 */
package com.garsalix.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmotionalGoldCoinValueBean implements Serializable {

    @SerializedName("goodsItemName")
    public String goodsItemName;
    @SerializedName("goodsItemPrice")
    public int goodsItemPrice;
    @SerializedName("goodsItemType")
    public int goodsItemType;
    @SerializedName("id")
    public int id;
    @SerializedName("itemIconCode")
    public String itemIconCode;
    @SerializedName("itemIconLink")
    public String itemIconLink;
    @SerializedName("showSort")
    public int showSort;
    /**
     * Has no initializer, so it stays null unless the key is present.
     */
    @SerializedName("goodsList")
    public List<EmotionalGoldCoinGoodsListBean> goodsList;

}
