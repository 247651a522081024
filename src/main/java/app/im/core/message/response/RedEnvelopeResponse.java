/*
 * Envelope with text data, plus an LXRedEnvelope read from the top-level extra key rather than
 * from data.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.LXRedEnvelope;

public class RedEnvelopeResponse extends BaseResponse<String> {
  @SerializedName("extra")
  private LXRedEnvelope redEnvelope;

  public void setRedEnvelope(LXRedEnvelope redEnvelope) {
    this.redEnvelope = redEnvelope;
  }

  public LXRedEnvelope getRedEnvelope() {
    return redEnvelope;
  }
}
