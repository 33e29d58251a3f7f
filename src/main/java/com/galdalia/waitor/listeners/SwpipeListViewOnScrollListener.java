/*
 * Enables a SwipeRefreshLayout only while an AbsListView is scrolled to its very top, so
 * pull-to-refresh cannot start mid-list. Each onScroll is passed on to an optional wrapped
 * listener, while scroll-state changes are consumed here.
 */
package com.galdalia.waitor.listeners;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mOnScrollListener;

    private SwipeRefreshLayout mSwipeView;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView) {
        // This form leaves the wrapped listener null, so only the refresh toggle runs.
        this.mSwipeView = mSwipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView, AbsListView.OnScrollListener onScrollListener) {
        this.mSwipeView = mSwipeView;
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 获取第一个可见的 View
        View firstView = view.getChildAt(firstVisibleItem);
        //列表跟顶部距离为 0 则 mSwipeView 可用
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            // getChildAt takes a child index, not an adapter position, and matches the first
            // visible row only when firstVisibleItem is 0, the one case checked; an empty list has
            // no child, so a null firstView keeps refresh enabled.
            mSwipeView.setEnabled(true);
        } else {
            mSwipeView.setEnabled(false);
        }
        //同时向外分发事件
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
