/*
 * Callback interface that reports one of four click types through a single method.
 */
package com.garsalix.common.view.customedialog;

public interface OnSmallClassLoginDialogClickListener {
    enum SmallClassLoginDialogClickType {
        LEFT, RIGHT,AUDIO,CAMERA
    }

    void onSmallClassLoginDialogClick(SmallClassLoginDialogClickType type);
}
