/*
 * Enumerates realtime message types for mic linking, problems and small-class calls, each holding
 * its wire string. parse turns an incoming string into a constant and gives null for empty or
 * unknown input. getCurrentMessageType maps a constant back through a switch, and value() returns
 * the stored string. Every constant's string equals its own name.
 */
package com.garsalix.bean.rtm;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 枚举message 信息类型
 */
public enum RtmMessageType {

	/**
	 * Keep each argument identical to the constant name, because parse and getCurrentMessageType
	 * match against their own literal strings rather than this field.
	 */
	MICROPHONE_START("MICROPHONE_START"), // 主持人开始连麦
	MICROPHONE_AGREE("MICROPHONE_AGREE"), // 学生上麦成功
	MICROPHONE_END("MICROPHONE_END"), // 学生下麦成功(主持人关闭学生的连麦)
	MICROPHONE_END_ALL("MICROPHONE_END_ALL"), // 连麦期间老师一键下麦学生所有连麦的学生 响应
	MICROPHONE_SINGLE_AGREE("MICROPHONE_SINGLE_AGREE"), // 主持人同意单个学生连麦
	MICROPHONE_SINGLE_CANCEL("MICROPHONE_SINGLE_CANCEL"), // 主动下麦,发送取消请求的信息
	// 课程相关操作
	PROBLEM_START("PROBLEM_START"), // 老师发布课程
	PROBLEM_END("PROBLEM_END"), // 老师结束课程
	MICROPHONE_APP_REJECT("MICROPHONE_APP_REJECT"), // 被主持人拒绝连麦
	PERMISSION_REJECT("PERMISSION_REJECT"), // 被主持人拒绝连麦(权限弹出框)
	MICROPHONE_APP_AGREE("MICROPHONE_APP_AGREE"), // 被主持人同意连麦
	MICROPHONE_HANGUP("MICROPHONE_HANGUP"), // 挂断连麦
	SETTING_VIDEO_SWITCH("SETTING_VIDEO_SWITCH"), // 仅仅老师使用来和中控交互
	/* 连麦答题老师操作 */
	MIC_MUTE("MIC_MUTE"), // 对麦上的同学禁言、解禁相应
	MICROPHONE_HANDUP("MICROPHONE_HANDUP"), // 用户发送用户举手连麦消息
	MICROPHONE_CHANGE("MICROPHONE_CHANGE"), // 主持人从麦上同学操作 切换摄像头 相应
	MICROPHONE_CANCEL_HANDUP("MICROPHONE_CANCEL_HANDUP"), // 用户响应取消举手

	SMALL_CLASS_CALL("SMALL_CLASS_CALL"), // 上课通知
	SMALL_CLASS_CALL_OFF("SMALL_CLASS_CALL_OFF"), // 收起来课通知
	SMALL_CLASS_CALL_OFF_ALL("SMALL_CLASS_CALL_OFF_ALL"), // 收起所有来课通知
	SMALL_CLASS_MICROPHONE_START("SMALL_CLASS_MICROPHONE_START"), // 开始连麦
	SMALL_CLASS_MICROPHONE_HANDUP("SMALL_CLASS_MICROPHONE_HANDUP"), // 学生举手举手
	SMALL_CLASS_MICROPHONE_CANCEL_HANDUP("SMALL_CLASS_MICROPHONE_CANCEL_HANDUP"), // 用户响应取消举手
	SMALL_CLASS_MICROPHONE_END("SMALL_CLASS_MICROPHONE_END"), // 单个学生下麦
	SMALL_CLASS_MICROPHONE_END_ALL("SMALL_CLASS_MICROPHONE_END_ALL"), // 学生下麦
	/**
	 * A new constant also needs a case in parse; without one, parse returns null for its string.
	 */
	SMALL_CLASS_MICROPHONE_AGREE("SMALL_CLASS_MICROPHONE_AGREE"), SMALL_CLASS_CHANGE_ROLE("SMALL_CLASS_CHANGE_ROLE");

	/**
	 * Set once by the constructor and read through value(); it holds the same text as name().
	 */
	private String value;
	
	private RtmMessageType(String value) {
		this.value = value;
	}
	
	/**
	 * Callers must handle null: parse(null), parse("") and parse("mic_mute") all give null, while
	 * parse("MIC_MUTE") gives MIC_MUTE.
	 */
	@Nullable
	public static RtmMessageType parse(String value) {
		// TextUtils.isEmpty covers both null and the empty string; without this check, switching
		// on a null String would throw NullPointerException.
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		// A String switch compares with equals, so matching is exact and case-sensitive, and
		// surrounding spaces also fail. Every constant has a case here, so parse(t.value())
		// returns t for each t.
		switch (value) {
		case "MICROPHONE_START":
			return RtmMessageType.MICROPHONE_START;
		case "MICROPHONE_AGREE":
			return RtmMessageType.MICROPHONE_AGREE;
		case "MICROPHONE_END":
			return RtmMessageType.MICROPHONE_END;
		case "MICROPHONE_END_ALL":
			return RtmMessageType.MICROPHONE_END_ALL;
		case "MICROPHONE_SINGLE_AGREE":
			return RtmMessageType.MICROPHONE_SINGLE_AGREE;
		case "PROBLEM_START":
			return RtmMessageType.PROBLEM_START;
		case "PROBLEM_END":
			return RtmMessageType.PROBLEM_END;
		case "MICROPHONE_SINGLE_CANCEL":
			return RtmMessageType.MICROPHONE_SINGLE_CANCEL;
		case "MICROPHONE_APP_REJECT":
			return RtmMessageType.MICROPHONE_APP_REJECT;
		case "PERMISSION_REJECT":
			return RtmMessageType.PERMISSION_REJECT;
		case "MICROPHONE_APP_AGREE":
			return RtmMessageType.MICROPHONE_APP_AGREE;
		case "MICROPHONE_HANGUP":
			return RtmMessageType.MICROPHONE_HANGUP;
		case "SETTING_VIDEO_SWITCH":
			return RtmMessageType.SETTING_VIDEO_SWITCH;
		case "MIC_MUTE":
			return RtmMessageType.MIC_MUTE;
		case "MICROPHONE_HANDUP":
			return RtmMessageType.MICROPHONE_HANDUP;
		case "MICROPHONE_CHANGE":
			return RtmMessageType.MICROPHONE_CHANGE;
		case "MICROPHONE_CANCEL_HANDUP":
			return RtmMessageType.MICROPHONE_CANCEL_HANDUP;
		case "SMALL_CLASS_CALL":
			return RtmMessageType.SMALL_CLASS_CALL;
		case "SMALL_CLASS_CALL_OFF":
			return RtmMessageType.SMALL_CLASS_CALL_OFF;
		case "SMALL_CLASS_CALL_OFF_ALL":
			return RtmMessageType.SMALL_CLASS_CALL_OFF_ALL;
		case "SMALL_CLASS_MICROPHONE_HANDUP":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_HANDUP;
		case "SMALL_CLASS_MICROPHONE_CANCEL_HANDUP":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_CANCEL_HANDUP;
		case "SMALL_CLASS_MICROPHONE_START":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_START;
		case "SMALL_CLASS_MICROPHONE_END":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_END;
		case "SMALL_CLASS_MICROPHONE_END_ALL":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_END_ALL;
		case "SMALL_CLASS_MICROPHONE_AGREE":
			return RtmMessageType.SMALL_CLASS_MICROPHONE_AGREE;
		case "SMALL_CLASS_CHANGE_ROLE":
			return RtmMessageType.SMALL_CLASS_CHANGE_ROLE;
		}
		// Reached only by non-empty strings that match no case.
		return null;
	}
	
	/**
	 * Returns the wire string of the constants listed below, equal to value() for those. A null
	 * argument throws NullPointerException, as switching on a null enum does.
	 */
	public static String getCurrentMessageType(RtmMessageType rtmMessageType) {
		// Cases run in reverse declaration order; order does not change the result, since each
		// case returns at once.
		switch (rtmMessageType) {
			case SMALL_CLASS_CHANGE_ROLE:
				return "SMALL_CLASS_CHANGE_ROLE";
		case SMALL_CLASS_MICROPHONE_AGREE:
			return "SMALL_CLASS_MICROPHONE_AGREE";
		case SMALL_CLASS_MICROPHONE_END_ALL:
			return "SMALL_CLASS_MICROPHONE_END_ALL";
		case SMALL_CLASS_MICROPHONE_END:
			return "SMALL_CLASS_MICROPHONE_END";
		case SMALL_CLASS_MICROPHONE_START:
			return "SMALL_CLASS_MICROPHONE_START";
		case SMALL_CLASS_MICROPHONE_CANCEL_HANDUP:
			return "SMALL_CLASS_MICROPHONE_CANCEL_HANDUP";
		case SMALL_CLASS_MICROPHONE_HANDUP:
			return "SMALL_CLASS_MICROPHONE_HANDUP";
		case SMALL_CLASS_CALL_OFF_ALL:
			return "SMALL_CLASS_CALL_OFF_ALL";
		case SMALL_CLASS_CALL_OFF:
			return "SMALL_CLASS_CALL_OFF";
		case SMALL_CLASS_CALL:
			return "SMALL_CLASS_CALL";
		case MICROPHONE_CANCEL_HANDUP:
			return "MICROPHONE_CANCEL_HANDUP";
		case MIC_MUTE:
			return "MIC_MUTE";
		case SETTING_VIDEO_SWITCH:
			return "SETTING_VIDEO_SWITCH";
		case MICROPHONE_HANGUP:
			return "MICROPHONE_HANGUP";
		case MICROPHONE_APP_AGREE:
			return "MICROPHONE_APP_AGREE";
		case PERMISSION_REJECT:
			return "PERMISSION_REJECT";
		case MICROPHONE_APP_REJECT:
			return "MICROPHONE_APP_REJECT";
		case MICROPHONE_HANDUP:
			return "MICROPHONE_HANDUP";
		case MICROPHONE_CHANGE:
			return "MICROPHONE_CHANGE";
		}
		// Constants without a case above, such as MICROPHONE_START and PROBLEM_START, get null
		// here.
		return null;
	}

	/**
	 * Returns the non-null literal given to the constructor, for every constant.
	 */
	public String value() {
		return value;
	}
}
