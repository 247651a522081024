/*
 * Live response wrapper: rpbd holds a goodsId and a resourceUrlId, reached through getRpbd and
 * then the nested getters.
 */
package com.garsalix.bean.threescreen;

import com.garsalix.common.base.BaseData;

/**
 * 直播实体类
 */

public class LiveBean extends BaseData {

    private RpbdBean rpbd;

    public RpbdBean getRpbd() {
        return rpbd;
    }

    public void setRpbd(RpbdBean rpbd) {
        this.rpbd = rpbd;
    }

    public static class RpbdBean {

        /**
         * A primitive long, so it reads 0 rather than null when the value was never set.
         */
        private long goodsId;
        private String resourceUrlId;

        public long getGoodsId() {
            return goodsId;
        }

        public String getResourceUrlId() {
            return resourceUrlId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setResourceUrlId(String resourceUrlId) {
            this.resourceUrlId = resourceUrlId;
        }
    }
}
