package app.im.core.message.response;

import com.lorrorex.im.model.ChatMember;

import java.util.List;

/**
 * 用户列表响应
 */
public class UserListResponse extends BaseResponse<List<ChatMember>> {

}
