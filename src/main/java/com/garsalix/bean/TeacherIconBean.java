/*
 * Plain public-field holder for a teacher's name, id, head picture and two int codes.
 */
package com.garsalix.bean;

public class TeacherIconBean{
  public String teacherName;
  public int sex;
  public int master;
  public int teacherId;
  public String teacherHeadPic;
}
