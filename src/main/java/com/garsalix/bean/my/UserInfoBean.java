/*
 * Holds a user's account data: login and contact details, personal fields, and counts of unpaid
 * orders, unused coupons and purchased courses. Most fields are private behind getters and
 * setters, while city, student count and the education and occupation names are public fields.
 * Education and occupation are stored twice, as int codes written by setEducation and
 * setOccupation and as name strings returned by getEducation and getOccupation, so those setters
 * never change what the getters return.
 */
package com.garsalix.bean.my;

public class UserInfoBean {
  
  /**
   * loginMobile : 登录手机号
   * loginName : 登录用户名
   * nickName : 昵称
   * realName : 真实姓名
   * age : 年龄
   * sex : 性别
   * email : 邮箱
   * education : 学历
   * occupation : 职业
   * userStatus : 用户状态
   * unpaidOrder : 待付款订单
   * unusedCoupon : 未使用优惠券
   * purchaseCourse : 已购课程
   */

  //登录手机号
  private String loginMobile = "";
  /**
   * No initializer, so an unset user id reads as 0.
   */
  private long userId;
  //登录账号
  private String loginName = "";
  //昵称
  private String nickName = "";
  //真实姓名
  private String realName = "";
  //年龄
  private int age;
  //性别
  private int sex;
  //邮箱
  private String email = "";
  //学历
  private int education;
  private String description = "";
  //用户状态
  private int userStatus;
  //未处理订单
  private int unpaidOrder;
  //可使用优惠卷
  private int unusedCoupon;
  //微信
  private String wechat = "";
  //职业
  private int occupation;
  //文通城市Id
  public long cityId;
  //文通城市名
  public String cityName;
  //学生总数
  public int studentCount;
  //学历
  public String educationName;
  //职业
  public String occupationName;

  private int purchaseCourse;

  public int getAge() {
    return age;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Returns the public educationName string, not the int code stored by setEducation.
   */
  public String getEducation() {

    return educationName;
  }

  public String getEmail() {

    return email;
  }

  /**
   * 11位手机号中间四位打码显示
   */
  public String getLoginMobile() {
    // Masks the middle four digits only when the mobile has exactly 11 characters: "12345678901"
    // becomes "123****8901"; any other length is returned unchanged. setLoginMobile must not be
    // given null, since length() is called here without a null check.
    if (this.loginMobile.length() == 11)
      return this.loginMobile.substring(0,3) + "****" + this.loginMobile.substring(this.loginMobile.length()-4);
    return loginMobile;
  }

  public String getLoginName() {

    return loginName;
  }

  public String getNickName() {

    return nickName;
  }

  /**
   * Returns the public occupationName string, not the int code stored by setOccupation.
   */
  public String getOccupation() {
    return this.occupationName;
  }

  public int getPurchaseCourse() {
    return purchaseCourse;
  }

  public String getRealName() {
    return realName;
  }

  public int getSex() {
    return sex;
  }

  public int getUnpaidOrder() {
    return unpaidOrder;
  }

  public int getUnusedCoupon() {
    return unusedCoupon;
  }

  public long getUserId() {
    return userId;
  }

  public int getUserStatus() {
    return userStatus;
  }

  public String getWechat() {
    return wechat;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Stores only the int code; educationName, which getEducation returns, stays as it was.
   */
  public void setEducation(int education) {
    this.education = education;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setLoginMobile(String loginMobile) {
    this.loginMobile = loginMobile;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setOccupation(int occupation) {
    this.occupation = occupation;
  }

  public void setPurchaseCourse(int purchaseCourse) {
    this.purchaseCourse = purchaseCourse;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setUnpaidOrder(int unpaidOrder) {
    this.unpaidOrder = unpaidOrder;
  }

  public void setUnusedCoupon(int unusedCoupon) {
    this.unusedCoupon = unusedCoupon;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setUserStatus(int userStatus) {
    this.userStatus = userStatus;
  }

  public void setWechat(String wechat) {
    this.wechat = wechat;
  }
}
