/*
 * Holds a district's long id and its name, stored in the capitalised field Name.
 */
package com.garsalix.bean.my;

public class AreaData {

	/**
	 * 区ID
	 */
	public long id;

	/**
	 * 区县名称
	 */
	public String Name;

}
