/*
 * Wraps a join-enrollment activity response: value holds the activity text, two counts and a rule
 * URL.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

public class ConnectionActivityListClassesJoinEnroll extends BaseData {

	public JoinEnrollBaseResponse value;

	public class JoinEnrollBaseResponse {

		public String activityContent;
		public int maxCount;
		public int needCount;
		public String jointEnrollRuleUrl;
	}

}
