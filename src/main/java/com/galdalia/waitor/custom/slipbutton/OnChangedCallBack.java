package com.galdalia.waitor.custom.slipbutton;

import android.view.View;

/**
 * Told when an on/off switch changes, e.g. the "default address" switch of the address screens.
 */
public interface OnChangedCallBack {
    /** checkState is the new state: true for on. */
    void OnChanged(View v, boolean checkState);
}
