/*
 * Selectable option made of a numeric id, an Object-typed key, a display name and a selection
 * flag.
 */
package com.garsalix.bean.my;

public class AdjustSelectBean {

	public int id;

	public Object keyType;

	public String keyName;

	public boolean isSelected;

}
