/*
 * Bundles common parameters for a live session: product, subject, live room, lesson, replay video,
 * student and teacher details, plus ban flags, start time, theme and scan flag. The
 * package-private constructor sets every field at once, and after that only the two ban flags can
 * change through setters. Every other value can only be read. Implementing Serializable with a
 * fixed serialVersionUID lets instances travel in serialized form and stay readable across builds
 * while the fields stay compatible.
 */
package com.garsalix.bean.threescreen;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * @desc: 公共参数
 */

class BaseJumpParam implements Serializable {

  private static final long serialVersionUID = 1709295028732495205L;

  private long productId;
  private String productName;
  private String subjectId;
  private String subjectName;
  private long classId;//直播间ID
  private long lessonId;
  private String lessonName;
  private String rsturd;//录像回放视频的ID
  private String studentId;//学生ID
  private String studentName;
  private String studentAvatar;//学生头像
  private boolean userBan;
  private boolean liveRoomIsBan;
  private String userJoinLiveRoomId;
  /**
   * May be null, so callers of getTeacherList must handle that case.
   */
  @Nullable
  private List<Teacher> teacherList;
  private long liveStartTime;//直播开始时间
  private int defaultTheme;
  private int scanFlag;//是否已扫码

  /**
   * Arguments are positional, so callers must keep this exact order. Several neighbours share a
   * type (productId, classId and lessonId are long; studentId, studentName and studentAvatar are
   * String), so swapping them still compiles without error.
   */
  BaseJumpParam(long productId, String productName, String subjectId, String subjectName, long classId, long lessonId, String lessonName, String rsturd, String studentId, String studentName, String studentAvatar, boolean userBan, boolean liveRoomIsBan, String userJoinLiveRoomId, @Nullable List<Teacher> teacherList, long liveStartTime, int defaultTheme, int scanFlag) {
    this.productId = productId;
    this.productName = productName;
    this.subjectId = subjectId;
    this.subjectName = subjectName;
    this.classId = classId;
    this.lessonId = lessonId;
    this.lessonName = lessonName;
    this.rsturd = rsturd;
    this.studentId = studentId;
    this.studentName = studentName;
    this.studentAvatar = studentAvatar;
    this.userBan = userBan;
    this.liveRoomIsBan = liveRoomIsBan;
    this.userJoinLiveRoomId = userJoinLiveRoomId;
    this.teacherList = teacherList;
    this.liveStartTime = liveStartTime;
    this.defaultTheme = defaultTheme;
    this.scanFlag = scanFlag;
  }

  public long getClassId() {
    return classId;
  }

  public int getDefaultTheme() {
    return defaultTheme;
  }

  public long getLessonId() {
    return lessonId;
  }

  public String getLessonName() {
    return lessonName;
  }

  public long getLiveStartTime() {
    return liveStartTime;
  }

  public long getProductId() {
    return productId;
  }

  public String getProductName() {
    return productName;
  }

  public String getRsturd() {
    return rsturd;
  }

  public int getScanFlag() {
    return scanFlag;
  }

  public String getStudentAvatar() {
    return studentAvatar;
  }

  public String getStudentId() {
    return studentId;
  }

  public String getStudentName() {
    return studentName;
  }

  public String getSubjectId() {
    return subjectId;
  }

  public String getSubjectName() {
    return subjectName;
  }

  @Nullable
  public List<Teacher> getTeacherList() {
    return teacherList;
  }

  public String getUserJoinLiveRoomId() {
    return userJoinLiveRoomId;
  }

  public boolean isLiveRoomIsBan() {
    return liveRoomIsBan;
  }

  public boolean isUserBan() {
    return userBan;
  }

  /**
   * The ban flags are the only mutable state, so they can be updated after construction without
   * rebuilding the object.
   */
  public void setLiveRoomIsBan(boolean liveRoomIsBan) {
    this.liveRoomIsBan = liveRoomIsBan;
  }

  public void setUserBan(boolean userBan) {
    this.userBan = userBan;
  }
}
