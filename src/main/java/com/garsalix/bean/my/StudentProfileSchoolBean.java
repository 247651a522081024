/*
 * One school option, mapping JSON "id" and "name" to schoolId and schoolName, plus
 * unserialized-name isSelected and nameInitials fields.
 */
package com.garsalix.bean.my;

import com.google.gson.annotations.SerializedName;

public class StudentProfileSchoolBean {
  //学校Id
  @SerializedName(value = "id")
  public int schoolId;
  //学校名
  @SerializedName(value = "name")
  public String schoolName;

  public boolean isSelected;

  public String nameInitials;

  public StudentProfileSchoolBean() {
  }
}
