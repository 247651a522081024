/*
 * Wraps a student gold coin response. Its value carries the remaining and total coin counts as
 * Strings, a document URL, a flag for showing the gold menu, and one GoldListBean entry per
 * student.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class MyStudentGoldCoin extends BaseData {

    /**
     * Null until setValue is called or a parser fills it.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {

        /**
         * The counts are Strings, unlike the int coinTotal in each GoldListBean, so arithmetic on
         * them needs parsing first.
         */
        private String coinRemaining;
        private String showDocUrl;
        private boolean showGoldMenu;
        private String total;
        /**
         * Stays null rather than empty when the list is absent, since it has no initializer.
         */
        private List<GoldListBean> goldList;

        public String getCoinRemaining() {
            return coinRemaining;
        }

        public List<GoldListBean> getGoldList() {
            return goldList;
        }

        public String getShowDocUrl() {
            return showDocUrl;
        }

        public String getTotal() {
            return total;
        }

        public boolean isShowGoldMenu() {
            return showGoldMenu;
        }

        public void setCoinRemaining(String coinRemaining) {
            this.coinRemaining = coinRemaining;
        }

        public void setGoldList(List<GoldListBean> goldList) {
            this.goldList = goldList;
        }

        public void setShowDocUrl(String showDocUrl) {
            this.showDocUrl = showDocUrl;
        }

        public void setShowGoldMenu(boolean showGoldMenu) {
            this.showGoldMenu = showGoldMenu;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }
}
