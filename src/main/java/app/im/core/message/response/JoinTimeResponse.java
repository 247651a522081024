/*
 * Envelope with untyped data, plus userJoinTime read as a long that is 0 when the key is absent.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;

public class JoinTimeResponse extends BaseResponse<Object> {
  @SerializedName("userJoinTime")
  private long joinTime;

  public void setJoinTime(long joinTime) {
    this.joinTime = joinTime;
  }

  public long getJoinTime() {
    return joinTime;
  }
}
