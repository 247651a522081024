/*
 * Extends BaseData with a static Value of payment strings, plus the integer codes payChannelType
 * and payTerminalType.
 */
package com.garsalix.bean.order;

import com.google.gson.annotations.SerializedName;
import com.garsalix.common.base.BaseData;

public class PayParams extends BaseData {

  public Value value;

  public static class Value {

    public String alipaySdkInfo;
    public String appid;
    public String noncestr;
    /**
     * Gson maps this field to the JSON key package, which Java reserves as a keyword and so cannot
     * be a field name.
     */
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public int payChannelType;
    public String payCode;
    public int payTerminalType;
    public String paymentType;
    public String prepayid;
    public String sign;
    public String timeExpire;
    public String timestamp;
  }

}
