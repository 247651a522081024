/*
 * BaseData response holding one address's details in the rpbd field.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

/**
 * Description 地址按id获取详情
 */

public class UserAddressDetail extends BaseData {


  public UserAddressInfo rpbd;

}
