/*
 * Record of one class change that keeps paired values for both sides. Per the field notes, names
 * ending in y hold the original side and names ending in n the changed side. Gson @SerializedName
 * binds several JSON keys to differently named fields. The two getCourseType methods turn each
 * side's private series and type codes into a CourseType with the same rule.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;
import com.garsalix.bean.TeacherIconBean;

import java.util.List;

public class ChangeRecordBean {

	public List<TeacherIconBean> assistantTeacherListn;

	public List<TeacherIconBean> assistantTeacherListy;

	/** 变更的校区全称 */
	public String campusNamen;

	/** 原校区全称 */
	public String campusNamey;

	/** 变更 */
	public int changeId;

	/**
	 * 状态.1：已变更，2：已取消，3：已拒绝，4：已同意
	 * 状态.1：已转让 2：审核拒绝 3：等待审核 4：审核通过 5：已撤销 6：等待后台操作
	 */
	public int changeStatus;

	/** 变更时间/调课时间，有可能是多个调课时间用逗号隔开. */
	public String changeTime;

	/**
	 * 1:转让，2：降级，3：调班，4：调课(调班不调课)
	 * */
	public int changeType;

	/** 年级名称. */
	public String classNamen;

	/** 原年级名称 */
	public String classNamey;

	/** 变更后的上课时间名称 */
	public String classTimeNamen;

	/** 原上课时间名称 */
	public String classTimeNamey;

	/** 变更后的教室全称 */
	public String classroomNamen;

	/** 原教室全称 */
	public String classroomNamey;

	/** 变更后结束时间. */
	public String endTimen;

	/** 原结束时间 */
	public String endTimey;

	/**
	 * Private, with no accessor; within this class it is read only by getCourseTypeNew.
	 */
	private int courseSeriesn;

	private int courseSeriesy;

	private int courseTypeCoden;

	// 4.椅位
	private int courseTypeCodey;

	/** 可操作的时间 */
	public String createTime;

	/** 剩余次数 */
	@SerializedName("lessonsNumStr")
	public String lessonsNumStr;

	/** 变更后开始时间. */
	public String startTimen;

	/** 原开始时间 */
	public String startTimey;

	/** 学员姓名 */
	public String studentName;

	/** 变更后科目 */
	@SerializedName("subjectSimplen")
	public String subjectTypen;

	/** 原科目 */
	@SerializedName("subjectSimpley")
	public String subjectTypey;

	public List<TeacherIconBean> teacherListn;

	public List<TeacherIconBean> teacherListy;

	/** 变更后班主任名称 */
	public String teacherNamen;

	/** 原班主任名称 */
	public String teacherNamey;

	/** 老师头像URL */
	@SerializedName("headPicn")
	public String teacherPicUrln;

	/**
	 * Original side's teacher image URL, bound to the JSON key headPicy.
	 */
	@SerializedName("headPicy")
	public String teacherPicUrly;

	/** 调课周次名称. */
	public String weekNamen;

	/** 原调课周次名称. */
	public String weekNamey;

	/**
	 * Series 3 with type code 4 gives CHAIR_COURSE, series 3 with any other code gives
	 * ONLINE_COURSE, and every other series gives FACE_COURSE. For example, courseSeriesn 3 with
	 * courseTypeCoden 2 yields ONLINE_COURSE, while courseSeriesn 1 yields FACE_COURSE whatever
	 * the code. It never returns null.
	 */
	public CourseType getCourseTypeNew() {
		if (courseSeriesn == 3){
			if (courseTypeCoden == 4){
				return CourseType.CHAIR_COURSE;
			}else{
				return CourseType.ONLINE_COURSE;
			}
		}else {
			return CourseType.FACE_COURSE;
		}
	}
	/**
	 * Same rule applied to courseSeriesy and courseTypeCodey, so both methods must change together
	 * if the mapping changes.
	 */
	public CourseType getCourseTypeOld() {
		if (courseSeriesy == 3){
			if (courseTypeCodey == 4){
				return CourseType.CHAIR_COURSE;
			}else{
				return CourseType.ONLINE_COURSE;
			}
		}else {
			return CourseType.FACE_COURSE;
		}
	}

}
