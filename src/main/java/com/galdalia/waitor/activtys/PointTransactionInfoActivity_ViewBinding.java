/*
 * Connects the views of PointTransactionInfoActivity's layout to its fields and sends clicks on
 * seven of them to its single onClick method, then undoes all of it in unbind. The constructor
 * finds each view by id under a source view and casts it into the activity's field. For the
 * clickable views it also keeps the view here, so the listener can be removed later. unbind may
 * run at most once after construction; it clears the activity's fields first and then detaches the
 * listeners.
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

public class PointTransactionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PointTransactionInfoActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the activity's own fields are
   * already nulled by then, so these are the remaining handles.
   */
  private View ibBackView;
  private View imgNaviView;
  private View imgCallPhoneView;
  private View tvBeforePicView;
  private View tvAfterPicView;
  private View textChangeOrderStateView;
  private View relaRemrkView;

  @UiThread
  public PointTransactionInfoActivity_ViewBinding(PointTransactionInfoActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's content; the content view must be set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointTransactionInfoActivity_ViewBinding(final PointTransactionInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // so a layout without ib_back fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView checks that the found view really is an ImageView and throws at bind time if the
    // widget type differs.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled;
    // every clickable view passes itself to the same target.onClick, which tells them apart by id.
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
    // Display-only views are found and cast in one call and get no listener, so they need no
    // handle field here.
    target.tv_remarker = Utils.findRequiredViewAsType(source, R.id.tv_remarker, "field 'tv_remarker'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_service_items = Utils.findRequiredViewAsType(source, R.id.tv_service_items, "field 'tv_service_items'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_before_pic is bound as a TextView but also handles clicks, wired the same way as the
    // image views above.
    view = Utils.findRequiredView(source, R.id.tv_before_pic, "field 'tv_before_pic' and method 'onClick'");
    target.tv_before_pic = Utils.castView(view, R.id.tv_before_pic, "field 'tv_before_pic'", TextView.class);
    tvBeforePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_after_pic, "field 'tv_after_pic' and method 'onClick'");
    target.tv_after_pic = Utils.castView(view, R.id.tv_after_pic, "field 'tv_after_pic'", TextView.class);
    tvAfterPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_change_order_state, "field 'text_change_order_state' and method 'onClick'");
    target.text_change_order_state = Utils.castView(view, R.id.text_change_order_state, "field 'text_change_order_state'", TextView.class);
    textChangeOrderStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole rela_remrk container is the click target, cast as a RelativeLayout rather than a
    // text view inside it.
    view = Utils.findRequiredView(source, R.id.rela_remrk, "field 'rela_remrk' and method 'onClick'");
    target.rela_remrk = Utils.castView(view, R.id.rela_remrk, "field 'rela_remrk'", RelativeLayout.class);
    relaRemrkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rela_before_pic = Utils.findRequiredViewAsType(source, R.id.rela_before_pic, "field 'rela_before_pic'", RelativeLayout.class);
    target.rela_after_pic = Utils.findRequiredViewAsType(source, R.id.rela_after_pic, "field 'rela_after_pic'", RelativeLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_pointname = Utils.findRequiredViewAsType(source, R.id.tv_pointname, "field 'tv_pointname'", TextView.class);
    // Last binding; if any lookup above throws, the activity keeps only the fields bound before
    // that point.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTransactionInfoActivity target = this.target;
    // A second unbind fails fast here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard still holds even if a later line
    // throws.
    this.target = null;

    target.ib_back = null;
    target.img_navi = null;
    target.img_call_phone = null;
    target.tv_remarker = null;
    target.tv_service_time = null;
    target.tv_order_number = null;
    target.tv_service_items = null;
    target.tv_car = null;
    target.tv_address = null;
    target.tv_before_pic = null;
    target.tv_phone = null;
    target.tv_after_pic = null;
    target.text_change_order_state = null;
    target.rela_remrk = null;
    target.rela_before_pic = null;
    target.rela_after_pic = null;
    target.tv_common_title = null;
    target.tv_pointname = null;
    target.toolbars = null;

    // Removing each listener drops the anonymous listener object, which holds the activity through
    // the captured target, so views that outlive the activity do not keep it reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgNaviView.setOnClickListener(null);
    imgNaviView = null;
    imgCallPhoneView.setOnClickListener(null);
    imgCallPhoneView = null;
    tvBeforePicView.setOnClickListener(null);
    tvBeforePicView = null;
    tvAfterPicView.setOnClickListener(null);
    tvAfterPicView = null;
    textChangeOrderStateView.setOnClickListener(null);
    textChangeOrderStateView = null;
    relaRemrkView.setOnClickListener(null);
    relaRemrkView = null;
  }
}
