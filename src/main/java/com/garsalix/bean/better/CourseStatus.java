/*
 * Lists the three states a class session can be in, as returned by CourseListBean.getCourseStatus.
 */
package com.garsalix.bean.better;

/**
 * 当前课程的状态
 */
public enum CourseStatus {
	NOT_START,
	STUDYING,
	FINISHED;
}
