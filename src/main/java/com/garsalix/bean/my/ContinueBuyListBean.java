/*
 * value wraps the items and their paging numbers; unlike the other paged answers here, it keeps no
 * page count field.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of classes that can be bought again (续报).
 */
public class ContinueBuyListBean extends BaseData {

    public ValueBean value;

    /**
     * Never returns null; an absent page gives an empty list.
     */
    public List<ContinueBuyItemBean> getItemList() {
        // The fallback list is new on each call, so adding to it does not change value.
        return value != null && value.list != null ? value.list : new ArrayList<ContinueBuyItemBean>();
    }

    public static class ValueBean {
        public List<ContinueBuyItemBean> list;
        public int pageNum;
        public int pageSize;
        public int total;
        public boolean hasNextPage;
    }
}
