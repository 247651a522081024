/*
 * Filter option data built on BaseData, with one value holding the class id and four lists: week
 * codes, time slots, teachers and campuses. Every entry type carries its own isSelected flag, so
 * selection state lives inside the lists themselves.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class AdjustSelectorListResult extends BaseData {

	public ValueBean value;

	/**
	 * The nested types are inner, not static, classes, so creating one with new outside reflection
	 * requires an enclosing AdjustSelectorListResult instance.
	 */
	public class WeekCodeListBean {
		/** 周次码 */
		public int weekCode;

		/** 周次名称 */
		public String weekName;

		/** false:没选中，true:选中 */
		public boolean isSelected;

	}

	public class TimeCodeListBean {
		/** 时间段码 */
		public int timecode;

		/** 时间段名称 */
		public String timeName;

		/** false:没选中，true:选中 */
		public boolean isSelected;

	}

	public class TeacherListBean {
		public long teacherId;

		/** 老师名称 */
		public String teacherName;

		/** 首字母 */
		public String nameInitials;

		/** false:没选中，true:选中 */
		public boolean isSelected;

	}

	public class CampusListBean {
		/** 校区ID */
		public long campusId;

		/** 校区名称 */
		public String campusName;

		/** false:没选中，true:选中 */
		public boolean isSelected;

	}

	public class ValueBean {
		/** 订单中班级ID */
		public int classId;

		public List<WeekCodeListBean> weekCodeList;

		public List<TimeCodeListBean> timeCodeList;

		public List<TeacherListBean> teacherList;

		public List<CampusListBean> campusList;

	}

}
