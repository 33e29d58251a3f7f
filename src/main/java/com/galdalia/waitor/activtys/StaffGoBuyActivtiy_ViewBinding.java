/*
 * Binds StaffGoBuyActivtiy's toolbar, back icon, list and title fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class StaffGoBuyActivtiy_ViewBinding implements Unbinder {
  private StaffGoBuyActivtiy target;

  @UiThread
  public StaffGoBuyActivtiy_ViewBinding(StaffGoBuyActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffGoBuyActivtiy_ViewBinding(StaffGoBuyActivtiy target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.content_lv = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'content_lv'", PullToRefreshListView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffGoBuyActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a later unbind call fail the check above.
    this.target = null;

    target.ib_back = null;
    target.content_lv = null;
    target.tv_common_title = null;
    target.toolbars = null;
  }
}
