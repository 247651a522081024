/*
 * Checks whether either of two map apps is installed and launches navigation in one of them by
 * building a URI in that app's scheme and starting an activity for it. Detection scans the
 * installed-application list for a fixed package name. The short skip methods fill in the current
 * package name as the source application and, for the second app, the gcj02 coordinate type.
 * Coordinates pass through LatLng as plain latitude and longitude doubles, with no conversion
 * between coordinate systems.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MapJumper {
    /**
     * Coordinate-system names sent as coord_type; only skipBaiDuNav uses them.
     */
    public static final String COORD_TYPE_GCJ02 = "gcj02";
    public static final String COORD_TYPE_BD09LL = "bd09ll";
    public static final String COORD_TYPE_BD09MC = "bd09mc";
    public static final String COORD_TYPE_WGS84 = "wgs84";
    private static final String PACKAGE_NAME_AMAP = "com.autonavi.minimap";
    private static final String PACKAGE_NAME_BAIDU_MAP = "com.baidu.BaiduMap";

    /**
     * A source-only marker for coordinate-type parameters; it declares no allowed values, so any
     * String is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CoordType {
    }
    /**
     * 判断是否安装了高德地图
     * @param context
     * @return true 安装， false 未安装
     */
    public static boolean isAMapExists(Context context) {
        return isAppExit(context, PACKAGE_NAME_AMAP);
    }
    private static boolean isAppExit(Context context, String packageName) {
        // Flag 0 lists applications without extra metadata, and the loop compares each package
        // name exactly.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName != null) {
                //判断是否存在指定包名的应用
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否安装了百度地图
     * @param context
     * @return true 安装， false 未安装
     */
    public static boolean isBaiDuMapExists(Context context) {
        return isAppExit(context, PACKAGE_NAME_BAIDU_MAP);
    }
    /**
     * 经纬度
     */
    public static final class LatLng {
        /**
         * Values are sent as they are, so they must already be in the coordinate system the target
         * app expects.
         */
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
    /**
     * 跳转到高德地图导航(坐标系为gcj02)
     * @param context 上下文
     * @param latLng 经纬度
     */
    public static void skipAMapNav(Context context, LatLng latLng) {
        // Uses this app's package name as sourceApplication.
        skipAMapNav(context, latLng, context.getPackageName());
    }

    /**
     * 跳转到百度地图导航(坐标系为gcj02)
     * @param context
     * @param latLng 经纬度
     */
    public static void skipBaiDuNav(Context context, LatLng latLng) {
        skipBaiDuNav(context, latLng, COORD_TYPE_GCJ02, context.getPackageName());
    }
    /**
     * 跳转到高德地图导航(看高德文档)
     * @param context 上下文
     * @param latLng 经纬度
     * @param applicationName 传入你的应用的名称
     */
    public static void skipAMapNav(Context context, LatLng latLng, String applicationName) {
        Uri mapUri = (new Uri.Builder()).scheme("androidamap").authority("navi")
                .appendQueryParameter("sourceApplication", applicationName)
                .appendQueryParameter("lat", String.valueOf(latLng.latitude))
                .appendQueryParameter("lon", String.valueOf(latLng.longitude))
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("style", "0").build();

        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage limits resolution to that app, so callers should check isAMapExists first,
        // because startActivity throws ActivityNotFoundException when nothing can handle the
        // intent.
        intent.setPackage(PACKAGE_NAME_AMAP);
        intent.setData(mapUri);
        context.startActivity(intent);
    }
    /**
     * 跳转到百度地图导航
     * @param context
     * @param latLng 经纬度
     * @param coordType 坐标系，为空时使用gcj02 @see COORD_TYPE_WGS84
     * @param applicationName 你所在的应用名称
     */
    public static void skipBaiDuNav(Context context,LatLng latLng,@CoordType String coordType,String applicationName) {
        // A null or empty coordType falls back to gcj02.
        if (TextUtils.isEmpty(coordType)) {
            coordType = COORD_TYPE_GCJ02;
        }
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder("baidumap");
        Uri uri = new Uri.Builder().scheme(builder.toString())
                .authority("map")
                .path("navi")
                .appendQueryParameter("location",String.format("%s,%s",latLng.latitude,latLng.longitude))
                .appendQueryParameter("coord_type",coordType)
                .appendQueryParameter("src",applicationName)
                .build();
        // No package is set here, so any app registered for the scheme can handle it; with none,
        // startActivity throws ActivityNotFoundException.
        intent.setData(uri);
        context.startActivity(intent);
    }
}
