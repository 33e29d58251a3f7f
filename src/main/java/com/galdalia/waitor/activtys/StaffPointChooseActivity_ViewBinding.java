/*
 * Binds StaffPointChooseActivity's fields to views by id and routes clicks on the back icon and
 * the point icon to the activity's onClick. The two clickable views are kept so unbind can remove
 * their listeners. unbind nulls every field, may run once, and throws IllegalStateException on a
 * second call.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class StaffPointChooseActivity_ViewBinding implements Unbinder {
  private StaffPointChooseActivity target;

  private View ibBackView;

  private View imgPointView;

  @UiThread
  public StaffPointChooseActivity_ViewBinding(StaffPointChooseActivity target) {
    // With no explicit source, views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffPointChooseActivity_ViewBinding(final StaffPointChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_point, "field 'img_point' and method 'onClick'");
    target.img_point = Utils.castView(view, R.id.img_point, "field 'img_point'", ImageView.class);
    imgPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.switch_point = Utils.findRequiredViewAsType(source, R.id.switch_point, "field 'switch_point'", Switch.class);
    target.lv_point = Utils.findRequiredViewAsType(source, R.id.lv_point, "field 'lv_point'", ListView.class);
    // The toolbars field is bound to the view with id title, not to an id named toolbars.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbars'", Toolbar.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffPointChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.img_point = null;
    target.switch_point = null;
    target.lv_point = null;
    target.toolbars = null;
    target.tv_common_title = null;

    // Listeners are removed from the kept views so they no longer call into the activity after
    // unbind.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgPointView.setOnClickListener(null);
    imgPointView = null;
  }
}
