/*
 * Reads and writes the selected grade name. When a session user exists and is logged in, it uses
 * that user's profile; otherwise it uses a stored preference. A write made while logged in updates
 * both places, so the preference keeps the latest choice after logout.
 */
package com.garsalix.common.info;

import android.text.TextUtils;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;

public class GradeNameHelper {
    public static String getGradeName2() {
        //年级
        String gradeName;
        if (Session.initInstance().getUserInfo() != null && Session.initInstance().isLogin()) {
            gradeName = Session.initInstance().getUserInfo().getGradeName();
            // If the profile's grade name is null or empty, the student grade field is returned
            // instead, and that field is not checked.
            if (TextUtils.isEmpty(gradeName)) {
                gradeName = Session.initInstance().getUserInfo().getStudentGrade();
            }
        } else {
            gradeName = CommonPrefs.getInstance(TrainApplication.getAppContext()).getSelectGradeNameOutLogin();
        }

        return gradeName;
    }

    public static void setGradeName(String gradeName) {
        if (Session.initInstance().getUserInfo() != null && Session.initInstance().isLogin()) {
            UserInfoDetail user = Session.initInstance().getUserInfo();
            user.setGradeName(gradeName);
            Session.initInstance().saveUserInfo(user);
            CommonPrefs.getInstance(TrainApplication.getAppContext()).setSelectGradeNameOutLogin(gradeName);
        } else {
            CommonPrefs.getInstance(TrainApplication.getAppContext()).setSelectGradeNameOutLogin(gradeName);
        }
    }
}
