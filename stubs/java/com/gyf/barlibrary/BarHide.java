// Stand-in for ImmersionBar 2.x's bar hiding flags (com.gyf.barlibrary.BarHide).
package com.gyf.barlibrary;

public enum BarHide {
    /** Hide the status bar only. */
    FLAG_HIDE_STATUS_BAR
}
