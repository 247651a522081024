/*
 * Signs and decorates requests along two paths. In the first, a(String) signs an empty parameter
 * set before delegating to super.a. In the second, b(Map) signs the caller's map before handing it
 * to a. Both paths first pass the signature, the app id and the user or city fields to b.
 */
package com.garsalix.callback;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

import e.g.d.d.f_2;

import java.util.Map;

/**
 * Description：带有公共参数和签名信息的Post请求
 * 重写的方法中，因为检验签名的需要，添加公共参数需要在追加用户参数前添加
 */
public final class SignedPostRequest<T> extends f_2<T> {

    public SignedPostRequest(String targetUrl, Class clazz) {
        super(targetUrl, clazz);
    }


    private void addCommonParams(Map<String, String> paramsMap) {
        //签名
        b("signature", SignatureHelper.getPostSignature(paramsMap));
        b("appId", "YOUR_APP_ID");

        Session session = Session.initInstance();
        UserInfoDetail user = session.getUserInfo();
        // Only a non-null token with a positive userId adds token and userId.
        if (user != null && user.token != null && user.userId > 0) {
            b("token", user.token);
            b("userId", user.userId + "");
            b("cityId", user.cityId + "");
        } else {
            //登录前从sp获取cityid
            b("cityId", CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId() + "");

        }
    }


    @Override
    public SignedPostRequest a(String targetUrl) {
        // Passing null makes getPostSignature sign an empty string, and the common fields are
        // passed to b before super.a runs.
        addCommonParams(null);
        super.a(targetUrl);
        return this;
    }


    @Override
    public SignedPostRequest b(Map params) {
        //添加公共参数
        addCommonParams(params);
        a(params);
        return this;
    }
}
