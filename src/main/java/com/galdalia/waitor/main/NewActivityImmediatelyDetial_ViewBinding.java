/*
 * Connects the views of the NewActivityImmediatelyDetial layout to that activity's fields, and
 * sends clicks on six of them to its onClick. Each id is looked up in a source view and cast to
 * the field's type. The six clickable views are kept in this object so that unbind can detach
 * their listeners later. A missing id or a wrong view type fails during construction. unbind
 * clears every field on the target and may run only once per instance.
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

public class NewActivityImmediatelyDetial_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null to tell that the bindings are already
   * cleared.
   */
  private NewActivityImmediatelyDetial target;

  /**
   * This field and the five that follow hold the clickable views, because unbind needs them to
   * remove the listeners set in the constructor.
   */
  private View view2131230915;

  private View view2131230964;

  private View view2131230931;

  private View view2131231304;

  private View view2131231340;

  private View view2131231344;

  @UiThread
  public NewActivityImmediatelyDetial_ViewBinding(NewActivityImmediatelyDetial target) {
    // Uses the activity window's decor view as the source, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActivityImmediatelyDetial_ViewBinding(final NewActivityImmediatelyDetial target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message that is raised when the id is
    // not in the source.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView checks that the found view really is an ImageView, and fails with the same kind of
    // message if it is not.
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view2131230915 = view;
    // The debouncing listener drops clicks that come in quick succession, then passes the clicked
    // view to the target's single onClick, which has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navi, "field 'img_navi' and method 'onClick'");
    target.img_navi = Utils.castView(view, R.id.img_navi, "field 'img_navi'", ImageView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_phone, "field 'img_call_phone' and method 'onClick'");
    target.img_call_phone = Utils.castView(view, R.id.img_call_phone, "field 'img_call_phone'", ImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one step and keeps no reference here.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_items = Utils.findRequiredViewAsType(source, R.id.tv_service_items, "field 'tv_service_items'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_change_order_state, "field 'text_change_order_state' and method 'onClick'");
    target.text_change_order_state = Utils.castView(view, R.id.text_change_order_state, "field 'text_change_order_state'", TextView.class);
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_pic, "field 'tv_after_pic' and method 'onClick'");
    target.tv_after_pic = Utils.castView(view, R.id.tv_after_pic, "field 'tv_after_pic'", TextView.class);
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_pic, "field 'tv_before_pic' and method 'onClick'");
    target.tv_before_pic = Utils.castView(view, R.id.tv_before_pic, "field 'tv_before_pic'", TextView.class);
    view2131231344 = view;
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
    // Reads the target into a local and nulls the member first, so a second call to unbind throws
    // instead of clearing twice.
    NewActivityImmediatelyDetial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity no longer holds
    // its views after unbinding.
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

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the target.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
  }
}
