package com.galdalia.waitor.shopmall.customutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval milliseconds once startAutoScroll() is
 * called. After the last page it goes back to the first. A finger on the pager pauses it until
 * the finger is lifted, and detaching from the window stops it.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 3000;

    private long interval = DEFAULT_INTERVAL;
    /** True between startAutoScroll() and stopAutoScroll(). */
    private boolean autoScroll;
    /** True while a finger is down; the timer is paused meanwhile. */
    private boolean touching;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Without this check a stale run could page while the pager is stopped or held.
            // Returning without rescheduling ends the loop until schedule() is called again.
            if (!autoScroll || touching) {
                return;
            }
            scrollOnce();
            // Each run posts the next one, so pages keep changing every interval.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time between two page changes, in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    public long getInterval() {
        return interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    private void schedule() {
        // Removing first keeps at most one task pending. Without it, repeated start or setInterval
        // calls would page faster.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    /** Moves one page on; from the last page it wraps to page 0. No adapter or no pages: nothing. */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // With one page or none there is nothing to move to.
        if (count <= 1) {
            return;
        }
        // Example: 3 pages, current page 2. Next is 3, which is at least the count, so the pager
        // wraps to page 0.
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, true);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            // The pending task is dropped, so the page never changes under a finger.
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (autoScroll) {
                // After lifting, a full interval passes before the next page change.
                schedule();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            // autoScroll survives detaching, so a view that is attached again resumes paging.
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending task is dropped so a closed screen does not keep paging in the background.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
