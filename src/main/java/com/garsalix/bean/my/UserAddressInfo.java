package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

/**
 * Description 地址bean
 */
public class UserAddressInfo {
  //地址Id
  @SerializedName(value = "addressId")
  public long addressId;
  //地址
  @SerializedName(value = "receiverAddress")
  public String receiverAddress;
  //详细地址
  @SerializedName(value = "detailArea")
  public String detailArea;
  //收货人姓名
  @SerializedName(value = "receiverName")
  public String receiverName;
  //手机号
  @SerializedName(value = "mobile")
  public String mobile;
  //是否为默认地址
  @SerializedName(value = "defaultFlag")
  public int defaultFlag;
  //是否选中
  public boolean selected;
}
