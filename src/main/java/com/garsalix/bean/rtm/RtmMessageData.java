/*
 * Payload of a realtime message with problem fields, a selected user, a timeout, camera, mute and
 * interaction id. Any field missing from a message stays null or 0.
 */
package com.garsalix.bean.rtm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RtmMessageData {
	public int timeout; // 等待时间
	public RtmStudentInfo selectedUser;
	public String problemId;

	public List<String> options; // 选项
	public int problemType; // 1.单选 2.多选 3.判断4.不定项
  public List<String> correct; // 正确答案

	public int camera;

	public String interactionId;

	/**
	 * The key equals the field name, so this mapping matches Gson's default naming.
	 */
	@SerializedName("mute")
	public int mute;

	@Override
	public String toString() {
		// mute is not printed, so logged output does not show it.
		return "RtmMessageData{" +
				"timeout=" + timeout +
				", selectedUser=" + selectedUser +
				", correct=" + correct +
				", problemType=" + problemType +
				", options=" + options +
				", problemId='" + problemId + '\'' +
				", camera=" + camera +
				", interactionId='" + interactionId + '\'' +
				'}';
	}
}
