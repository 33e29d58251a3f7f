/*
 * Listener with two no-argument callbacks for a countdown's progress and its end.
 */
package com.galdalia.waitor.interfaces;

public interface TimeButtonLisenter {
    public void onRun();             //设定在倒计时时的触发事件

    public void onComPlate();        //设定在倒计时完毕的触发事件
}
