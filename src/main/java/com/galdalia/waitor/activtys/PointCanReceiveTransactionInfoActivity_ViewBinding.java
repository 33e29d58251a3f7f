/*
 * Connects the activity's annotated fields and click handler to the views in its layout, then
 * undoes that connection. The constructor finds each required id under the source view and stores
 * it in the matching field of the target. For seven clickable views it also installs a listener
 * that forwards clicks to target.onClick, and keeps those views in this binding's own fields.
 * unbind clears the target's fields and removes those listeners.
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

public class PointCanReceiveTransactionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private PointCanReceiveTransactionInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners without looking them up
   * again.
   */
  private View ibBackView;
  private View imgNaviView;
  private View imgCallPhoneView;
  private View relaRemrkView;
  private View textChangeOrderStateView;
  private View tvBeforePicView;
  private View tvAfterPicView;

  @UiThread
  public PointCanReceiveTransactionInfoActivity_ViewBinding(
      PointCanReceiveTransactionInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content. The layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCanReceiveTransactionInfoActivity_ViewBinding(
      final PointCanReceiveTransactionInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores taps that come right after an accepted one, so a quick
    // double tap, for example on the status button, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_items = Utils.findRequiredViewAsType(source, R.id.tv_service_items, "field 'tv_service_items'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_navi, "field 'img_navi' and method 'onClick'");
    target.img_navi = Utils.castView(view, R.id.img_navi, "field 'img_navi'", ImageView.class);
    imgNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_phone, "field 'img_call_phone' and method 'onClick'");
    target.img_call_phone = Utils.castView(view, R.id.img_call_phone, "field 'img_call_phone'", ImageView.class);
    imgCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rela_after_pic = Utils.findRequiredViewAsType(source, R.id.rela_after_pic, "field 'rela_after_pic'", RelativeLayout.class);
    target.rela_before_pic = Utils.findRequiredViewAsType(source, R.id.rela_before_pic, "field 'rela_before_pic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rela_remrk, "field 'rela_remrk' and method 'onClick'");
    target.rela_remrk = Utils.castView(view, R.id.rela_remrk, "field 'rela_remrk'", RelativeLayout.class);
    relaRemrkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The status button is both a field, relabelled by the activity, and a click source.
    view = Utils.findRequiredView(source, R.id.text_change_order_state, "field 'text_change_order_state' and method 'onClick'");
    target.text_change_order_state = Utils.castView(view, R.id.text_change_order_state, "field 'text_change_order_state'", TextView.class);
    textChangeOrderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_remarker = Utils.findRequiredViewAsType(source, R.id.tv_remarker, "field 'tv_remarker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_before_pic, "field 'tv_before_pic' and method 'onClick'");
    target.tv_before_pic = Utils.castView(view, R.id.tv_before_pic, "field 'tv_before_pic'", TextView.class);
    tvBeforePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_pic, "field 'tv_after_pic' and method 'onClick'");
    target.tv_after_pic = Utils.castView(view, R.id.tv_after_pic, "field 'tv_after_pic'", TextView.class);
    tvAfterPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_pointname = Utils.findRequiredViewAsType(source, R.id.tv_pointname, "field 'tv_pointname'", TextView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCanReceiveTransactionInfoActivity target = this.target;
    // A second call throws, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the activity.
    target.ib_back = null;
    target.tv_order_number = null;
    target.tv_service_time = null;
    target.tv_service_items = null;
    target.tv_car = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.img_navi = null;
    target.img_call_phone = null;
    target.rela_after_pic = null;
    target.rela_before_pic = null;
    target.rela_remrk = null;
    target.text_change_order_state = null;
    target.tv_remarker = null;
    target.tv_before_pic = null;
    target.tv_after_pic = null;
    target.tv_common_title = null;
    target.tv_pointname = null;
    target.toolbars = null;

    // Removing the listeners drops their references to the target activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgNaviView.setOnClickListener(null);
    imgNaviView = null;
    imgCallPhoneView.setOnClickListener(null);
    imgCallPhoneView = null;
    relaRemrkView.setOnClickListener(null);
    relaRemrkView = null;
    textChangeOrderStateView.setOnClickListener(null);
    textChangeOrderStateView = null;
    tvBeforePicView.setOnClickListener(null);
    tvBeforePicView = null;
    tvAfterPicView.setOnClickListener(null);
    tvAfterPicView = null;
  }
}
