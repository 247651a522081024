/*
 * Static helpers for an Android app. They bring its task forward and read package, build and
 * manifest meta-data values. They build cache paths for new audio and image files, check installed
 * packages and running processes, open the app's settings page, toggle full screen, inject key
 * presses into an EditText, start a Sobot chat, and format counts as text in 万 units.
 * getRequestHeader gathers device, build and app values into one map of request headers, and no
 * method keeps state between calls.
 */
package com.garsalix.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.garsalix.TrainApplication;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;

import io.agora.rtc.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtils {
	private static final String CHANNEL_KEY = "UMENG_CHANNEL";

	/**
	 * Scans up to 20 running tasks for the first whose top activity belongs to this package, then
	 * relaunches that activity with a launcher intent. REORDER_TO_FRONT brings the existing
	 * instance forward rather than starting another. Returns false when no task matches.
	 */
	public static boolean bringAppToFront(Context context) {
		ActivityManager am = (ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningTaskInfo> taskList = am.getRunningTasks(20);
		String packname = context.getPackageName();
		for (int i = 0; i < taskList.size(); i++) {
			if (packname.equals(taskList.get(i).topActivity.getPackageName())) {
				String classname = taskList.get(i).topActivity.getClassName(); // 调出目标Activity
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.LAUNCHER");
				try {
					ComponentName cn = new ComponentName(context,
						Class.forName(classname));
					intent.setComponent(cn);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
				return true;
			}
		}

		return false;
	}

	/**
	 * 清空系统通知栏的数据
	 */
	public static void clearAllNotifications(Context activity) {
		// cancelAll removes only the notifications this app has posted.
		NotificationManager manager = (NotificationManager) activity
			.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	public static String getAndroidDeviceId(Context context) {
		// The same id getDeviceId returns, prefixed with the literal "android".
		return "android" + DeviceUtils.getDeviceId(context);

	}

	public static String getAppName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).applicationInfo
				.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
		}
		// Reached only when the package lookup throws; the label then comes from the app_name
		// string resource.
		return context.getString(R.string.app_name);
	}

	public static String getAudioFilePath(Context context) {
		String path = getCacheAbsolutePath(context) + "audio";
		File dir = new File(path);
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
		}
		// Only the directory is created, not the file. The name carries the current milliseconds,
		// so two calls in the same millisecond return the same path.
		return path + File.separator + "audio" + System.currentTimeMillis() + ".amr";
	}

	public static String getCacheAbsolutePath(Context context) {
		// External cache is chosen when storage is mounted or not removable. getExternalCacheDir
		// returns null when storage is not mounted, and the null check below then falls back to
		// internal cache.
		boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment
			.getExternalStorageState()) || !isExternalStorageRemovable();
		File cacheDir = externalStorageAvailable ? getExternalCacheDir(context)
			: context.getCacheDir();
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		// The trailing separator lets callers append a name directly, as the audio and image path
		// methods do.
		return cacheDir.getPath() + File.separator;
	}

	public static String getCameraImagePath(Context context) {
		String TEMP_IMAGE_NAME = "image";
		String imagePath = getCacheAbsolutePath(context) + TEMP_IMAGE_NAME;
		File dir = new File(imagePath);
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
		}
		imagePath = imagePath + File.separator + TEMP_IMAGE_NAME + System.currentTimeMillis() + ".jpg";
		return imagePath;
	}

	public static String getChannel(Context context) {
		return getMetaValue(context, CHANNEL_KEY);
	}

	/**
	 * @param count 获取传入数字的文本
	 */
	public static String getCountText(int count) {
		String text = null;
		// Above 1,000,000 the 万 count is rounded up: 1,234,567 gives 123 + 1 = 124万 and 2,000,000
		// gives 200万. Counts above 99,990,000 get a fixed 1.1亿, and 999,000 to 1,000,000 give
		// 100万.
		if (count > 99990000) {
			text = "1.1亿";
		} else if (count > 1000000) {
			int yu = count % 10000;          //获取余数
			if (yu == 0) {
				text = count / 10000 + "万";
			} else {
				// count / 10000 + 1 is integer addition before the string join, so 123 + 1 becomes
				// "124万".
				text = count / 10000 + 1 + "万";
			}
		} else if (count >= 999000) {
			text = "100万";
		} else if (count > 10000) {
			int yu = count % 10000;          //获取余数
			int qian = yu / 1000;          //获取千位
			// For 10,001 to 998,999 the tenths digit is the thousands digit plus one. 12,345 has
			// qian 2 and gives 1.3万, and 10,500 gives 1.1万. A thousands digit of 9 carries
			// instead, so 19,500 becomes 2.0万.
			if (qian == 9) {
				text = count / 10000 + 1 + ".0万";
			} else {
				String qianStr = "";
				if (qian != 0) {
					// 1 + qian is added as ints before + "", so qian 2 yields "3".
					qianStr = 1 + qian + "";
				} else {
					qianStr = 1 + "";
				}                //当千位不为0时，向位数 +1
				text = count / 10000 + "." + qianStr + "万";
			}
		} else if (count == 9999 || count == 10000) {
			text = "1.0万";
		} else if (count >= 0) {
			text = count + "";
		} else {
			text = "0";
		}
		return text;
	}

	public static String getDeviceId(Context context) {
		return DeviceUtils.getDeviceId(context);
	}

	@TargetApi(8)
	public static File getExternalCacheDir(Context context) {
		// Returns null below API 8 or when external storage is not mounted, so callers need a
		// fallback.
		if (android.os.Build.VERSION.SDK_INT >= 8){
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return context.getExternalCacheDir();
			}
		}
		return null;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getMetaValue(Context context, String key) {
		String value = null;
		// A null context or key, a failed lookup, a missing key or a non-string value each yield
		// null.
		if (context == null || key == null) {
			return null;
		}
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo != null ? applicationInfo.metaData : null;
			if (bundle != null) {
				value = bundle.getString(key);
			}
		} catch (Exception e) {
		}
		return value;
	}

	public static String getMobileBrand() {
		return Build.BRAND;
	}

	public static String getMobileID() {
		return Build.ID;
	}

	public static String getMobileType() {
		return Build.MODEL;
	}

	public static String getMobileVersion() {
		return Build.VERSION.RELEASE;
	}

	public static Map<String, String> getRequestHeader() {
		HashMap headers = new HashMap();
		headers.put("os", "Android");
		headers.put("osversion", DeviceUtils.getOSversion());
		headers.put("manufacturer", DeviceUtils.getManufacturer());
		headers.put("model", DeviceUtils.getModel());
		Point sreenSize = DeviceUtils.getRealScreenSize(TrainApplication.getAppContext());
		// Short side first, so a 1080 by 1920 screen reports 1080x1920 in either orientation.
		headers.put("resolution", String.format(Locale.getDefault(),
			"%dx%d",
			Math.min(sreenSize.x, sreenSize.y),
			Math.max(sreenSize.x, sreenSize.y)));
		headers.put("client", "PEIYOUSTUDENT");
		headers.put("version", DeviceUtils.getPackageVersion(TrainApplication.getAppContext()));
		// Holds null when the channel meta-data entry is absent.
		headers.put("channel", getChannel(TrainApplication.getAppContext()));
		headers.put("did", DeviceUtils.getDeviceId(TrainApplication.getAppContext()));
		headers.put("appKey", EnvConfig.APP_ID);
		return headers;
	}

	public static String getRequestHeaderlgtk() {
		// Returns the value stored under the login key, or an empty string when it is null.
		String lgtkHeader = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "user_login_lgtk_data", "");
		if(null!=lgtkHeader){
			return lgtkHeader;
		}else{
			return "";
		}
	}

	/**
	 * @param count 四舍五入取整
	 */
	public static String getRoundText(int count) {
		//四舍五入
		double wan = Math.floor((double) count / 10000);
		// Rounds the thousands digit to nearest and carries into the 万 part. 12,345 gives 1.2万,
		// while 19,600 rounds 9.6 to 10 and becomes 2.0万.
		double qian = Math.round((count % 10000) / 1000.0F);
		if (qian >= 10) {
			wan += 1;
			qian = 0;
		}

		return (int) wan + "." + (int) qian + "万";
	}

	public static String getVersionName(Context context) {
		try {
			String packageName = context.getPackageName();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			String version = packageInfo.versionName;
			return version;
		} catch (Exception e) {
		}
		// Falls back to the app_version_name resource when the package lookup throws.
		return context.getString(com.lexuecloud.R.string.app_version_name);
	}

	public static boolean hasInstalledAlipayClient(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
			// A missing package throws NameNotFoundException, which leads to false.
			return info != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isAppInstalled(final Context context, final String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception e) {
		}
		return true;
	}

	public static boolean isAppOnForeground(Context context) {
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
			.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
				&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos == null)
			return false;
		for (RunningAppProcessInfo info : processInfos) {
			// Exact name match, so a process named with a suffix after the package name is not
			// counted.
			if (info.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	@TargetApi(9)
	public static boolean isExternalStorageRemovable() {
		// Below API 9, storage is taken as removable, so getCacheAbsolutePath then depends only on
		// the mount state.
		if (android.os.Build.VERSION.SDK_INT >= 9)
			return Environment.isExternalStorageRemovable();
		return true;
	}

	public static boolean isWxInstall(Context context) {
		PackageManager pckManager = context.getPackageManager();
		// Lists every installed package and compares names one by one, stopping at the first exact
		// match.
		List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);
		if (packageInfo != null) {
			for (int i = 0; i < packageInfo.size(); i++) {
				String packageName = packageInfo.get(i).packageName;
				if (packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	public static void openAppSetting(Context context, String pkg) {
		/**
		 * 应用信息界面： 2.3（APIlevel 9）后：ACTION_APPLICATION_DETAILS_SETTINGS，通过
		 * Uri.fromParts("package", pkg, null)传递包名。
		 * 2.2（APIlevel 8）：InstalledAppDetails
		 */
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// API 9 and up open the app details screen for pkg through a package: URI. API 8 and below
		// target the older settings activity and pass pkg as an extra.
		if (Build.VERSION.SDK_INT >= 9) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", pkg, null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
				"com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", pkg);
		}
		context.startActivity(intent);
	}

	public static void openSelfSetting(Context context) {
		String packageName = context.getPackageName();
		openAppSetting(context, packageName);
	}

	public static void quitFullScreen(Activity activity) {
		final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		// Masks FULLSCREEN out of the current attributes, then also clears LAYOUT_NO_LIMITS, a
		// flag setFullscreen never sets.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setAttributes(attrs);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public static void sendKeyEvent(EditText editText, int keyCode) {
		long thisTime = SystemClock.uptimeMillis();
		// A down event and then an up event with the same timestamps make one full key press from
		// the virtual keyboard. The EditText handles it like typed input, so KEYCODE_DEL deletes
		// the character before the cursor.
		editText.dispatchKeyEvent(
			new KeyEvent(
				thisTime,                //downTime,事件第一次被按下时的时间。
				thisTime,                //eventTime,事件最后一次被响应时的时间
				KeyEvent.ACTION_DOWN,    //action,事件的动作类型
				keyCode,                 //keyCode,事件的按键码
				0,                       //repeat,事件的重复次数
				0,                       //metaState,事件的修饰值
				KeyCharacterMap.VIRTUAL_KEYBOARD,//device,事件的输入设备,VIRTUAL_KEYBOARD和BUILT_IN_KEYBOARD分别代表虚拟和实体键盘
				0,                       //scancode,事件的原始输入设备扫描码
				72,                      //flags,事件的标识
				InputDevice.SOURCE_KEYBOARD   //输入源
			));
		editText.dispatchKeyEvent(new KeyEvent(thisTime,
			thisTime,
			KeyEvent.ACTION_UP,
			keyCode,
			0,
			0,
			KeyCharacterMap.VIRTUAL_KEYBOARD,
			0,
			72,
			InputDevice.SOURCE_KEYBOARD));
	}

	public static void setFullscreen(Activity activity) {
		// Passing the flag as its own mask turns on full screen and leaves other window flags
		// untouched.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void startSobot(Context context,String name) {
		Information info = new Information();
		//申请的appKey
		info.setApp_key(EnvConfig.SOBOT_APP_KEY);
		//一般放自己封装用户唯一编号
		info.setPartnerid(name);
		//启动客服，进入会话界面
		SobotApi.startSobotChat(context, info);
	}
}
