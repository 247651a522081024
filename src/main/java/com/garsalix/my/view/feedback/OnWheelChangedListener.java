/*
 * Callback that a wheel calls when its current item moves to a new value.
 */
package com.garsalix.my.view.feedback;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
