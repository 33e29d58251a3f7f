/*
 * Looks up the views of HistoryTransactionActivity in a root view, which is the window's decor
 * view by default, and stores them in the activity's fields. Clicks on the back button and on the
 * right-hand title text go to the activity's onClick through debouncing listeners. unbind clears
 * those fields and both listeners, and may run only once. It must be constructed after the
 * activity's layout is set, because each required lookup throws when its id is absent.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

/**
 * Binds the views of HistoryTransactionActivity and sends clicks on back and "旧订单" to its
 * onClick.
 */
public class HistoryTransactionActivity_ViewBinding implements Unbinder {
  private HistoryTransactionActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View backView;

  private View commonRightView;

  @UiThread
  public HistoryTransactionActivity_ViewBinding(HistoryTransactionActivity target) {
    // Searching the decor view finds ids anywhere in the window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTransactionActivity_ViewBinding(final HistoryTransactionActivity target, View source) {
    this.target = target;

    View view;
    target.contentLv = Utils.findRequiredViewAsType(source, R.id.myorder_content_lv, "field 'contentLv'", PullToRefreshListView.class);
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    backView = view;
    // A debouncing listener drops repeat taps that come in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tv_common_right' and method 'onClick'");
    target.tv_common_right = Utils.castView(view, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    commonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTransactionActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLv = null;
    target.ib_back = null;
    target.toolbars = null;
    target.tv_common_title = null;
    target.tv_common_right = null;

    backView.setOnClickListener(null);
    backView = null;
    commonRightView.setOnClickListener(null);
    commonRightView = null;
  }
}
