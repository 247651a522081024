/*
 * One coin-history entry made of a coin count, a creation time string and an earn-type label, each
 * private with a plain getter and setter and no validation.
 */
package com.garsalix.bean.my;

/**
 * coinNum : 4111
 * createTime : 2017-12-13 14:28
 * earnTypeName : 签到获得4111个
 */

public class GoldDetailListBean {

    /**
     * Stored as int, so counts above 2147483647 cannot be held.
     */
    private int coinNum;
    private String createTime; //时间
    private String earnTypeName; //name

    public int getCoinNum() {
        return coinNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEarnTypeName() {
        return earnTypeName;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEarnTypeName(String earnTypeName) {
        this.earnTypeName = earnTypeName;
    }
}
