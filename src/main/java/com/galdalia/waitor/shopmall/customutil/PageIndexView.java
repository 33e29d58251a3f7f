package com.galdalia.waitor.shopmall.customutil;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a banner, one per page; the dot of the current page is drawn solid white,
 * the others half transparent.
 */
public class PageIndexView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private int selectIndex = -1;

    public PageIndexView(Context context) {
        super(context);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Replaces the dots with count new ones and selects the first. */
    public void setCount(int count, Context context) {
        removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Dots are 6dp with 3dp margins, rounded to the nearest pixel. At density 2 that is (int)
        // 12.5 = 12 px wide and (int) 6.5 = 6 px on each side.
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (3 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLOR_NORMAL);
            dot.setBackground(shape);
            addView(dot);
        }
        // The reset keeps the same-index check from skipping index 0. With count 0 nothing is
        // selected and the index stays -1.
        selectIndex = -1;
        setSelectIndex(0);
    }

    /** Highlights the dot at index; an index outside the dots is ignored. */
    public void setSelectIndex(int index) {
        // An index equal to the current selection returns early, so nothing is recoloured.
        if (index < 0 || index >= getChildCount() || index == selectIndex) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds only for children made by setCount, whose backgrounds are
            // GradientDrawables.
            GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
            shape.setColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        selectIndex = index;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
