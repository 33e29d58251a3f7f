package com.galdalia.waitor.shopmall.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown behind one row when it is swiped left, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // This is the live list, not a copy. SwipeRow sums its widths each time it needs the menu
        // width.
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return menuItems.get(index);
    }
}
