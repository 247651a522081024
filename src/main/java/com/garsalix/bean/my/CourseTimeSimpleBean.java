/*
 * Serializable pair of a course id and its order text, such as 2/12.
 */
package com.garsalix.bean.my;

import java.io.Serializable;

public class CourseTimeSimpleBean implements Serializable {
	/**
	 * 课程ID
	 */
	public long courseId;

	/**
	 * 课程次序（例如：2/12）
	 */
	public String courseSort;
}
