package com.galdalia.waitor.shopmall.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener on every change.
 */
public class MyScorllView extends ScrollView {
    private OnScrollLisenter onScrollLisenter;

    public MyScorllView(Context context) {
        super(context);
    }

    public MyScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollLisenter(OnScrollLisenter onScrollLisenter) {
        this.onScrollLisenter = onScrollLisenter;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView handles the change first, so the listener sees the view already at its new
        // position.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the change is only handled by ScrollView. Only the vertical offset t
        // is passed on, and horizontal movement is dropped.
        if (onScrollLisenter != null) {
            onScrollLisenter.onScroll(t);
        }
    }

    public interface OnScrollLisenter {
        /** scrollY is the new top offset of the content, in pixels. */
        void onScroll(int scrollY);
    }
}
