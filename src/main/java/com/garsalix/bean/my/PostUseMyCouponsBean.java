/*
 * Request body for applying coupons to a class. It carries the class id, the chosen coupon ids
 * under the JSON key draws, the post-coupon price and an optional series activity id.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class PostUseMyCouponsBean {
    /**
     * 班组Id
     */
    @SerializedName("classId")
    public long classId;

    /**
     * 优惠券Id列表
     */
    @SerializedName("draws")
    public List<Long> draws;

    /**
     * 券后价
     */
    @SerializedName("realTuitionFee")
    public BigDecimal realTuitionFee;

    /**
     * 如果为系列课活动，则需要带活动ID，非必带
     */
    @SerializedName("seriesActId")
    public long seriesActId;
}
