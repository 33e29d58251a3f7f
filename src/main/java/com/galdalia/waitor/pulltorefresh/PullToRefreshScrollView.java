/*
 * Wraps a ScrollView for the pull-to-refresh base and reports whether a pull may start: at the
 * top, or once the bottom is reached.
 */
package com.galdalia.waitor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh ScrollView; the child given in XML becomes the ScrollView's content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // No content child means nothing to scroll, so the end pull is allowed; e.g. content 1500
        // and view 600 allow it from scrollY 900.
        View content = mRefreshableView.getChildAt(0);
        return content == null
                || mRefreshableView.getScrollY() >= content.getHeight() - mRefreshableView.getHeight();
    }
}
