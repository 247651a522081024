/*
 * A plain pair of integer x and y coordinates with no behaviour.
 */
package com.garsalix.bean.better;

public class LocationBean {
	public int x;
	public int y;
}
