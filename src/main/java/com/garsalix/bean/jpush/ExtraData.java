/*
 * Holds a single public string field, otherParam, with no behaviour.
 */
package com.garsalix.bean.jpush;

public class ExtraData{

	/** 服务端约定的其他参数 */
	public String otherParam;

}
