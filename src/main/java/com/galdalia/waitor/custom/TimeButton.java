package com.galdalia.waitor.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdalia.waitor.interfaces.TimeButtonLisenter;

/**
 * Resend button of the SMS code screen: counts down 60 s after each send, showing
 * "重新发送(59s)" and so on, then turns back to "重新发送".
 */
public class TimeButton extends TextView {

    private static final int COUNT_SECONDS = 60;
    private static final String RESEND_TEXT = "重新发送";

    /**
     * Bound to the main looper, so each tick runs on the UI thread, where setText is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeButtonLisenter lisenter;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts 60 down to 1. setStart shows (60s), the first tick after 1 s shows (59s), and
            // the 60th tick, after 60 s, finishes with the plain text.
            remaining--;
            if (remaining <= 0) {
                finish();
            } else {
                showRemaining();
                // The tick posts itself again; the chain ends only in finish() or removeCallbacks.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeButtonLisenter(TimeButtonLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /** Starts (or restarts) the countdown; onRun() is called now and on every tick. */
    public void setStart() {
        // Drops a pending tick first: a restart mid-count would otherwise leave two chains running
        // and count down twice as fast.
        handler.removeCallbacks(tick);
        remaining = COUNT_SECONDS;
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    /** Stops the countdown without calling back (the screen is going away). */
    public void recycle() {
        // Leaves the current text as it is.
        handler.removeCallbacks(tick);
    }

    private void showRemaining() {
        setText(RESEND_TEXT + "(" + remaining + "s)");
        if (lisenter != null) {
            lisenter.onRun();
        }
    }

    private void finish() {
        setText(RESEND_TEXT);
        if (lisenter != null) {
            lisenter.onComPlate();
        }
    }
}
