/*
 * Serializable user profile with login state, identity, contact and profile fields. Most fields
 * are public. gradeName and studentGrade are private and have getters and setters, and isLogin is
 * public but also has an accessor pair.
 */
package com.garsalix.bean;

import java.io.Serializable;

/**
 * 用户类
 *
 */
public class UserInfoDetail implements Serializable {

  /**
   * Starts false; getLoginState and setLogin read and write this same field.
   */
  public boolean isLogin = false;
  public String nickName;
  public String loginName;
  public String wechat;
  public String realName;

  public long userId;
  public String token;
  public String description;
  public int userStatus;
  public String email;
  public String loginMobile;
  public int sex;
  private String gradeName;//年级 名称
  public int occupation; // 角色
  public int education;
  public int age;
  public int setPwdFlag;
  /**
   * 学生人数
   */
  public int studentCount;
  /**
   * 学生年级
   */
  private String studentGrade;
  /**
   * 城市
   */
  public String cityName;
  public long cityId;

  public String getGradeName() {
    return gradeName;
  }

  public boolean getLoginState() {
    return isLogin;
  }

  public String getStudentGrade() {
    return studentGrade;
  }

  public void setGradeName(String gradeName) {
    this.gradeName = gradeName;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public void setStudentGrade(String studentGrade) {
    this.studentGrade = studentGrade;
  }
}
