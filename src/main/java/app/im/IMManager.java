/*
 * Sets up the process-wide chat objects. init builds one MessageConverter and shares it between a
 * RongImClient connection and a MessageSenderImpl sender, then initialises the connection with the
 * app key, switches IMLog debugging and configures the sender's id and device type. The static
 * getters return null until init has run.
 */
package app.im;

import android.content.Context;

import app.im.core.client.ChatClient;
import app.im.core.client.MessageSender;
import app.im.core.message.MessageConverter;
import app.im.core.message.MessageSenderImpl;
import app.im.core.message.RongImClient;

import com.lorrorex.im.common.AppConstants;
import com.lorrorex.im.common.ScreenUtils;

public class IMManager {

  /**
   * Assigned only by init; a second init call replaces both objects.
   */
  private static ChatClient  connection;
  private static MessageSender chatService;

  public static void init(Context context, ConfigBuilder builder) {
    // A single converter instance serves both the receiving connection and the sending service.
    MessageConverter messageConverter = new MessageConverter();
    connection = new RongImClient(messageConverter);
    connection.init(context, builder.appKey);

    chatService = new MessageSenderImpl(messageConverter);

    IMLog.setDebugEnabled(builder.debugEnabled);
    chatService.setSenderId(builder.serverHost);

    // device type: 3 on large screens, 2 otherwise
    int deviceType;
    if (ScreenUtils.isScreenSizeAtLeast(context, builder.timeoutSeconds)) {
      deviceType = 3;
    } else {
      deviceType = 2;
    }
    chatService.setDeviceType(deviceType);

    IMLog.debug("DemoIM init over");

  }

  public static MessageSender getChatService() {
    return chatService;
  }

  public static ChatClient getConnection() {
    return connection;
  }

  public static class ConfigBuilder {
    /**
     * Fluent settings read once by init. appKey has no default and goes to the connection's init
     * as is; serverHost falls back to AppConstants.DEFAULT_TEXT.
     */
    private String  serverHost    = AppConstants.DEFAULT_TEXT;
    private boolean debugEnabled;
    private double  timeoutSeconds = 7.0;

    private String appKey;

    public ConfigBuilder setAppKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public ConfigBuilder setServerHost(String serverHost) {
      this.serverHost = serverHost;
      return this;
    }

    public ConfigBuilder setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
      return this;
    }

    public ConfigBuilder setTimeoutSeconds(double timeoutSeconds) {
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }

  }
}
