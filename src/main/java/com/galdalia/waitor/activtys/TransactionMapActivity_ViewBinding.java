/*
 * Butter Knife binding for TransactionMapActivity. The constructor finds each required view in the
 * source tree and casts it into the activity's field. It also wires the right title-bar button and
 * the back button to the activity's onClick through debouncing listeners. unbind reverses this
 * once by clearing the fields and listeners, and a second call throws.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galdalia.waitor.R;

public class TransactionMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TransactionMapActivity target;

  /**
   * Holds the right title-bar button so unbind can remove its click listener.
   */
  private View view2131230825;

  private View view2131230915;

  @UiThread
  public TransactionMapActivity_ViewBinding(TransactionMapActivity target) {
    // The window's decor view is the root, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionMapActivity_ViewBinding(final TransactionMapActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when an id is missing or has the wrong type, and the message
    // names the field.
    target.common_titlebar_titletv = Utils.findRequiredViewAsType(source, R.id.common_titlebar_titletv, "field 'common_titlebar_titletv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_titlebar_rightbtn, "field 'common_titlebar_rightbtn' and method 'onClick'");
    target.common_titlebar_rightbtn = Utils.castView(view, R.id.common_titlebar_rightbtn, "field 'common_titlebar_rightbtn'", TextView.class);
    view2131230825 = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.vp_remark_img = Utils.findRequiredViewAsType(source, R.id.vp_remark_img, "field 'vp_remark_img'", ViewPager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titlebar_titletv = null;
    target.common_titlebar_rightbtn = null;
    target.ib_back = null;
    target.map = null;
    target.tv_remark = null;
    target.vp_remark_img = null;
    target.tv_position = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
