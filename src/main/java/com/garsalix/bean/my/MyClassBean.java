/*
 * value wraps a list of MyClassListBean with pageNum, pageSize, pages, total and hasNextPage for
 * paging.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of the user's classes.
 */
public class MyClassBean extends BaseData {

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
