/*
 * Callback interface receiving a loaded order code as a long.
 */
package com.garsalix.dialog;

public interface FreeOrderListener {
    void onLoaded(long orderCode);
}
