/*
 * Binds ReceivedTransactionMapActivity's annotated fields to views found by id under a source
 * view, and routes clicks on the back button and both page arrows to the activity's onClick. The
 * constructor fills every field and keeps each clickable view in its own field. unbind clears the
 * fields, detaches those click listeners and may run only once.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galdalia.waitor.R;

public class ReceivedTransactionMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a second unbind sees that and throws.
   */
  private ReceivedTransactionMapActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view7f0800c3;

  private View view7f080103;

  private View view7f0800e9;

  @UiThread
  public ReceivedTransactionMapActivity_ViewBinding(ReceivedTransactionMapActivity target) {
    // The window's decor view is the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivedTransactionMapActivity_ViewBinding(final ReceivedTransactionMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view7f0800c3 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.vp_remark_img = Utils.findRequiredViewAsType(source, R.id.vp_remark_img, "field 'vp_remark_img'", ViewPager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_page, "field 'img_right_page' and method 'onClick'");
    target.img_right_page = Utils.castView(view, R.id.img_right_page, "field 'img_right_page'", ImageView.class);
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lift_page, "field 'img_lift_page' and method 'onClick'");
    target.img_lift_page = Utils.castView(view, R.id.img_lift_page, "field 'img_lift_page'", ImageView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rela_map_remark = Utils.findRequiredViewAsType(source, R.id.rela_map_remark, "field 'rela_map_remark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedTransactionMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.toolbars = null;
    target.tv_common_title = null;
    target.ib_back = null;
    target.mMapView = null;
    target.tv_remark = null;
    target.vp_remark_img = null;
    target.tv_position = null;
    target.img_right_page = null;
    target.img_lift_page = null;
    target.rela_map_remark = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0800c3.setOnClickListener(null);
    view7f0800c3 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
  }
}
