package com.galdalia.waitor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh GridView; the XML attributes (numColumns, spacing ...) apply to the grid.
 * Item positions are 0-based.
 */
public class PullToRefreshGridView extends PullToRefreshBase.AbsListViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are passed to the GridView itself, so numColumns, spacing and the other grid
        // attributes from XML take effect on it.
        return new GridView(context, attrs);
    }
}
