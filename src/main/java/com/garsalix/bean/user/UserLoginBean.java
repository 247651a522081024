/*
 * Holds a login response: the BaseData fields plus a value block with the token, the current
 * UserInfoDetail and the student list.
 */
package com.garsalix.bean.user;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.my.LoginStudentBean;
import com.garsalix.common.base.BaseData;

import java.util.List;

public class UserLoginBean extends BaseData {

	public ValueBean value;

	public class ValueBean {

		public String token;

		public UserInfoDetail current;

		public List<LoginStudentBean> studentList;

	}
}
