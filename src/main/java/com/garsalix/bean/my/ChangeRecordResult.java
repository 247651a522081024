/*
 * value wraps a list of ChangeRecordBean items with the page number, page size, page count, total
 * and a hasNextPage flag.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * One page of class change records.
 */
public class ChangeRecordResult extends BaseData {

	public ValueBean value;

	public class ValueBean {
		public List<ChangeRecordBean> list;
		public int pageNum;
		public int pageSize;
		public int pages;
		public int total;
		public boolean hasNextPage;
	}
}
