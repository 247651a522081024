/*
 * Callback receiving the storage type chosen in an SDCardChooseView.
 */
package com.garsalix.common.util;

import com.garsalix.common.view.customedialog.SDCardChooseView;

public interface SDCardChooseListener {
    public void finish(SDCardChooseView.ChooseStorageType type);
}
