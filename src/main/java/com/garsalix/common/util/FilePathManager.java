/*
 * Builds absolute storage paths for the app's folders by joining a root directory with one of the
 * relative sub-paths kept under softMainPath. Download, main and head-image paths sit on shared
 * external storage or the public Pictures folder; update and image-cache paths sit on AppUtils'
 * cache path; the danmaku path sits on DeviceUtils' root path.
 */
package com.garsalix.common.util;

import android.os.Environment;
import android.text.TextUtils;

import com.garsalix.TrainApplication;

public class FilePathManager {
    private static final String softMainPath = "/education/";
    public static final String updatePath = softMainPath + "update/";
    public static final String downloadPath = softMainPath + ".download/";
    public static final String imageLoaderPath = softMainPath + "image/cache/";
    /**
     * Unlike the other sub-paths this one has no trailing slash, so a file name must be joined
     * with a separator, as new File(parent, child) does.
     */
    public static final String headPicPath = softMainPath + ".headimg";
    public static final String VideoDanMuKuPath = softMainPath + ".danma/";

    /**
     * When isExternal is true the root is SDCardUtils' card path, and null comes back if that path
     * is empty. Otherwise the root is primary external storage, giving that root plus
     * "/education/.download/".
     */
    public static String getDownloadPath(boolean isExternal) {
        if (isExternal) {
            if (TextUtils.isEmpty(SDCardUtils.getExSDCardPath())) {
                return null;
            }
            return SDCardUtils.getExSDCardPath() + downloadPath;
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + downloadPath;
        }
    }

    public static String getSoftMainPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + softMainPath;
    }

    public static String getUpdatePath() {
        return AppUtils.getCacheAbsolutePath(TrainApplication.getAppContext()) + updatePath;
    }

    public static String getImagePath() {
        return AppUtils.getCacheAbsolutePath(TrainApplication.getAppContext()) + imageLoaderPath;
    }

    //添加对手机 Pictures/education/.headimg路径
    public static String getHeadImgFilePath() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + headPicPath;
    }

    //视频弹幕路径
    public static String getVideoDanmakuPath() {
        return DeviceUtils.getRootFilePath(TrainApplication.getAppContext()) + VideoDanMuKuPath;
    }
}
