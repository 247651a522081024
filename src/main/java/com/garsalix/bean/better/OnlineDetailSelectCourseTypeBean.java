/*
 * Describes one purchase option with a selection flag. The price is kept as a String, not a
 * number.
 */
package com.garsalix.bean.better;

public class OnlineDetailSelectCourseTypeBean {

	public String courseBuyType;
	public int joinType;
	public boolean hasSelect;
	public String coursePrice;
	public String courseBuyDesc;

}
