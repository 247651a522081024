/*
 * Holds two adjacent integer code constants and no behaviour.
 */
package app.im.core.message.response;

public final class MessageCodes {
  public final static int MESSAGE_CODE_PRIMARY = 23408;
  public final static int MESSAGE_CODE_SECONDARY = 23409;
}
