/*
 * value holds a list of ClassListBean with paging numbers; AttentionPresenterImpl reads value.list
 * for the followed classes.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of classes from a class search.
 */
public class ClassesBean extends BaseData {

    public ValueBean value;

    public class ValueBean {
        public List<ClassListBean> list;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public boolean hasNextPage;
    }
}
