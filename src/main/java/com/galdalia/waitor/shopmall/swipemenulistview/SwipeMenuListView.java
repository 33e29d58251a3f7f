/*
 * Each touch gesture is sorted into a state. On down, the list first checks whether an open menu
 * must close. On the first move past the touch slop it picks a row swipe or a list scroll. On up,
 * a swiped row settles either fully open or closed. MenuAdapter wraps every row view of the
 * caller's adapter in a SwipeRow that lays the buttons just beyond its right edge, so opening a
 * menu is only a horizontal scroll of that row. The intercept and touch handlers share state,
 * touchedRow, openRow, downX, downY and startOffset.
 */
package com.galdalia.waitor.shopmall.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be swiped left to show the buttons of a SwipeMenu behind them.
 * Each row view of the given adapter is wrapped in a SwipeRow that holds the row and its menu;
 * tapping a menu button calls the OnMenuItemClickListener with the row position and button index.
 */
public class SwipeMenuListView extends ListView {
    /**
     * No direction chosen yet, so decide() runs on each move until the finger passes the slop.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    /**
     * The gesture scrolls the list: ListView's own handling gets every later event, and no row
     * moves.
     */
    private static final int STATE_VERTICAL = 2;
    /** The gesture only closed an open menu; the rest of it is swallowed. */
    private static final int STATE_CONSUME = 3;
    /**
     * Length in milliseconds of every animated open or close of a row.
     */
    private static final int ANIM_DURATION = 200;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Distance in pixels the finger must travel before decide() commits to a direction, scaled by
     * the system for this screen.
     */
    private final int touchSlop;
    private int state = STATE_NONE;
    private float downX, downY;
    /**
     * The touched row's scroll at down, so dragging a row that is already open continues from its
     * current offset rather than from zero.
     */
    private int startOffset;
    /** Row under the finger for the current gesture, or null. */
    private SwipeRow touchedRow;
    /** Row whose menu is open, or null. At most one is open at a time. */
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever holds the wrapper, so every row it shows is a SwipeRow; null still
        // clears the adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Slides the open menu, if any, back behind its row. */
    private void smoothCloseMenu() {
        if (openRow != null) {
            openRow.smoothScrollTo(0);
            // Cleared at once while the slide is still running, so the next down no longer treats
            // this row as open.
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Taking the down keeps the closing touch from reaching any child, such as a menu
                // button or the row itself.
                if (state == STATE_CONSUME) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE) decide(ev);
                // Once swiping, the list takes the gesture from its children and handles the
                // remaining moves in onTouchEvent.
                if (state == STATE_SWIPE) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_CONSUME) return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_CONSUME) return true;
                if (state == STATE_NONE) decide(ev);
                if (state == STATE_SWIPE) {
                    // A finger moving left makes ev.getX() - downX negative, so the offset grows.
                    // For example, startOffset 0, down at 300 and now at 220 gives 0 - (-80) = 80
                    // px of menu showing, and scrollToOffset clamps this to the menu width.
                    touchedRow.scrollToOffset(startOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int old = state;
                // The state is reset before the early returns, so the next gesture always starts
                // undecided.
                state = STATE_NONE;
                if (old == STATE_CONSUME) return true;
                if (old == STATE_SWIPE) {
                    // touchedRow is non-null here, because decide() enters STATE_SWIPE only when a
                    // row was touched.
                    settle(touchedRow);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        state = STATE_NONE;
        downX = ev.getX();
        downY = ev.getY();
        int position = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position, while getChildAt counts only visible
        // children; for example, position 12 with first visible 10 is child 2.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // Headers, footers or any view not made by MenuAdapter give null, so they can never be
        // swiped.
        touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        // With a 1080 px row and a 300 px menu, a down on the open row at x below 780 closes it,
        // while x of 780 or more lands on the buttons and passes through.
        if (openRow != null
                && (touchedRow != openRow || downX < openRow.getRight() - openRow.getMenuWidth())) {
            // A touch anywhere but on the open menu's buttons just closes that menu.
            smoothCloseMenu();
            state = STATE_CONSUME;
            return;
        }
        startOffset = touchedRow == null ? 0 : touchedRow.getScrollX();
    }

    /** Decides from the first clear movement whether the gesture swipes a row or scrolls the list. */
    private void decide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // The vertical test goes first, but it needs dy both past the slop and above dx. With slop
        // 16, a move of dx 20 and dy 15 fails it and becomes a swipe.
        if (dy > touchSlop && dy > dx) {
            state = STATE_VERTICAL;
            smoothCloseMenu();
        } else if (dx > touchSlop && touchedRow != null && touchedRow.getMenuWidth() > 0) {
            state = STATE_SWIPE;
            // The list must forget the press so the swipe does not end as an item click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            ViewParent parent = getParent();
            // A scrolling parent holding the list is told not to take the rest of the horizontal
            // drag.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** After a swipe the row opens fully if more than half of its menu shows, else closes. */
    private void settle(SwipeRow row) {
        // With a 300 px menu, 160 px showing opens fully to 300, while 150 px, exactly half,
        // closes, since the test is strictly greater.
        if (row.getScrollX() > row.getMenuWidth() / 2) {
            row.smoothScrollTo(row.getMenuWidth());
            openRow = row;
        } else {
            row.smoothScrollTo(0);
            if (openRow == row) openRow = null;
        }
    }

    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open after the tap, false to close it. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** One list row: the adapter's view, with the menu laid out just past its right edge. */
    private class SwipeRow extends ViewGroup {
        private View content;
        private final SwipeMenu menu;
        private final LinearLayout menuView;
        /**
         * Rebound on each getView, so a recycled row reports its current item to the click
         * listener.
         */
        private int position;
        /**
         * The running slide, cancelled before any new scroll so that two scrolls never fight over
         * scrollX.
         */
        private ValueAnimator animator;

        SwipeRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons are built once per row; a recycled row keeps its menu and buttons, since
            // MenuAdapter reuses the SwipeRow as a whole.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createItemView(context, menu.getMenuItem(i), i));
            }
            addView(menuView);
            setContent(content);
        }

        private View createItemView(Context context, SwipeMenuItem item, final int index) {
            TextView tv = new TextView(context);
            // The width comes from the item in pixels, and the height fills the row.
            tv.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) tv.setBackground(item.getBackground());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Having no listener counts as false, so the menu closes after the tap.
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        smoothScrollTo(0);
                        if (openRow == SwipeRow.this) openRow = null;
                    }
                }
            });
            return tv;
        }

        void setContent(View newContent) {
            if (content != null) removeView(content);
            content = newContent;
            // Inserting at index 0 keeps the caller's view before menuView among the children.
            addView(content, 0);
        }

        int getMenuWidth() {
            int width = 0;
            // Summed on every call; two 200 px buttons give 400, the farthest the row can scroll.
            for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
            return width;
        }

        void scrollToOffset(int x) {
            if (animator != null) animator.cancel();
            // A drag past the menu stops at its width, and a drag to the right stops at 0.
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        /**
         * Jumps shut without animation, for recycled rows that must not show another item's open
         * menu.
         */
        void closeNow() {
            scrollToOffset(0);
        }

        void smoothScrollTo(int target) {
            if (animator != null) animator.cancel();
            // Starts from the current scroll, so reversing a slide midway continues smoothly
            // instead of jumping.
            animator = ValueAnimator.ofInt(getScrollX(), target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            animator.start();
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The params are never null, because addView gives a child without params the defaults
            // from generateDefaultLayoutParams.
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            // Under an UNSPECIFIED width the row takes the content's width; otherwise it takes the
            // width the list offers.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = content.getMeasuredHeight();
            // The menu is measured exactly as wide as its buttons and as tall as the content, so
            // the buttons span the full row height.
            menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            content.layout(0, 0, content.getMeasuredWidth(), height);
            // The menu starts at x = width, off screen until the row scrolls left by up to the
            // menu width.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /** Hands every call to the caller's adapter, wrapping each row view in a SwipeRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                // The caller's adapter gets its own old view as convertView, so its recycling and
                // view holders keep working.
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) row.setContent(content);
                // A recycled row always comes back closed.
                row.closeNow();
                // The recycled row was closed just above, so it can no longer count as the open
                // row.
                if (openRow == row) openRow = null;
            } else {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) menuCreator.create(menu);
                // Each new row gets its own menu from the creator; with no creator the menu stays
                // empty and the row cannot be swiped.
                row = new SwipeRow(getContext(), adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        /**
         * These calls pass straight through, so counts, ids, enabled states and view types match
         * the caller's adapter.
         */
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
