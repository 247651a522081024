package com.garsalix.bean.my;

/**
 * Description 添加修改地址bean
 */
public class UserAddressModify {
  //地址指定的地址ID
  public long addressId;

  //详细地址
  public String address;
  //省级id
  public long provinceId;

  //省级
  public String provinceName;
  //市级id
  public long cityId;
  //市级地址
  public String cityName;
  //区级Id
  public long areaId;
  //区级地址
  public String areaName;
  //收货人姓名
  public String receiverName;
  //手机号
  public String mobile;
  //是否为默认地址
  public int defaultFlag;
}
