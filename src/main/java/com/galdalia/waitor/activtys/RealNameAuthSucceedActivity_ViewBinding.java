/*
 * Binds RealNameAuthSucceedActivity's views to its fields and sends clicks on ib_back and
 * btn_reauth to its onClick. unbind nulls all ten fields, detaches both listeners, and throws if
 * called a second time.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class RealNameAuthSucceedActivity_ViewBinding implements Unbinder {
  private RealNameAuthSucceedActivity target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners.
   */
  private View ibBackView;
  private View btnReauthView;

  @UiThread
  public RealNameAuthSucceedActivity_ViewBinding(RealNameAuthSucceedActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthSucceedActivity_ViewBinding(final RealNameAuthSucceedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with its description when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_real_id = Utils.findRequiredViewAsType(source, R.id.tv_real_id, "field 'tv_real_id'", TextView.class);
    target.tv_real_address = Utils.findRequiredViewAsType(source, R.id.tv_real_address, "field 'tv_real_address'", TextView.class);
    target.tv_real_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_real_detail_address, "field 'tv_real_detail_address'", TextView.class);
    target.tv_suth_state = Utils.findRequiredViewAsType(source, R.id.tv_suth_state, "field 'tv_suth_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // Debounced, so a quick repeat tap is dropped; both listeners call onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_userphoto = Utils.findRequiredViewAsType(source, R.id.img_userphoto, "field 'img_userphoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_reauth, "field 'btn_reauth' and method 'onClick'");
    target.btn_reauth = Utils.castView(view, R.id.btn_reauth, "field 'btn_reauth'", Button.class);
    btnReauthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The toolbars field is filled from R.id.rela_title, matching the activity's annotation, while
    // the description still names the field.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthSucceedActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_real_name = null;
    target.tv_real_id = null;
    target.tv_real_address = null;
    target.tv_real_detail_address = null;
    target.tv_suth_state = null;
    target.ib_back = null;
    target.img_userphoto = null;
    target.btn_reauth = null;
    target.tv_common_title = null;
    target.toolbars = null;

    // Detaching the listeners releases the anonymous objects that hold the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnReauthView.setOnClickListener(null);
    btnReauthView = null;
  }
}
