/*
 * Response wrapper for a parsed share code. Its value gives a jump URL, class id, class name and
 * sharing remarks, all as strings.
 */
package com.garsalix.bean.command;

import com.garsalix.common.base.BaseData;

/**
 * @Description:解析口令数据
 */
public class CommandData extends BaseData {
  public Value value;

  public class Value {
    public String jumpUrl;
    public String classId;
    public String className;
	  public String sharingRemarks;
  }
}
