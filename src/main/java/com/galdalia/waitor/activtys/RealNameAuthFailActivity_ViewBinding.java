/*
 * Binds the three clickable views of RealNameAuthFailActivity's layout to its fields and sends
 * their clicks to its onClick; unbind clears the fields and listeners and may run only once.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class RealNameAuthFailActivity_ViewBinding implements Unbinder {
  private RealNameAuthFailActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields have been nulled.
   */
  private View ibBackView;
  private View reAuthView;
  private View tvFinshView;

  @UiThread
  public RealNameAuthFailActivity_ViewBinding(RealNameAuthFailActivity target) {
    // Searches the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthFailActivity_ViewBinding(final RealNameAuthFailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException naming the field and method when the id is missing;
    // castView throws when the widget is not the declared type.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // Debounced, so a rapid second tap is ignored; all three views call the same onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_auth, "field 're_auth' and method 'onClick'");
    target.re_auth = Utils.castView(view, R.id.re_auth, "field 're_auth'", TextView.class);
    reAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finsh, "field 'tv_finsh' and method 'onClick'");
    target.tv_finsh = Utils.castView(view, R.id.tv_finsh, "field 'tv_finsh'", TextView.class);
    tvFinshView = view;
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
    RealNameAuthFailActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.re_auth = null;
    target.tv_finsh = null;

    // Detaching the listeners drops the anonymous objects that capture the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    reAuthView.setOnClickListener(null);
    reAuthView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
  }
}
