/*
 * Callback interface with a start event and a loaded event carrying an order code.
 */
package com.garsalix.dialog;

public interface FreePayView {
    void onStart();
    void onLoaded(long orderCode);
}
