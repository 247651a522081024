/*
 * Paging fields sit beside the list: pageNum, pageSize, pages, total and hasNextPage tell callers
 * whether there is more to ask for.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of classes that a lesson can be adjusted or a class transferred to.
 */
public class AdjustChangeListResult extends BaseData {

	public ValueBean value;

	public class ValueBean {
		public List<MyClassListBean> list;
		public int pageNum;
		public int pageSize;
		public int pages;
		public int total;
		public boolean hasNextPage;
	}
}
