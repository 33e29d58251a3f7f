/*
 * Binds RedPackgeActivity's annotated fields to views found by id and routes back-button clicks to
 * its onClick. The back button is the only clickable view, so it alone is kept in a field for
 * unbind to detach. unbind clears every field and throws if it runs twice.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class RedPackgeActivity_ViewBinding implements Unbinder {
  private RedPackgeActivity target;

  private View view7f0800c3;

  @UiThread
  public RedPackgeActivity_ViewBinding(RedPackgeActivity target) {
    // Looks up ids across the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackgeActivity_ViewBinding(final RedPackgeActivity target, View source) {
    this.target = target;

    View view;
    // The id must exist, otherwise the exception message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view7f0800c3 = view;
    // Debounced, so repeated taps before the reset post reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coupon_vp = Utils.findRequiredViewAsType(source, R.id.coupon_vp, "field 'coupon_vp'", ViewPager.class);
    target.tb_redpackge = Utils.findRequiredViewAsType(source, R.id.tb_redpackge, "field 'tb_redpackge'", TabLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared for the check above.
    this.target = null;

    target.ib_back = null;
    target.coupon_vp = null;
    target.tb_redpackge = null;
    target.tv_common_title = null;
    target.toolbars = null;

    // Detaching the listener drops its reference to the activity.
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
  }
}
