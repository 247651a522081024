/*
 * Two-way callback for a user choice, confirm or cancel; neither method passes data.
 */
package com.garsalix.common.listener;

public interface ConfirmListener {

    void confirm();

    void cancel();

}
