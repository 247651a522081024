/*
 * Cart list response. The value payload holds the total, original and discount amounts plus the
 * items, either flat in list or grouped by joint offer in jointCarts. The three money getters turn
 * the amounts into ¥ strings and fall back to "¥0" when the payload is absent or an amount
 * truncates to zero. getShopCardItemList flattens jointCarts into one list, first stamping each
 * item with its group's position style, header flag and offer details. Item rendering therefore
 * depends on calling it before reading those item fields.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCardListBean extends BaseData {

    /**
     * 购物车列表信息
     */
    public ValueBean value;

    public class ValueBean {
        /**
         * 总金额
         */
        public BigDecimal sumMoney;

        /**
         * 原价
         */
        public BigDecimal originalMoney;

        /**
         * 优惠金额
         */
        public BigDecimal discountMoney;

        public List<ShopCardItemBean> list;


        /**
         * Groups of cart items. Each group with a positive jointId is a joint offer, and
         * getShopCardItemList copies its details onto the group's items.
         */
        public List<UnitCLassBean> jointCarts;

    }

    /**
     * One joint group. Its title, warning and discount thresholds are copied onto the items in
     * jointList.
     */
    public class UnitCLassBean {
        /**
         * 单班组Id
         */
        public long jointId;
        /**
         * 单班组标题
         */
        public String title;
        /**
         * 是是否可以联报
         */
        public int jointEntryFree;
        /**
         * 是否含有优惠
         */
        public boolean highestDiscount;
        /**
         * 购物车数量
         */
        public int cardNum;
        /**
         * 多少人以上
         */
        public int maxDiscountCount;
        /**
         * 满多少人减多少钱
         */
        public int needCount;
        /**
         * 警告消息
         */
        public String warnMessage;
        /**
         * 单个上的课列表
         */
        public List<ShopCardItemBean> jointList;

    }

    /**
     * 加减法返回的总价
     *
     * @return
     */
    public String getAllMoney() {
        DecimalFormat df = new DecimalFormat("#");
        // The zero test uses intValue, so any total below 1 yields "¥0". For example, 0.8 gives
        // "¥0" even though formatting alone would round it to "¥1", while 12.5 gives "¥12" by
        // half-even rounding. sumMoney must be non-null whenever value is.
        if (value != null && value.sumMoney.intValue() != 0) {//防止接口出错没有返回对象
            return "\u00A5" + df.format(value.sumMoney);
        } else {

            return "\u00A50";

        }
    }

    /**
     * 获取数据接口直接返回的
     *
     * @return
     */
    public String getDiscountMoney() {
        DecimalFormat df = new DecimalFormat("#");
        // Applies the same rule as getAllMoney to discountMoney, which must be non-null whenever
        // value is.
        if (value != null && value.discountMoney.intValue() != 0) {//防止接口出错没有返回对象
            return "\u00A5" + df.format(value.discountMoney);
        } else {
            return "\u00A50";

        }
    }

    /**
     * 获取原价
     *
     * @return
     */
    public String getOriginalMoney() {
        DecimalFormat df = new DecimalFormat("#");
        // Applies the same rule to originalMoney: a null value or an amount under 1 returns "¥0".
        if (value != null && value.originalMoney.intValue() != 0) {//防止接口出错没有返回对象
            return "\u00A5" + df.format(value.originalMoney);
        } else {
            return "\u00A50";

        }
    }

    /**
     * These accessors read and write the code and message fields inherited from BaseData.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Builds a new list on each call but fills it with the same item objects, which it changes in
     * place; repeated calls stamp the same values again. Groups that are null or have a null or
     * empty jointList are skipped. Example: a group with jointId 7 and three items, plus a group
     * with jointId 0 and one item, gives four items styled TOP, NONE, BOTTOM and ONLY.
     */
    public List<ShopCardItemBean> getShopCardItemList() {
        List<ShopCardItemBean> cardItemBeen = new ArrayList<>();
        // A null payload or an absent or empty jointCarts returns the empty list; items in
        // value.list are never added.
        if (value != null && value.jointCarts != null && value.jointCarts.size() > 0) {
            for (int i = 0; i < value.jointCarts.size(); i++) {
                if (value.jointCarts.get(i) != null && value.jointCarts.get(i).jointList != null
                        && value.jointCarts.get(i).jointList.size() > 0) {
                    // A positive jointId marks a joint offer whose details are shown on its items.
                    // Otherwise the group is handled as standalone items.
                    if (value.jointCarts.get(i).jointId > 0) {
                        // A single item is both the start and the end of its group, so it gets
                        // ONLY and shows the group header.
                        if (value.jointCarts.get(i).jointList.size() == 1) {
                            value.jointCarts.get(i).jointList.get(0).hasShowUnitCLass = true;
                            value.jointCarts.get(i).jointList.get(0).itemBgType = ShopCardItemBean
                                    .CardItemBackgroundType.ONLY_TYPE;
                            //联报课相关提示信息
                            value.jointCarts.get(i).jointList.get(0).warnMessage = value.jointCarts.get(i).warnMessage;
                            value.jointCarts.get(i).jointList.get(0).activityTitle = value.jointCarts.get(i).title;
                            value.jointCarts.get(i).jointList.get(0).highestDiscount = value.jointCarts.get(i)
                                    .highestDiscount;
                            value.jointCarts.get(i).jointList.get(0).maxDiscountCount = value.jointCarts.get(i)
                                    .maxDiscountCount;
                            value.jointCarts.get(i).jointList.get(0).needCount = value.jointCarts.get(i).needCount;
                            value.jointCarts.get(i).jointList.get(0).jointId = value.jointCarts.get(i).jointId;
                        } else if (value.jointCarts.get(i).jointList.size() == 2) {
                            // With two items, the first is TOP and gets the header and full offer
                            // details. The second is BOTTOM and receives only the warning, the
                            // title and jointId.
                            value.jointCarts.get(i).jointList.get(0).hasShowUnitCLass = true;
                            value.jointCarts.get(i).jointList.get(0).itemBgType = ShopCardItemBean
                                    .CardItemBackgroundType.TOP_TYPE;
                            value.jointCarts.get(i).jointList.get(0).warnMessage = value.jointCarts.get(i).warnMessage;
                            value.jointCarts.get(i).jointList.get(0).activityTitle = value.jointCarts.get(i).title;
                            value.jointCarts.get(i).jointList.get(0).highestDiscount = value.jointCarts.get(i)
                                    .highestDiscount;
                            value.jointCarts.get(i).jointList.get(0).maxDiscountCount = value.jointCarts.get(i)
                                    .maxDiscountCount;
                            value.jointCarts.get(i).jointList.get(0).needCount = value.jointCarts.get(i).needCount;
                            value.jointCarts.get(i).jointList.get(0).jointId = value.jointCarts.get(i).jointId;

                            value.jointCarts.get(i).jointList.get(1).hasShowUnitCLass = false;
                            value.jointCarts.get(i).jointList.get(1).itemBgType = ShopCardItemBean
                                    .CardItemBackgroundType.BOTTOM_TYPE;
                            value.jointCarts.get(i).jointList.get(1).warnMessage = value.jointCarts.get(i).warnMessage;
                            value.jointCarts.get(i).jointList.get(1).activityTitle = value.jointCarts.get(i).title;
                            value.jointCarts.get(i).jointList.get(1).jointId = value.jointCarts.get(i).jointId;
                        } else {
                            // With three or more items, only index 0 is TOP with the header, the
                            // last is BOTTOM and every middle item is NONE. All of them receive
                            // the full offer details.
                            for (int j = 0; j < value.jointCarts.get(i).jointList.size(); j++) {
                                if (j == 0) {
                                    value.jointCarts.get(i).jointList.get(j).hasShowUnitCLass = true;
                                    value.jointCarts.get(i).jointList.get(j).itemBgType = ShopCardItemBean
                                            .CardItemBackgroundType.TOP_TYPE;
                                } else if (j == (value.jointCarts.get(i).jointList.size() - 1)) {
                                    value.jointCarts.get(i).jointList.get(j).hasShowUnitCLass = false;
                                    value.jointCarts.get(i).jointList.get(j).itemBgType = ShopCardItemBean
                                            .CardItemBackgroundType.BOTTOM_TYPE;
                                } else {
                                    value.jointCarts.get(i).jointList.get(j).hasShowUnitCLass = false;
                                    value.jointCarts.get(i).jointList.get(j).itemBgType = ShopCardItemBean
                                            .CardItemBackgroundType.NONE_TYPE;
                                }
                                value.jointCarts.get(i).jointList.get(j).warnMessage = value.jointCarts.get(i)
                                        .warnMessage;
                                value.jointCarts.get(i).jointList.get(j).activityTitle = value.jointCarts.get(i).title;
                                value.jointCarts.get(i).jointList.get(j).highestDiscount = value.jointCarts.get(i)
                                        .highestDiscount;
                                value.jointCarts.get(i).jointList.get(j).maxDiscountCount = value.jointCarts.get(i)
                                        .maxDiscountCount;
                                value.jointCarts.get(i).jointList.get(j).needCount =
                                        value.jointCarts.get(i).needCount;
                                value.jointCarts.get(i).jointList.get(j).jointId = value.jointCarts.get(i).jointId;
                            }
                        }
                    } else {
                        // For a standalone group, only the first item is restyled ONLY without a
                        // header, and no offer details are copied. Further items keep whatever
                        // style they already had.
                        value.jointCarts.get(i).jointList.get(0).itemBgType = ShopCardItemBean
                                .CardItemBackgroundType.ONLY_TYPE;
                        value.jointCarts.get(i).jointList.get(0).hasShowUnitCLass = false;
                    }
                    // Adds the whole group in its original order, so group order and item order
                    // are both kept in the result.
                    cardItemBeen.addAll(value.jointCarts.get(i).jointList);
                }
            }
        }
        return cardItemBeen;
    }
}
