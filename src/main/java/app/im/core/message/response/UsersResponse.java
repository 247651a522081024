/*
 * Envelope with text data, plus a ChatMember list read from the top-level users key; the list is
 * null when that key is absent.
 */
package app.im.core.message.response;

import com.google.gson.annotations.SerializedName;
import com.lorrorex.im.model.ChatMember;

import java.util.List;

public class UsersResponse extends BaseResponse<String> {

  @SerializedName("users")
  private List<ChatMember> users;

  public void setUsers(List<ChatMember> users) {
    this.users = users;
  }

  public List<ChatMember> getUsers() {
    return users;
  }
}
