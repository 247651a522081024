/*
 * Extends BaseData with an inner ValueBean carrying the same JSON fields as PayParams.Value,
 * except alipaySdkInfo.
 */
package com.garsalix.bean.order;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class WXPayParams extends BaseData {

  public class ValueBean {
    public String appid;
    public String noncestr;
    /**
     * Serialized under the JSON key package, which cannot be used as a Java field name.
     */
    @SerializedName("package")
    public String wxPackage;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String paymentType;
    public String timeExpire;
    public String payCode;
    public int payTerminalType;
    public int payChannelType;

  }
  public ValueBean value;
}
