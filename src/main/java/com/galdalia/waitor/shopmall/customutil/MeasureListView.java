package com.galdalia.waitor.shopmall.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all its rows so it can sit inside a ScrollView without scrolling itself.
 */
public class MeasureListView extends ListView {

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the view measure every row instead of one screenful.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A spec keeps its size in the low 30 bits, so Integer.MAX_VALUE >> 2 is the largest size
        // that fits. Only the height is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
