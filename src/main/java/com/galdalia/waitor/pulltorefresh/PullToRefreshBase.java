/*
 * Adds pull-to-refresh to a view supplied by a subclass. Touches pass through
 * onInterceptTouchEvent and onTouchEvent. A pull starts only at the edge the subclass reports as
 * ready. pullEvent then scrolls the whole layout by half the finger's travel and moves the state
 * between PULLING and RELEASE_TO_REFRESH. Releasing in RELEASE_TO_REFRESH enters REFRESHING, which
 * holds the header or footer in view and calls the listener on a later main-loop turn;
 * onRefreshComplete scrolls back and resets. currentMode records which end the pull or refresh
 * uses and sets both the scroll sign and the indicator texts.
 */
package com.galdalia.waitor.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Pull-to-refresh wrapper: a vertical LinearLayout holding a header row, the refreshable view and
 * a footer row. Header and footer sit just outside the visible area; pulling at the top (or the
 * bottom) scrolls the layout to reveal them, and releasing past their height starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Every mode except DISABLED lets touches start a pull.
         */
        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        /**
         * Whether pulls from the top are allowed; BOTH allows both ends.
         */
        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * A listener that learns which end was pulled; only one of the two listener kinds is kept at a
     * time.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * AbsListViewBase calls this once each time the last item comes into view.
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * RESET shows neither indicator. PULLING and RELEASE_TO_REFRESH are set only while a finger
     * drags. REFRESHING holds the indicator open until onRefreshComplete.
     */
    private static final int RESET = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;
    /**
     * The layout scrolls one pixel for every two pixels the finger moves.
     */
    private static final float FRICTION = 2.0f;

    /**
     * Runs the listener call on the main thread after the scroll to the refreshing position.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final FrameLayout wrapper;
    /**
     * 50dp in pixels: the height of both indicators and the pull distance needed to trigger a
     * refresh.
     */
    private final int indicatorHeight;
    private final int touchSlop;
    protected final T mRefreshableView;

    /**
     * mode is what the caller allows; currentMode is the one end in use and is only ever
     * PULL_FROM_START or PULL_FROM_END.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = RESET;
    private boolean beingDragged;
    /**
     * initialY is where the finger went down and lastY is the latest position used; the pull
     * distance is measured from initialY.
     */
    private float initialY, lastY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, 100 pixels at a display density of 2.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());

        // The XML attributes (divider, numColumns, ...) go to the inner view; the wrapper keeps
        // the id, background and size, the inner view takes the padding.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(View.VISIBLE);
        mRefreshableView.setBackground(null);
        setPadding(0, 0, 0, 0);

        // Added through super.addView because this class's own addView sends children into the
        // refreshable view.
        header = createIndicator(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        // The negative top margin cancels the header's height and places it just above the visible
        // top; a negative scrollY reveals it.
        headerParams.topMargin = -indicatorHeight;
        super.addView(header, -1, headerParams);

        wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 makes the wrapper fill the whole layout, since the header and
        // footer take no net space.
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footer = createIndicator(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        // Mirrors the header below the bottom edge; a positive scrollY reveals it.
        footerParams.bottomMargin = -indicatorHeight;
        super.addView(footer, -1, footerParams);
        updateIndicators();
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        // With 50dp, this gives 12.5dp above and below, rounded down in pixels.
        int pad = indicatorHeight / 4;
        tv.setPadding(0, pad, 0, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    /** Creates the view that is pulled; attrs are the wrapper's XML attributes (may be null). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Children given in XML go into the refreshable view (e.g. the content of a ScrollView). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // An AdapterView gets its children from its adapter and rejects addView, so lists and
        // grids get this exception instead.
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Parents that ask whether this layout can scroll get the inner view's answer.
        return mRefreshableView.canScrollVertically(direction);
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            // While a refresh runs, currentMode keeps its direction and the new mode applies from
            // the next pull.
            if (!isRefreshing()) {
                // BOTH and PULL_FROM_START both start at the header, so the indicators show the
                // pull-down texts.
                currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
                setState(RESET);
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // Setting one listener kind clears the other, so callRefreshListener calls exactly one of
        // them.
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Shows the refreshing header (the footer in PULL_FROM_END) and calls the listener, as a pull does. */
    public final void setRefreshing() {
        // A second call while refreshing does nothing, so the listener is not called twice.
        if (!isRefreshing()) {
            currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            setState(REFRESHING);
        }
    }

    public final void onRefreshComplete() {
        // Ignored in any other state, so a late reply cannot reset a pull the user is still
        // dragging.
        if (isRefreshing()) {
            setState(RESET);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (newState == RESET) {
            beingDragged = false;
            // Scrolls both indicators back out of view.
            scrollTo(0, 0);
        } else if (newState == REFRESHING) {
            // Scrolls by exactly one indicator height, so the active indicator is fully shown.
            scrollTo(0, currentMode == Mode.PULL_FROM_END ? indicatorHeight : -indicatorHeight);
            // Called after the header has been shown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the call if onRefreshComplete already ran before the posted task.
                    if (isRefreshing()) {
                        callRefreshListener();
                    }
                }
            });
        }
        updateIndicators();
    }

    private void callRefreshListener() {
        // The single-callback listener is told of a refresh from either end.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void updateIndicators() {
        // The inactive indicator shows its idle text, and so does the active one in RESET and
        // PULLING.
        boolean start = currentMode != Mode.PULL_FROM_END;
        header.setText(state == REFRESHING && start ? "正在刷新..."
                : state == RELEASE_TO_REFRESH && start ? "松开刷新" : "下拉刷新");
        footer.setText(state == REFRESHING && !start ? "正在加载..."
                : state == RELEASE_TO_REFRESH && !start ? "松开加载" : "上拉加载");
    }

    private boolean isReadyForPull() {
        // True if either end allowed by the mode is currently at its edge.
        return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    /** Starts a drag once the finger moved past the slop in a direction the mode allows. */
    private void checkStartDrag(float y) {
        // Measured from the last recorded position, which is the down point until the drag starts.
        float dy = y - lastY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        // A positive dy means a move downward; with a slop of 16 pixels, for example, a 10-pixel
        // move is ignored.
        if (mode.showHeaderLoadingLayout() && dy >= 1f && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (mode.showFooterLoadingLayout() && dy <= -1f && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            // A move toward an end that is not allowed, or not at its edge, starts nothing.
            return;
        }
        lastY = y;
        beingDragged = true;
        ViewParent parent = getParent();
        if (parent != null) {
            // Stops ancestors from intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No pull can start during a refresh, so touches go to the inner view.
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            beingDragged = false;
            if (isReadyForPull()) {
                // The down point becomes the start of any pull.
                lastY = initialY = event.getY();
            }
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged && isReadyForPull()) {
            checkStartDrag(event.getY());
        }
        // Returning true takes the rest of the gesture from the inner view and sends it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    // Reached only when no child took the down event, such as over an empty area.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(event.getY());
                }
                if (beingDragged) {
                    // lastY is updated first because pullEvent measures from it.
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A refresh starts only if a listener exists; otherwise the layout simply
                    // scrolls back.
                    if (state == RELEASE_TO_REFRESH && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(REFRESHING);
                    } else {
                        setState(RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        // Example with a 100-pixel indicator: moving 260 pixels down gives 130, which is at least
        // 100, so RELEASE_TO_REFRESH; moving 150 pixels gives 75, so still PULLING.
        float distance = (lastY - initialY) / FRICTION;
        int pulled = currentMode == Mode.PULL_FROM_END ? (int) -distance : (int) distance;
        // Clamped to the range 0 to twice the indicator height, so in the example the layout moves
        // no further than 200 pixels, and pulling back past the start stops at 0.
        pulled = Math.max(0, Math.min(pulled, indicatorHeight * 2));
        scrollTo(0, currentMode == Mode.PULL_FROM_END ? pulled : -pulled);
        int newState = pulled >= indicatorHeight ? RELEASE_TO_REFRESH : PULLING;
        if (newState != state) {
            // Set directly rather than through setState, which would scroll back to 0.
            state = newState;
            updateIndicators();
        }
    }

    /**
     * Base of the list and grid variants: adapter, clicks, empty view and the scroll listener
     * that reports the last item as visible.
     */
    public abstract static class AbsListViewBase<L extends AbsListView> extends PullToRefreshBase<L> {

        /**
         * The caller's scroll listener; the constructor's listener takes the inner view's own slot
         * and forwards each event here.
         */
        private AbsListView.OnScrollListener onScrollListener;
        private OnLastItemVisibleListener onLastItemVisibleListener;
        /**
         * lastItemVisible follows the latest onScroll; lastItemReported blocks repeat reports
         * until the last item leaves view.
         */
        private boolean lastItemVisible;
        private boolean lastItemReported;
        private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        private View emptyView;

        public AbsListViewBase(Context context) {
            this(context, null);
        }

        public AbsListViewBase(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Installed once here; callers use setOnScrollListener so that the last-item tracking
            // keeps working.
            mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int newState) {
                    scrollStateChanged(view, newState);
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    scrolled(view, first, visible, total);
                }
            });
        }

        public void setAdapter(ListAdapter adapter) {
            mRefreshableView.setAdapter(adapter);
        }

        public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            mRefreshableView.setOnItemClickListener(listener);
        }

        public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
            onScrollListener = listener;
        }

        public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
            onLastItemVisibleListener = listener;
        }

        /** Shows the view in place of the list while the adapter is empty; it can still be pulled. */
        public final void setEmptyView(View newEmptyView) {
            // The wrapper FrameLayout built by the base constructor, so the empty view and the
            // list share it.
            FrameLayout frame = (FrameLayout) mRefreshableView.getParent();
            if (emptyView != null) {
                frame.removeView(emptyView);
            }
            if (newEmptyView != null) {
                ViewParent oldParent = newEmptyView.getParent();
                // A view can have only one parent, so it is detached before being added here.
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(newEmptyView);
                }
                frame.addView(newEmptyView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            emptyView = newEmptyView;
            // AbsListView then switches between itself and the empty view as the adapter empties
            // or fills.
            mRefreshableView.setEmptyView(newEmptyView);
        }

        private void scrollStateChanged(AbsListView view, int newState) {
            scrollState = newState;
            // Covers a scroll that comes to rest with the last item already shown.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemVisible) {
                reportLastItem();
            }
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, newState);
            }
        }

        private void scrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ListAdapter adapter = view.getAdapter();
            // Example: first 15, 5 visible, 20 total gives 15 + 5 >= 20, so the last item is
            // visible.
            lastItemVisible = adapter != null && !adapter.isEmpty()
                    && firstVisibleItem + visibleItemCount >= totalItemCount;
            if (!lastItemVisible) {
                // Reset here so that the next arrival at the end is reported again.
                lastItemReported = false;
            } else if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // The user scrolled the last item into view.
                reportLastItem();
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        private void reportLastItem() {
            // Reports at most once per arrival at the end.
            if (!lastItemReported && onLastItemVisibleListener != null) {
                lastItemReported = true;
                onLastItemVisibleListener.onLastItemVisible();
            }
        }

        @Override
        protected boolean isReadyForPullStart() {
            ListAdapter adapter = mRefreshableView.getAdapter();
            // A missing or empty adapter counts as ready at both ends, so an empty list can still
            // be pulled.
            if (adapter == null || adapter.isEmpty()) {
                return true;
            }
            View first = mRefreshableView.getChildAt(0);
            // Position 0 or 1 may be the first visible item, as long as the first child's top is
            // not above the top padding.
            return mRefreshableView.getFirstVisiblePosition() <= 1 && first != null
                    && first.getTop() >= mRefreshableView.getPaddingTop();
        }

        @Override
        protected boolean isReadyForPullEnd() {
            ListAdapter adapter = mRefreshableView.getAdapter();
            if (adapter == null || adapter.isEmpty()) {
                return true;
            }
            int lastVisible = mRefreshableView.getLastVisiblePosition();
            // Example: with 20 items and position 18 the last visible, the list is not at its end.
            if (lastVisible < mRefreshableView.getCount() - 1) {
                return false;
            }
            // getChildAt counts only visible children, so the position is converted to a child
            // index; with positions 15 to 19 visible, position 19 is child 4.
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            // The last item's bottom must lie within the bottom padding, meaning the item is fully
            // shown.
            return last != null
                    && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
        }
    }
}
