/*
 * Connects CashRecordActivity's annotated fields to views found under a root view and forwards the
 * back button's clicks to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls every field and the click listener, and it may run only
 * once.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131230915;

  @UiThread
  public CashRecordActivity_ViewBinding(CashRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashRecordActivity_ViewBinding(final CashRecordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is not in the layout, so every listed view must exist.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view2131230915 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_cash_record = Utils.findRequiredViewAsType(source, R.id.lv_cash_record, "field 'lv_cash_record'", PullToRefreshListView.class);
    target.linea_no_data = Utils.findRequiredViewAsType(source, R.id.linea_no_data, "field 'linea_no_data'", RelativeLayout.class);
    target.img_no_data = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'img_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRecordActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.ib_back = null;
    target.lv_cash_record = null;
    target.linea_no_data = null;
    target.img_no_data = null;
    target.tv_no_data = null;
    target.tv_common_title = null;
    target.toolbars = null;

    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
