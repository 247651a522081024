/*
 * Gift envelope whose data is a GiftInfo holding gift_image_url and gift_count. The same two keys
 * are also mapped at the top level by deprecated fields. A payload can therefore carry the values
 * in either place, and each place is read on its own.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;

public class GiftResponse extends BaseResponse<GiftResponse.GiftInfo> {
  @Deprecated
  @SerializedName("gift_image_url")
  private String giftImageUrl;

  @Deprecated
  @SerializedName("gift_count")
  private int giftCount;

  @Deprecated
  public void setGiftCount(int giftCount) {
    this.giftCount = giftCount;
  }

  @Deprecated
  public void setGiftImageUrl(String giftImageUrl) {
    this.giftImageUrl = giftImageUrl;
  }

  @Deprecated
  public int getGiftCount() {
    return giftCount;
  }

  @Deprecated
  public String getGiftImageUrl() {
    return giftImageUrl;
  }

  /**
   * Has no setters: its fields are set only by the constructor or by Gson's reflection.
   */
  public static class GiftInfo {

    @SerializedName("gift_image_url")
    private String giftImageUrl;

    @SerializedName("gift_count")
    private int giftCount;

    public GiftInfo(String giftImageUrl, int giftCount) {
      this.giftImageUrl = giftImageUrl;
      this.giftCount = giftCount;
    }

    public int getGiftCount() {
      return giftCount;
    }

    public String getGiftImageUrl() {
      return giftImageUrl;
    }
  }

}
