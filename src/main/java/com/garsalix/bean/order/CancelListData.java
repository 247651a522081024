/*
 * Extends BaseData with a Value that wraps labels, a list of Reason entries.
 */
package com.garsalix.bean.order;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class CancelListData extends BaseData {
  public Value value;

  public class Value {
    public List<Reason> labels;
  }

  public class Reason {
    /**
     * Defaults to false until set.
     */
    public boolean check;
    public String content;
    public long id;

  }
}
