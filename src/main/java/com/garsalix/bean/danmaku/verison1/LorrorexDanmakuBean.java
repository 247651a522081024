/*
 * A danmaku entry with user id, role, chat time and content. It also has an isAdded flag that
 * callers set and read through setAdded and isAdded.
 */
package com.garsalix.bean.danmaku.verison1;

public class LorrorexDanmakuBean {

  private String userId;
  private String role;
  public  int    chat_time;
  public  String content;
  /**
   * Package-private, starts false, and is changed only through setAdded.
   */
  boolean isAdded = false;

  public int getChatTime() {
    return chat_time;
  }

  public String getContent() {
    return content;
  }

  public String getRole() {
    return role;
  }

  public String getUserId() {
    return userId;
  }

  public boolean isAdded() {
    return isAdded;
  }

  public void setAdded(boolean added) {
    isAdded = added;
  }

  public void setChatTime(int chat_time) {
    this.chat_time = chat_time;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
