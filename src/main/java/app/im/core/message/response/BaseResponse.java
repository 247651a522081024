/*
 * Generic Gson-mapped envelope for incoming message payloads. The JSON keys userprofile, msgType,
 * data and source map to fields. The type argument chosen by each subclass decides how data is
 * read, and subclasses add their own top-level keys.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.LXUserInfo;

/**
 * <pre>
 *   基础model
 * </pre>
 */
public class BaseResponse<T> {
  @SerializedName("userprofile")
  private LXUserInfo userProfile;
  @SerializedName("msgType")
  private String msgType;
  /**
   * Gson reads data using the subclass's type argument, for example a String in text responses or
   * a list of ChatMember in user lists.
   */
  @SerializedName("data")
  private T data;
  @SerializedName("source")
  private String source;

  @SerializedName(value = "textColor")
  private String textColor;

  public void setUserProfile(LXUserInfo userProfile) {
    this.userProfile = userProfile;
  }

  public String getMsgType() {
    return msgType;
  }

  public LXUserInfo getUserProfile() {
    return userProfile;
  }

  public String getSource() {
    return source;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
