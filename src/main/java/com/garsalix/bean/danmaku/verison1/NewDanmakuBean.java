/*
 * Models one danmaku message whose type and sender role are int codes marked by the nested Type
 * and Role annotations. The predicate methods read those codes to tell whether a message bans,
 * unbans or praises everyone or a given user, matched by leId. compareTo orders messages by
 * sendTime, so sorting needs sendTime set on every element. UserInfo describes each user in the
 * ban and praise lists.
 */
package com.garsalix.bean.danmaku.verison1;

import android.text.TextUtils;

import com.lorrorex.im.model.GifInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Description: 弹幕消息实体
 */
public class NewDanmakuBean implements Comparable {

  /**
   * 消息类型
   *
   * @see Type
   */
  @Type private int          type;
  // 消息内容
  private String msg = "";
  // 用户名称
  private String name = "";
  // 用户头像
  private String portrait = "";
  // 用户对应的liveid
  private String leId = "";
  // 禁言用户
  private List<UserInfo> banUsers;
  // 消息发送的时间
  private Long    sendTime;
  private Long    sendSecond;
  // 表情
  private GifInfo gifData;
  // 用户身份。
  // 区分是老师还是助教
  //@see Role
  @Role private int          role;
  // 点赞用户的集合
  private List<UserInfo> praiseUsers;
  // 用户角色右侧的小图标
  private String         badge;

  /**
   * The class uses raw Comparable, so any argument that is not a NewDanmakuBean compares as equal
   * and returns 0. Ordering unboxes through Long.compareTo, so a null sendTime on either message
   * throws NullPointerException.
   */
  @Override public int compareTo(Object o) {
    if (o instanceof NewDanmakuBean) {
      return sendTime.compareTo(((NewDanmakuBean)o).sendTime);
    }
    return 0;
  }

  public String getBadge() {
    return badge;
  }

  public List<UserInfo> getBanUsers() {
    return banUsers;
  }

  public GifInfo getGifData() {
    return gifData;
  }

  public String getLeId() {
    return leId;
  }

  public String getMsg() {
    return msg;
  }

  public String getName() {
    return name;
  }

  public String getPortrait() {
    return portrait;
  }

  public List<UserInfo> getPraiseUsers() {
    return praiseUsers;
  }

  public
  @Role
  int getRole() {
    return role;
  }

  /**
   * Unboxes sendTime to long, so this throws NullPointerException if sendTime was never set.
   */
  public long getSendTime() {
    return sendTime;
  }

  public
  @Type
  int getType() {
    return type;
  }

  public boolean isBanned() {
    return Type.TYPE_BAN_ALL == this.type;
  }

  /**
   * Scans banUsers only for TYPE_BAN_ONE messages and returns true at the first entry whose leId
   * equals the argument. A null entry or null leId ends the scan with false even if a later entry
   * matches: for entries [A, null, B], asking for B gives false.
   */
  public boolean isBannedMyself(String leId) {
    if (Type.TYPE_BAN_ONE == this.type && null != banUsers) {
      for (UserInfo banUser : this.banUsers) {
        if (null == banUser || null == banUser.leId) {
          return false;
        }
        if (banUser.leId.equals(leId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The argument is compared against this message's leId. Two nulls count as equal.
   */
  public boolean isMineMessage(String userLeId) {
    return TextUtils.equals(userLeId, leId);
  }

  public boolean isPraise() {
    return Type.TYPE_PRAISE == this.type;
  }

  /**
   * Returns true for a TYPE_PRAISE message when any praiseUsers entry has this leId. A null
   * argument always gives false. Entries with a null leId do not match but do not end the scan,
   * unlike in isBannedMyself.
   */
  public boolean isPraiseMine(String leId) {
    if (Type.TYPE_PRAISE == this.type && null != praiseUsers) {
      for (UserInfo praiseUser : praiseUsers) {
        if (null != leId && leId.equals(praiseUser.leId)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isRelive() {
    return Type.TYPE_RELIVE_ALL == this.type;
  }

  /**
   * Runs the same scan as isBannedMyself but for TYPE_RELIVE_ONE, and reads the same banUsers
   * list. A null entry or leId likewise ends it with false.
   */
  public boolean isReliveMyself(String leId) {
    if (Type.TYPE_RELIVE_ONE == this.type && null != banUsers) {
      for (UserInfo banUser : this.banUsers) {
        if (null == banUser || null == banUser.leId) {
          return false;
        }
        if (banUser.leId.equals(leId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Role codes 1 (teacher) and 2 (assistant) give true. Student 0 and any other code give false.
   */
  public boolean isTeacher() {
    return Role.ROLE_TEACHER == this.role || Role.ROLE_ASSISTANT == this.role;
  }

  public void setBadge(String badge) {
    this.badge = badge;
  }

  public void setBanUsers(List<UserInfo> banUsers) {
    this.banUsers = banUsers;
  }

  public void setGifData(GifInfo gifData) {
    this.gifData = gifData;
  }

  public void setLeId(String leId) {
    this.leId = leId;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPortrait(String portrait) {
    this.portrait = portrait;
  }

  public void setPraiseUsers(List<UserInfo> praiseUsers) {
    this.praiseUsers = praiseUsers;
  }

  public void setRole(
    @Role int role) {
    this.role = role;
  }

  public void setSendTime(Long sendTime) {
    this.sendTime = sendTime;
  }

  public void setType(
    @Type int type) {
    this.type = type;
  }

  /**
   * The output starts with a newline and leaves out banUsers, gifData and badge.
   */
  @Override public String toString() {
    return "\nNewDanmakuBean{" +
      "msg='" + msg + '\'' +
      ", name='" + name + '\'' +
      ", portrait='" + portrait + '\'' +
      ", role=" + role +
      ", sendTime=" + sendTime +
      ", sendSecond=" + sendSecond +
      ", leId='" + leId + '\'' +
      ", type=" + type
      + ", praiseUsers=" + praiseUsers +
      '}';
  }

  /**
   * 消息类型的申明类
   */
  @Retention(
    RetentionPolicy.CLASS) public @interface Type {
    // 普通文本消息
    int TYPE_TEXT      = 1;
    // 加入房间全部信息。包括用户信息，禁言列表 和在线列表
    int TYPE_JOIN_ROOM = 6100;
    // 离开房间
    int TYPE_LEAVE_ROOM = 6101;
    // 发送礼物，目前已经废弃。
    @Deprecated
    int TYPE_GIFT_OLD = 6102;
    // 全体禁言
    int TYPE_BAN_ALL   = 6103;
    // 解除全体禁言
    int TYPE_RELIVE_ALL = 6104;
    // 个体禁言
    int TYPE_BAN_ONE = 6105;
    // 解除个体禁言
    int TYPE_RELIVE_ONE = 6106;
    // 点赞
    int TYPE_PRAISE = 7;
    // 发送gif礼物。
    // 注意这个消息规则不在使用
    int TYPE_GIF = 8;
  }

  /**
   * CLASS retention keeps these annotations in class files but not at runtime, so assigned role
   * and type values are not checked.
   */
  @Retention(
    RetentionPolicy.CLASS) public @interface Role {
    // 学生
    int ROLE_STUDENT   = 0;
    // 老师
    int ROLE_TEACHER   = 1;
    // 助教
    int ROLE_ASSISTANT = 2;
  }

  /**
   * A user in a ban or praise list. Its fields start as empty strings, so an unset leId reads as
   * "" rather than null, though the setters accept null.
   */
  public static class UserInfo {

    private String name       = "";
    private String portrait   = "";
    private String userJoinId = "";
    private String leId       = "";

    public String getLeId() {
      return leId;
    }

    public String getName() {
      return name;
    }

    public String getPortrait() {
      return portrait;
    }

    public void setLeId(String leId) {
      this.leId = leId;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPortrait(String portrait) {
      this.portrait = portrait;
    }
  }
}
