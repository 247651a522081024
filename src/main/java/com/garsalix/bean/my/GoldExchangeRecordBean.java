/*
 * Nests three levels: the answer, a page holding list, size and pages, and one ListBean per
 * exchange with its id, goods name, icon link, coin count and creation time.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of gold coin exchange records.
 */
public class GoldExchangeRecordBean extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {

        private List<ListBean> list;
        /** 本页条数 */
        private int size;
        /**
         * Page count. There is no page number field, so the caller has to keep track of which page
         * it asked for.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getSize() {
            return size;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            private long goodsExchangeId;
            private String goodsItemName;
            private String itemIconLink;
            /**
             * The coin count and creation time arrive as strings and are returned unchanged,
             * without parsing.
             */
            private String coinNum;
            private String createTime;

            public long getGoodsExchangeId() {
                return goodsExchangeId;
            }

            public String getGoodsItemName() {
                return goodsItemName;
            }

            public String getItemIconLink() {
                return itemIconLink;
            }

            public String getCoinNum() {
                return coinNum;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
