/*
 * Describes the JSON shape of an emoticon reply for Gson. The top-level value holds one medalInfo
 * and two lists whose entries use the same MedalInfo type, and each MedalInfo may list its Goods.
 * Gson fills the public fields by their SerializedName keys. A key missing from the JSON leaves a
 * reference null and a number 0.
 */
package com.garsalix.bean.emoji;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class EmotionResponse extends BaseData {

    @SerializedName("value")
    public Value value;

    public static class Goods implements Serializable {

        /**
         * goodsShow is typed Object, so Gson produces whatever the JSON holds: a String, a Double
         * for any number, a Boolean, a list or a map. Readers must check the type before casting.
         */
        @SerializedName("goodsShow")
        public Object goodsShow;
        @SerializedName("iconBase64")
        public String iconBase64;
        @SerializedName("iconCode")
        public String iconCode;
        @SerializedName("pcIconLink")
        public String pcIconLink;
        @SerializedName("showSort")
        public int showSort;
        @SerializedName("id")
        public long id;
        @SerializedName("version")
        public int version;
        @SerializedName("goodsPrice")
        public long goodsPrice;
        @SerializedName("iconLink")
        public String iconLink;
        /**
         * deleteFlag is also Object, so the same type check applies as for goodsShow.
         */
        @SerializedName("deleteFlag")
        public Object deleteFlag;
        @SerializedName("goodsName")
        public String goodsName;
        @SerializedName("goodsItemId")
        public long goodsItemId;
        @SerializedName("goodsItemType")
        public int goodsItemType;
    }

    public static class MedalInfo implements Serializable {

        @SerializedName("goodsItemName")
        public String goodsItemName;
        @SerializedName("goodsItemPrice")
        public long goodsItemPrice;
        @SerializedName("keyboardIconLink")
        public String keyboardIconLink;
        @SerializedName("goodsVersion")
        public int goodsVersion;
        @SerializedName("showSort")
        public int showSort;
        /**
         * isUsed is a long, not a boolean, so it must be compared as a number. A JSON true or
         * false in this key would fail to parse.
         */
        @SerializedName("isUsed")
        public long isUsed;
        @SerializedName("itemIconCode")
        public String itemIconCode;
        @SerializedName("itemIconLink")
        public String itemIconLink;
        @SerializedName("goodsItemType")
        public int goodsItemType;
        @SerializedName("goodsHeId")
        public long goodsHeId;
        @SerializedName("id")
        public long id;
        @SerializedName("goodsList")
        public List<Goods> goodsList;
        @SerializedName("itemIconBase64")
        public String itemIconBase64;
    }

    public static class Value implements Serializable {

        @SerializedName("medalInfo")
        public MedalInfo medalInfo;
        /**
         * Both lists reuse MedalInfo, so each entry has the same fields as medalInfo, including
         * its own goodsList.
         */
        @SerializedName("emoticonCommonInfo")
        public List<MedalInfo> emoticonCommonInfo;
        @SerializedName("emoticonInfo")
        public List<MedalInfo> emoticonInfo;
    }
}
