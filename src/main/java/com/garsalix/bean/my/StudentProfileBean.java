/*
 * Holds one student's profile (school, city, grade, gender, name, avatar, ID card, status and a
 * selection flag) and carries it between Android components as a Parcelable. Unset numbers start
 * at -1 and most strings at empty, so isEmpty can spot missing required data. City id and name
 * fall back to the session user's values when unset, and getMaps flattens the editable fields plus
 * the session login mobile into a string map. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order.
 */
package com.garsalix.bean.my;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;

import java.util.HashMap;
import java.util.Map;

public class StudentProfileBean implements Parcelable {
  /**
   * -1 means no student id has been assigned; it is parcelled like the other fields.
   */
  public long studentId = -1;
  private long currentSchoolId = -1;

  /**
   * 返回学生Id
   */
  public long getStudentId() {
    return studentId;
  }

  /**
   * ====================================== 数据结构 ======================================
   */
  //学校Id
  private long schoolId = -1;
  //学校名字
  private String schoolName = "";
  //学生名
  public String studentName = "";
  //性别Id
  private int sex = -1;

  public int getStatus() {
    return status;
  }

  private int status;
  //头像
  public String headPic = "";
  //城市Id
  private long cityId = -1;
  //城市名
  private String cityName = "";
  //年级Id
  private int grade = -1;
  //年级
  private String gradeName = "";
  //学校
  public String currentSchool = "";
  //学校Id
  public long getCurrentSchoolId() {
    return currentSchoolId;
  }
  //身份证
  private String IDNumber;

  public void setCurrentSchoolId(long currentSchoolId) {
    this.currentSchoolId = currentSchoolId;
  }

  public String getIdCard() {
    return IDNumber;
  }
  public void setIdCard(String idNumber) {
    IDNumber =idNumber;
  }
  /**
   * ====================================== 是否选中 ======================================
   */
  private boolean isSelected;

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  /**
   * ====================================== 判断资料是否完善 ======================================
   */
  public boolean isEmpty() {
    // Profile counts as incomplete when school, city or name is empty, or sex or grade is still
    // -1. City is read through getCityName, so an empty cityName still passes if the session user
    // has a non-empty city name. Avatar and ID card are not checked.
    return TextUtils.isEmpty(getCurrentSchool()) ||
        TextUtils.isEmpty(getCityName()) ||
        TextUtils.isEmpty(getStudentName()) ||
        getSex() == -1 ||
        getGrade() == -1;
  }

  /**
   * ====================================== get && set ======================================
   */
  public GenderBean getGenderBean() {
    return GenderBean.valueOf(sex);
  }

  public long getSchoolId() {
    return schoolId;
  }

  public String getStudentName() {
    return studentName;
  }

  public int getSex() {
    return sex;
  }

  public String getHeadPic() {
    return headPic;
  }

  public long getCityId() {
    // -1 means unset, so the session user's city id is returned instead; with no session user the
    // -1 is returned.
    if (cityId == -1) {
      UserInfoDetail userInfo = Session.initInstance().getUserInfo();
      if (userInfo != null) {
        return userInfo.cityId;
      }
    }

    return cityId;
  }

  public String getCityName() {
    // An empty or null cityName is replaced by the session user's city name, which may itself be
    // empty; with no session user the stored value is returned.
    if (TextUtils.isEmpty(cityName)) {
      UserInfoDetail userInfo = Session.initInstance().getUserInfo();
      if (userInfo != null) {
        return userInfo.cityName;
      }
    }
    return cityName;
  }

  public int getGrade() {
    return grade;
  }

  public String getCurrentSchool() {
    return currentSchool;
  }

  /**
   * ====================================== 赋值 ======================================
   */

  public void setGender(GenderBean genderBean) {
    this.sex = genderBean.genderId;
  }

  /**
   * Same effect as setGender: both store only the gender id in sex.
   */
  public void setSex(GenderBean genderBean) {
    this.sex = genderBean.genderId;
  }

  public void setStudentName(String studentName) {
    this.studentName = studentName;
  }

  public void setHeadPic(String headPic) {
    this.headPic = headPic;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setCurrentSchool(String currentSchool) {
    this.currentSchool = currentSchool;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setGrade(GradeBean gradeBean) {
    // Keeps grade id and grade name in step; getGradeBean rebuilds a GradeBean from exactly these
    // two values.
    gradeName = gradeBean.keyName;
    grade = gradeBean.id;
  }

  /**
   * Same value as getGrade; likewise getGenderId mirrors getSex and getUserName returns
   * studentName.
   */
  public int getGradeId() {
    return this.grade;
  }

  public String getGradeName() {
    return this.gradeName;
  }

  public int getGenderId() {
    return this.sex;
  }

  public String getGenderName() {
    return GenderBean.valueOf(sex).genderName;
  }

  public String getUserName() {
    return this.studentName;
  }

  public GradeBean getGradeBean() {
    // Builds a new GradeBean on each call, so changing it does not change this profile.
    return new GradeBean(this.grade, this.gradeName);
  }

  public Map<String, String> getMaps() {
    Map<String, String> maps = new HashMap<>();
    // Taken from the session user, or "" when no user is logged in.
    maps.put("mobile", getLoginMobile());
    maps.put("headPic", getHeadPic());
    maps.put("studentName", getStudentName());
    // Numbers are turned into text by concatenation, so an unset sex becomes "-1".
    maps.put("sex",getSex() + "");
    // Goes through getCityId, so an unset city id is replaced by the session user's city id.
    maps.put("cityId", getCityId() + "");
    maps.put("cityName", getCityName());
    maps.put("grade", getGrade() + "");
    maps.put("currentSchool", getCurrentSchool());
    maps.put("currentSchoolId", currentSchoolId + "");
    maps.put("idCard", IDNumber + "");


    return maps;
  }

  /**
   * ====================================== 其他 ======================================
   */
  private String getLoginMobile() {
    // Returns the session user's login mobile, or "" when there is no session user.
    UserInfoDetail userInfo = Session.initInstance().getUserInfo();
    if (userInfo != null) {
      return userInfo.loginMobile;
    }
    return "";
  }

  public String getSchoolAndGrade() {
    // Joins grade and school with " · " only when both are present: grade "G3" and school "X" give
    // "G3 · X"; an empty grade gives just the school, an empty school just the grade.
    if (TextUtils.isEmpty(gradeName)) {
      return currentSchool;
    } else if (TextUtils.isEmpty(currentSchool)) {
      return gradeName;
    } else {
      return gradeName + " · " + currentSchool;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Field order here is the wire format: the Parcel constructor reads the same fields in this
    // exact order, so a new field must be added at the same position in both.
    dest.writeLong(this.schoolId);
    dest.writeString(this.schoolName);
    dest.writeString(this.studentName);
    dest.writeInt(this.sex);
    dest.writeString(this.headPic);
    dest.writeLong(this.cityId);
    dest.writeString(this.cityName);
    dest.writeInt(this.grade);
    dest.writeString(this.gradeName);
    dest.writeString(this.currentSchool);
    dest.writeLong(this.studentId);
    dest.writeLong(this.currentSchoolId);
    dest.writeString(this.IDNumber);
    // The boolean is written as byte 1 or 0 and read back as true for any non-zero byte.
    dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    dest.writeInt(this.status);
  }

  public StudentProfileBean() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them; any mismatch shifts every
   * later value.
   */
  protected StudentProfileBean(Parcel in) {
    this.schoolId = in.readLong();
    this.schoolName = in.readString();
    this.studentName = in.readString();
    this.sex = in.readInt();
    this.headPic = in.readString();
    this.cityId = in.readLong();
    this.cityName = in.readString();
    this.grade = in.readInt();
    this.gradeName = in.readString();
    this.currentSchool = in.readString();
    this.studentId = in.readLong();
    this.currentSchoolId = in.readLong();
    this.IDNumber = in.readString();
    this.isSelected = in.readByte() != 0;
    this.status = in.readInt();

  }

  /**
   * Parcelable requires this CREATOR; createFromParcel delegates to the protected Parcel
   * constructor.
   */
  public static final Creator<StudentProfileBean> CREATOR = new Creator<StudentProfileBean>() {
    @Override
    public StudentProfileBean createFromParcel(Parcel source) {
      return new StudentProfileBean(source);
    }

    @Override
    public StudentProfileBean[] newArray(int size) {
      return new StudentProfileBean[size];
    }
  };
}
