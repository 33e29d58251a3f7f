/*
 * Callback interface that fills a SwipeMenu with the items shown on swipe.
 */
package com.galdalia.waitor.shopmall.swipemenulistview;

/**
 * 创建滑动时显示的menu
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
