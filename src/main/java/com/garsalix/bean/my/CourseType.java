/*
 * Course categories, each constructed with a string, plus two static converters between constants
 * and their names. getCurrentMessageType returns each constant's own name through a switch. parse
 * maps those names back, returning null for null or empty input and NONE for any unrecognised
 * text.
 */
package com.garsalix.bean.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public enum CourseType {
	/** 短课 classStatus 4 状态 隐藏 */
	SHORT_COURSE("SHORT_COURSE"),

	/** 长课 classStatus 4 状态隐藏 */
	LONG_COURSE("LONG_COURSE"),

	/** 公开课 点播类 隐藏 */
	PUBLIC_COURSE("PUBLIC_COURSE"),

	/** 椅位 classStatus 4 状态隐藏 */
	CHAIR_COURSE("PUBLIC_COURSE"),

	/** 在线 classStatus 4状态隐藏 */
	ONLINE_COURSE("ONLINE_COURSE"),

	/** 面授 classStatus 4状态显示 */
	FACE_COURSE("FACE_COURSE"),

	NONE("FACE_COURSE"),

	/** 寒暑假校区课程 classStatus 4状态隐藏 */
	CAMBRIAN_COURSE("CAMBRIAN_COURSE");


	private String value;

	CourseType(String value) {
		this.value = value;
	}

	/**
	 * A null argument throws NullPointerException, because a switch on an enum reads its ordinal.
	 */
	public static String getCurrentMessageType(CourseType enumCourseType) {
		String courseType = "";
		switch (enumCourseType) {
			case SHORT_COURSE:
				courseType = "SHORT_COURSE";
				break;
			case LONG_COURSE:
				courseType = "LONG_COURSE";
				break;
			case PUBLIC_COURSE:
				courseType = "PUBLIC_COURSE";
				break;
			case CHAIR_COURSE:
				courseType = "CHAIR_COURSE";
				break;
			case ONLINE_COURSE:
				courseType = "ONLINE_COURSE";
				break;
			case FACE_COURSE:
				courseType = "FACE_COURSE";
				break;
			case CAMBRIAN_COURSE:
				courseType = "CAMBRIAN_COURSE";
				break;
			default:
				// Reached only by NONE, the single constant without its own case, which yields
				// NONE.
				courseType = "NONE";
		}
		return courseType;
	}

	@Nullable
	public static CourseType parse(String v) {
		// TextUtils.isEmpty covers both null and the empty string, so neither reaches the string
		// switch, which would throw on null.
		if (TextUtils.isEmpty(v)) {
			return null;
		}

		// Text that matches no case, such as lower-case face_course, keeps this NONE default
		// because the string switch is case-sensitive.
		CourseType result = NONE;

		switch (v) {
			case "SHORT_COURSE":
				result = SHORT_COURSE;
				break;
			case "LONG_COURSE":
				result = LONG_COURSE;
				break;
			case "PUBLIC_COURSE":
				result = PUBLIC_COURSE;
				break;
			case "CHAIR_COURSE":
				result = CHAIR_COURSE;
				break;
			case "ONLINE_COURSE":
				result = ONLINE_COURSE;
				break;
			case "FACE_COURSE":
				result = FACE_COURSE;
				break;
			case "CAMBRIAN_COURSE":
				result = CAMBRIAN_COURSE;
				break;
		}

		return result;
	}
}
