/*
 * value holds a list of GoldDetailListBean with the current page number and the page count, which
 * a caller can compare to know when the last page has arrived. Only the outer value has a setter.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of a student's gold coin records.
 */
public class MyStudentGoldCoinDetail extends BaseData {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {

        private List<GoldDetailListBean> list;
        private int pageNum;
        private int pages;

        public List<GoldDetailListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }
    }
}
