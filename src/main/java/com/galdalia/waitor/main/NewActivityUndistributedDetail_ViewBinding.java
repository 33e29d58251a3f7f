/*
 * Wires the detail activity to its layout. The constructor looks up each view by id, stores it in
 * the matching activity field, and attaches click listeners to the six clickable views. All six
 * listeners forward to the activity's onClick, so one switch handles every tap. unbind reverses
 * this by clearing the fields and detaching the listeners, and it can succeed only once per
 * binding.
 */
package com.galdalia.waitor.main;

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

public class NewActivityUndistributedDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private NewActivityUndistributedDetail target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View ibBackView;
  private View imgNaviView;
  private View imgCallPhoneView;
  private View textChangeOrderStateView;
  private View tvAfterPicView;
  private View tvBeforePicView;

  @UiThread
  public NewActivityUndistributedDetail_ViewBinding(NewActivityUndistributedDetail target) {
    // Without an explicit root, views are searched in the window's decor view, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActivityUndistributedDetail_ViewBinding(final NewActivityUndistributedDetail target, View source) {
    this.target = target;

    View view;
    // A missing view fails the binding with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView checks the found view against the field type before assigning it.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick twice
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navi, "field 'img_navi' and method 'onClick'");
    target.img_navi = Utils.castView(view, R.id.img_navi, "field 'img_navi'", ImageView.class);
    imgNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_phone, "field 'img_call_phone' and method 'onClick'");
    target.img_call_phone = Utils.castView(view, R.id.img_call_phone, "field 'img_call_phone'", ImageView.class);
    imgCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_items = Utils.findRequiredViewAsType(source, R.id.tv_service_items, "field 'tv_service_items'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_change_order_state, "field 'text_change_order_state' and method 'onClick'");
    target.text_change_order_state = Utils.castView(view, R.id.text_change_order_state, "field 'text_change_order_state'", TextView.class);
    textChangeOrderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_pic, "field 'tv_after_pic' and method 'onClick'");
    target.tv_after_pic = Utils.castView(view, R.id.tv_after_pic, "field 'tv_after_pic'", TextView.class);
    tvAfterPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_pic, "field 'tv_before_pic' and method 'onClick'");
    target.tv_before_pic = Utils.castView(view, R.id.tv_before_pic, "field 'tv_before_pic'", TextView.class);
    tvBeforePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rela_before_pic = Utils.findRequiredViewAsType(source, R.id.rela_before_pic, "field 'rela_before_pic'", RelativeLayout.class);
    target.rela_after_pic = Utils.findRequiredViewAsType(source, R.id.rela_after_pic, "field 'rela_after_pic'", RelativeLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityUndistributedDetail target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.ib_back = null;
    target.img_navi = null;
    target.img_call_phone = null;
    target.tv_order_number = null;
    target.tv_service_time = null;
    target.tv_service_items = null;
    target.tv_car = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.text_change_order_state = null;
    target.tv_after_pic = null;
    target.tv_before_pic = null;
    target.tv_distance = null;
    target.tv_money = null;
    target.rela_before_pic = null;
    target.rela_after_pic = null;
    target.tv_common_title = null;
    target.toolbars = null;

    // Listeners are removed from the stored views, which live on with the layout, so they stop
    // calling into the unbound activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgNaviView.setOnClickListener(null);
    imgNaviView = null;
    imgCallPhoneView.setOnClickListener(null);
    imgCallPhoneView = null;
    textChangeOrderStateView.setOnClickListener(null);
    textChangeOrderStateView = null;
    tvAfterPicView.setOnClickListener(null);
    tvAfterPicView = null;
    tvBeforePicView.setOnClickListener(null);
    tvBeforePicView = null;
  }
}
