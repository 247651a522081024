/*
 * Success and failure callback where both outcomes carry a value of type T.
 */
package com.garsalix.common.base;

public interface ResultCallback2<T> {
    /**
     * 成功
     */

    void onSuccess(T data);

    /**
     * 失败
     */
    void onError(T error);
}
