package com.galdalia.waitor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. The ListView gets one header row (an empty spacer) before any adapter,
 * so item click positions are 1-based: the first data row is position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase.AbsListViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        View spacer = new View(context);
        // The spacer is zero pixels high, so it takes no room on screen.
        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // The spacer is added before any adapter is set. It has no data and cannot be selected, so
        // it takes no clicks, but it moves every item position up by one.
        listView.addHeaderView(spacer, null, false);
        // Stops a divider being drawn under the invisible header row.
        listView.setHeaderDividersEnabled(false);
        return listView;
    }
}
