/*
 * BaseData response carrying a single string payload in the rpbd field.
 */
package com.garsalix.bean.player;

import com.garsalix.common.base.BaseData;

public class VideoProgressData extends BaseData {

  public String rpbd;

}
