package com.galdalia.waitor.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: PhotoView's multi-touch zoom can make ViewPager throw
 * "pointerIndex out of range"; such an event is dropped instead of crashing.
 */
public class NewViewPagerFixdOOR extends ViewPager {

    public NewViewPagerFixdOOR(Context context) {
        super(context);
    }

    public NewViewPagerFixdOOR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The broken event is not intercepted, so the children keep the touch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The broken event counts as not handled; the page stays where it was.
            return false;
        }
    }
}
