/*
 * Each of the three constructors runs the superclass constructor with the url and then
 * addCommonParams with the same url. So the signature always comes from the url's query string.
 * The app id, plus the user's token, userId and cityId or the CommonPrefs cityId, are passed to b
 * under fixed keys.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.e_2;

public final class SignedMultiRequest extends e_2 {

    public SignedMultiRequest(String targetUrl) {
        super(targetUrl);
        // 添加公共参数
        addCommonParams(targetUrl);
    }


    public SignedMultiRequest(String targetUrl, String name, String filePath) {
        super(targetUrl, name, filePath);
        // 添加公共参数
        addCommonParams(targetUrl);
    }


    /**
     * The signature depends only on the url. fileParamName, name and filePath take no part in it.
     */
    public SignedMultiRequest(String targetUrl, String fileParamName) {
        super(targetUrl, fileParamName);
        // 添加公共参数
        addCommonParams(targetUrl);
    }


    private void addCommonParams(String url) {
        b("signature", SignatureHelper.getUrlSignature(url));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // A session user with a null token or a userId of 0 or less is treated as logged out, and
        // only cityId is passed.
        if (user != null && user.token != null && user.userId > 0) {
            b("token", user.token);
            b("userId", user.userId + "");
            b("cityId", user.cityId + "");
        } else {
            //登录前从sp获取cityid
            b("cityId", CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId() + "");

        }
    }
}
