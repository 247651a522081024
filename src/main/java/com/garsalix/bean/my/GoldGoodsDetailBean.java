/*
 * The inner value holds the goods' id, name, price, icon and the market price flag and text, plus
 * goodsList, a list of PicBean that each hold one iconLink; all prices are strings.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Gold coin goods detail.
 */
public class GoldGoodsDetailBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        public String goodsItemId;
        public String goodsItemName;
        public String goodsItemPrice;
        public String itemIconLink;
        /** 1：显示市场价 */
        public int marketPriceShowFlag;
        public String marketPrice;
        public List<PicBean> goodsList;
    }

    public static class PicBean {
        public String iconLink;
    }
}
