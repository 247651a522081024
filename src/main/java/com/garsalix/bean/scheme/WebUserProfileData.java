/*
 * Builds a snapshot of the device and the logged-in user in its constructor. The header gets fixed
 * client and os strings plus the device id, and the user block is copied from the session's
 * current user info.
 */
package com.garsalix.bean.scheme;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.Session;

public class WebUserProfileData {

    public Header header = new Header();
    public User user;

    public WebUserProfileData(){
        header.os = "Android";
        header.did = DeviceUtils.getDeviceId(TrainApplication.getAppContext());
        header.client = "LXPEIYOU";

        user = new User();
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        // With no user info, token stays null and the user keeps null strings and cityId 0, but
        // the header's device fields are still set.
        if (userInfo != null){
            header.token = userInfo.token;
            user.userId = "" + userInfo.userId;
            user.nickName = userInfo.nickName;
            user.loginMobile = userInfo.loginMobile;
            user.cityId = userInfo.cityId;
        }
    }

    /**
     * Header and User are inner, not static, classes, so each of their instances is tied to an
     * enclosing WebUserProfileData.
     */
    public class Header{
        public String token;
        public String client;
        public String did;
        public String os;

    }

    public class User{
        public String userId;
        public String nickName;
        public String loginMobile;
        public long cityId;
    }
}
