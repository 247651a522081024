/*
 * Gson model for a gift payload. It holds the sender profile under userprofile, plus the gift
 * image URL and count under gift_image_url and gift_count, and both of those are marked
 * deprecated.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.LXUserInfo;

public class GiftMessageContent {
  @SerializedName(value="userprofile")
  private LXUserInfo userProfile;

  @Deprecated
  @SerializedName(value="gift_image_url")
  private String giftImageUrl;

  @Deprecated
  @SerializedName(value="gift_count")
  private int giftCount;

  public void setUserProfile(LXUserInfo userProfile) {
    this.userProfile = userProfile;
  }

  public String getGiftImageUrl() {
    return giftImageUrl;
  }

  public LXUserInfo getUserProfile() {
    return userProfile;
  }

  public void setGiftImageUrl(String giftImageUrl) {
    this.giftImageUrl = giftImageUrl;
  }

  public int getGiftCount() {
    return giftCount;
  }

  public void setGiftCount(int giftCount) {
    this.giftCount = giftCount;
  }
}
