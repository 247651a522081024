/*
 * Keeps a process-wide Application reference supplied through setApplication and offers static
 * entry points for logging messages, JSON objects, key sets and objects, and for view visibility
 * tracking. A private helper finds the current process name by matching this process's id against
 * the system's list of running app processes.
 */
package com.garsalix.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class AnalyticsLogger {
	/**
	 * Static, so one value is shared by every caller in the process; it stays null until
	 * setApplication is called.
	 */
	private static Application application;
	private static Gson gson;

	public static void setApplication(Application app) {
		application = app;
	}

	/**
	 * Walks the running-process list from the activity service and returns the name of the entry
	 * whose pid equals this process's pid; returns null when the service or the list is
	 * unavailable or no entry matches.
	 */
	private static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService("activity");
		if (am != null) {
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}
		return null;
	}

	public static void logErrorJson(String message, JSONObject json) {
	}

	public static void logError(String message) {
	}

	public static void logWarning(String message) {
	}

	public static void logDebug(String message) {
	}

	public static void logVerbose(String message) {
	}

	public static void logJsonWithTag(String tag, JSONObject json) {
	}

	public static void logJsonObject(JSONObject json) {
	}

	public static void logJson(String tag, JSONObject json) {
	}

	public static void logSet(String title, Set<String> keys) {
	}

	public static void logPair(String tag, String extra) {
	}

	public static void logObject(String tag, Object object) {
	}

	public static void logMessage(String message) {
	}

	public static void trackViewVisibility(View root, boolean visible) {
	}

	public static void trackView(View root) {
	}

	public static void logReset() {
	}

	public static void start() {
	}

	public static void flush() {
	}
}
