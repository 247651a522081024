/*
 * Callback interface for start, loaded and failed events, the latter carrying an order code.
 */
package com.garsalix.dialog;

public interface FreePayContract {
    void onStart();
    void onLoaded(long orderCode);
    void onFailed(long orderCode);
}
