/*
 * Bean holding a single long value; the attention presenter's callbacks are typed with it.
 */
package com.garsalix.bean;

import com.garsalix.common.base.BaseData;

public class LongValueBean extends BaseData{
  public long value;
}
