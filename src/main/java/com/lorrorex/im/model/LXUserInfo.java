/*
 * Models a user profile as Gson reads it from JSON, with each field bound to an explicit key such
 * as "le_id" or "teacher_id". Setters and getters write and read the fields directly without
 * checks, so any value can be stored. Role and device type are plain ints marked by annotations
 * that list the expected values, and isStaff derives the one computed answer from role. A nested
 * Icon holds the avatar's URL and pixel size.
 */
package com.lorrorex.im.model;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.common.DeviceType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//用户实体类
public class LXUserInfo {
    /**
     * 地址
     **/
    @SerializedName("province")
    private String province;
    /**
     * 学校
     **/
    @SerializedName("school")
    private String school;

    /**
     * 性别
     **/
    @SerializedName("sex")
    private int sex;
    /**
     * 用户名
     **/
    @SerializedName("name")
    private String name;
    /**
     * 用户ID
     **/
    @SerializedName("le_id")
    private String leId;

    /**
     * 用户的角色，{@link com.lorrorex.im.model.LXUserInfo.Role}
     **/
    // 0 普通学生 1老师 2超级管理员
    @Role
    @SerializedName("role")
    private int role;

    /**
     * 教师id
     **/
    @SerializedName("teacher_id")
    private int teacherId;

    /**
     * 教师名称
     **/
    @SerializedName("teacher_name")
    private String teacherName;

    /**
     * Bound to JSON key "tid"; null when the JSON lacks it and setTid was never called.
     */
    @SerializedName("tid")
    private String tid;

    @SerializedName("unifiedId")
    private String unifiedId;

    /**
     * 加入聊天室的唯一标识
     **/
    @SerializedName("user_join_uuid")
    private String userJoinUuid;

    /**
     * Bound to JSON key "badge"; remains null unless the JSON or setBadge supplies it.
     */
    @SerializedName("badge")
    private String badge;


    /**
     * 用户登录来源的设备类型，0-未设置 2-手机 3-PAD,缺省值是0
     */
    @SerializedName("deviceType")
    @DeviceType
    private int deviceType = 0;

    /**
     * Expected values are DeviceType.UNSET, PHONE or PAD (0, 2, 3); the field starts at 0, and the
     * annotation does not reject other ints.
     */
    public void setDeviceType(@DeviceType int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 用户头像对象
     */
    @SerializedName("icon")
    private Icon icon;

    /**
     * 用户聊天名称
     */
    @SerializedName("chat_name")
    private String chatName;

    /**
     * 用户所在城市
     */
    @SerializedName("city")
    private String city;

    /**
     * The Icon is stored by reference, so later changes to it show through getIcon.
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * Expected values are 0 student, 1 teacher and 2 admin; other ints are stored too, and isStaff
     * treats them as non-staff.
     */
    public void setRole(@Role int role) {
        this.role = role;
    }

    /**
     * Sex is a bare int with no constants here; any value is stored as given.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setLeId(String leId) {
        this.leId = leId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the value read from JSON key "le_id", not "leId".
     */
    public String getLeId() {
        return leId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    @Role
    public int getRole() {
        return role;
    }

    public String getSchool() {
        return school;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Bound to JSON key "teacher_id"; a missing key leaves 0.
     */
    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTid() {
        return tid;
    }

    public String getUnifiedId() {
        return unifiedId;
    }

    public String getUserJoinUuid() {
        return userJoinUuid;
    }

    /**
     * True only for role 1 or 2: 0 gives false, 1 and 2 give true, and an out-of-range 5 gives
     * false; the field and getRole read the same value, so the mixed access does not change the
     * result.
     */
    public boolean isStaff() {
        return this.role == Role.ROLE_TEACHER
                || this.getRole() == Role.ROLE_ADMIN;
    }

    public String getChatName() {
        return chatName;
    }

    public String getCity() {
        return city;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Returns null when the JSON has no "icon" object and setIcon was never called, so callers
     * must check before reading the URL or size.
     */
    public Icon getIcon() {
        return icon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUnifiedId(String unifiedId) {
        this.unifiedId = unifiedId;
    }

    public void setUserJoinUuid(String userJoinUuid) {
        this.userJoinUuid = userJoinUuid;
    }

    public String getBadge() {
        return badge;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @DeviceType
    public int getDeviceType() {
        return deviceType;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * 头像实体类
     */
    public static class Icon {
        /**
         * 头像高度
         */
        @SerializedName("height")
        private int height;
        /**
         * 头像宽度
         */
        @SerializedName("width")
        private int width;

        /**
         * 头像地址
         */
        @SerializedName("url")
        private String url;

        /**
         * Width and height are 0 when the JSON omits them.
         */
        public int getHeight() {
            return height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }
    }

    //用户角色
    @Retention(RetentionPolicy.CLASS)
    public @interface Role {
        //普通用户
        int ROLE_STUDENT = 0;
        //教师
        int ROLE_TEACHER = 1;
        //超级管理员
        @Deprecated
        int ROLE_ADMIN = 2;
    }

}
