/*
 * Holds custom permission names under the application's own namespace as compile-time string
 * constants, grouped in one nested class so callers use them without creating any object.
 */
package com.garsalix;

public final class PermissionHolder {
  /**
   * Three constants concern the download manager and five concern push messages and push
   * providers; each value is compared as an exact string, so editing one changes which permission
   * is named.
   */
  public static final class PermissionNames {
    public static final String accessDownloadManager = "com.lexuecloud.permission.ACCESS_DOWNLOAD_MANAGER";

    public static final String accessDownloadManagerAdvanced = "com.lexuecloud.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

    public static final String sendDownloadCompletedIntents = "com.lexuecloud.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";

    public static final String jpushMessage = "com.lexuecloud.permission.JPUSH_MESSAGE";

    public static final String mipushReceive = "com.lexuecloud.permission.MIPUSH_RECEIVE";

    public static final String processPushMsg = "com.lexuecloud.permission.PROCESS_PUSH_MSG";

    public static final String pushProvider = "com.lexuecloud.permission.PUSH_PROVIDER";

    public static final String pushWriteProvider = "com.lexuecloud.permission.PUSH_WRITE_PROVIDER";
  }
}
