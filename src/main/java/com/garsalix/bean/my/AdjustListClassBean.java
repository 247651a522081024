package com.garsalix.bean.my;

import com.garsalix.bean.TeacherIconBean;

import java.util.List;

/**
 * Lists a class that can be picked as the adjustment target; classId is an int here, unlike the
 * long ids in AdjustClassTimeBean.
 */
public class AdjustListClassBean {

	public int classId;
	/** 校区名称 */
	public String campusName;
	/** 年级名称 */
	public String className;
	/** 教室名称 */
	public String classroomName;
	/** 结束时间 示例：16:30 */
	public String endTime;
	/** 老师头像URL */
	public String headPic;
	/** 开始时间 示例：15:00 */
	public String startTime;
	/** 科目全称 */
	public String subjectName;
	/** 科目简称 */
	public String subjectSimple;
	/**
	 * Null when the payload carries no teacher list.
	 */
	public List<TeacherIconBean> teacherList;
	/** 班主任名称 */
	public String teacherName;
	/** （例：00:00-24:00） */
	public String classTimeName;

	/** 上课周次（例：周一，周二，周日） */
	public String weekName;
	/** true:选中，false:没选中 */
	public boolean isCheck;

}
