package com.galdalia.waitor.shopmall.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and title text.
 */
public class SwipeMenuItem {
    private Drawable background;
    /**
     * Width is 0 until set. A menu whose items all keep 0 has width 0, and its row never swipes.
     */
    private int width;
    private String title;
    /**
     * The default title size is 14sp.
     */
    private int titleSize = 14;
    /**
     * The default title colour is opaque white as ARGB.
     */
    private int titleColor = 0xFFFFFFFF;

    /** The context is not needed: the views are made by the list, with its own context. */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /** Width of the button in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
