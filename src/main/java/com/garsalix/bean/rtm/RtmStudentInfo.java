/*
 * Participant profile from realtime messages, with Gson key mappings and a display getter that
 * shortens long names.
 */
package com.garsalix.bean.rtm;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RtmStudentInfo {

  /**
   * signal : 网络信号强度 1.弱 2. 中 3.强
   */

  public boolean showVideo; // 摄像头是否开启
  @SerializedName("avatar")
  public String avatar;
  @SerializedName("unifiedId")
  public String unifiedId;
  @SerializedName("le_id")
  public String le_id;
  @SerializedName("name")
  public String name;
  @SerializedName("deviceType")
  public int deviceType;
	// 客户端类型 0:all, 1:PC, 2:iOS, 3:Android, 4:HTML5, 5:Moho
  @SerializedName("signal")
  public int signal;
  @SerializedName("role")
  public int role;// 1 学生 2 老师

  /* 以下是message中 userInfo的参数 */
  public boolean openAudio;// 麦克风是否开启

  public String getName() {
    // Names longer than 7 chars become their first 7 chars plus "...", so a 9-char name reads as
    // 10 chars. Null, empty and shorter names come back unchanged. Length and substring count
    // UTF-16 units.
    if (!TextUtils.isEmpty(name) && name.length() > 7) {
      return name.substring(0, 7) + "...";
    }
    return name;
  }

  public void setName(String name) {
    // Stores the full name; shortening happens only when it is read.
    this.name = name;
  }

	@Override
	public String toString() {
		// Prints the raw name field, not the shortened one, and leaves out showVideo, role and
		// openAudio.
		return "RtmStudentInfo{" +
				"avatar='" + avatar + '\'' +
				", unifiedId='" + unifiedId + '\'' +
				", le_id='" + le_id + '\'' +
				", name='" + name + '\'' +
				", deviceType=" + deviceType +
				", signal=" + signal +
				'}';
	}
}
