/*
 * BaseData response holding a list of addresses in value.
 */
package com.garsalix.bean.my;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Description 地址相关接口返回bean
 */
public class UserAddressList extends BaseData {
 public List<UserAddressInfo> value;
}
