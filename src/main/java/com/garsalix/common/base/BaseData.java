/*
 * Base for response beans. It adds rpco and msg fields to the inherited response, plus thin
 * wrappers over two Gson helpers, one of them expose-aware. executeExposeInnerStr(Object)
 * serializes twice, so its result is the first JSON wrapped as a quoted, escaped JSON string. The
 * two String-and-Class wrappers both parse with the expose-aware helper and reserialize it the
 * same way.
 */
package com.garsalix.common.base;

import com.garsalix.common.util.GsonExposeUtil;
import com.garsalix.common.util.GsonUtil;

import app.net.callback.BaseResponse;

public abstract class BaseData extends BaseResponse {

	public int rpco;
	public String msg;

	public String executeExposeInnerJ(Object data) {
		return gsonToExposeString(data);
	}

	public String executeExposeInnerStr(Object data) {
		return gsonToString(gsonToExposeString(data));
	}

	public String executeExposeInnerJ(String json, Class clazz) {
		return gsonToExposeString(gsonToExposeBean(json, clazz));
	}

	public String executeExposeInnerStr(String json, Class clazz) {
		return gsonToExposeString(gsonToExposeBean(json, clazz));
	}

	public <T> T executeInner(String json, Class<T> clazz) {
		return gsonToBean(json, clazz);
	}

	public <T> T gsonToBean(String json, Class<T> clazz) {
		return GsonUtil.GsonToBean(json, clazz);
	}

	public <T> T gsonToExposeBean(String json, Class<T> clazz) {
		return GsonExposeUtil.GsonToBean(json, clazz);
	}

	public String gsonToExposeString(Object data) {
		return GsonExposeUtil.GsonString(data);
	}

	public String gsonToString(Object data) {
		return GsonUtil.GsonString(data);
	}

	@Override
	public String toString() {
		// Prints the inherited code and message fields, not rpco or msg.
		return "BaseData{" +
				"\n\tcode='" + code + '\'' +
				"\n\tmessage='" + message + '\'' +
				"\n}";
	}
}
