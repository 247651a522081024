package app.im.core.message.response;

/**
 * 文字回复
 */
public class TextResponse extends BaseResponse<String> {

}
