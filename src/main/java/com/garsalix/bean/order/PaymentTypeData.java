/*
 * Plain record of one payment type: id, code, name, icon, merchant and terminal numbers, and a
 * check flag.
 */
package com.garsalix.bean.order;

public class PaymentTypeData {
  public boolean check;
  public long id;
  public String merchantNumber;
  public String payIcon;
  public String paymentCode;
  public String paymentName;
  public String terminalNumber;
}
