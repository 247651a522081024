/*
 * Logging wrapper over Android Log with one fixed tag. Every level, errors included, is dropped
 * unless debugging is on. Debugging is off by default and is switched only through the
 * package-private setter, which IMManager.init calls with the builder's flag.
 */
package app.im;

import android.util.Log;

public class IMLog {
  private static final String  TAG          = "DemoIMClient";
  private static       boolean debugEnabled = false;

  public static void debug(String log) {
    if (debugEnabled) Log.d(TAG, log);
  }

  public static void error(String log) {
    if (debugEnabled) Log.e(TAG, log);
  }

  public static void info(String log) {
    if (debugEnabled) Log.i(TAG, log);
  }

  public static void verbose(String log) {
    if (debugEnabled) Log.v(TAG, log);

  }

  public static void warn(String log) {
    if (debugEnabled) Log.w(TAG, log);
  }

  static void setDebugEnabled(boolean debugEnabled) {
    IMLog.debugEnabled = debugEnabled;
  }

}
