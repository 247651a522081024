/*
 * Serializable record of one class session: ids, date, order text, week name, refund and display
 * status codes, and a mutable check flag.
 */
package com.garsalix.bean.my;

import java.io.Serializable;

public class AdjustClassTimeBean implements Serializable{

	public long classId;
	public long courseId;

	public String classDate;
	/** 课程次序（例如：2/12） */
	public String courseSort;

	public String weekName;

	public int refundStatus;

	public boolean isCheck;

	public int showStatus;  //是否可关联展示

}
