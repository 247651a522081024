/*
 * Envelope whose data value is read as a GifInfo object.
 */
package app.im.core.message.response;

import com.lorrorex.im.model.GifInfo;

public class ObjectResponse extends BaseResponse<GifInfo> {

}
