/*
 * Extends BaseData with a value that is a bare list of Reason entries, each with an id, content
 * and a check flag.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class RefundReasonListData extends BaseData{

  public class Reason {
    public boolean check;
    public String reasonContent;
    public long reasonId;

  }
  public List<Reason> value;
}
