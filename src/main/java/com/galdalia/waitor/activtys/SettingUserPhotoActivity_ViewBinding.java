/*
 * Connects SettingUserPhotoActivity's annotated fields to views found by id under the given root,
 * and routes the three clickable views to the activity's onClick. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or has the wrong type, so every bound field is
 * non-null after construction. unbind reverses this: it nulls the fields, detaches the listeners,
 * and allows only one call.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class SettingUserPhotoActivity_ViewBinding implements Unbinder {
  private SettingUserPhotoActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ibBackView;

  private View tvChoosePicView;

  private View tvTackePicView;

  @UiThread
  public SettingUserPhotoActivity_ViewBinding(SettingUserPhotoActivity target) {
    // Searches the whole window content, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUserPhotoActivity_ViewBinding(final SettingUserPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.img_userphoto = Utils.findRequiredViewAsType(source, R.id.img_userphoto, "field 'img_userphoto'", ImageView.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // The debouncing listener drops a rapid repeat click, then forwards the view; the activity's
    // switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_pic, "field 'tv_choose_pic' and method 'onClick'");
    target.tv_choose_pic = Utils.castView(view, R.id.tv_choose_pic, "field 'tv_choose_pic'", TextView.class);
    tvChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tacke_pic, "field 'tv_tacke_pic' and method 'onClick'");
    target.tv_tacke_pic = Utils.castView(view, R.id.tv_tacke_pic, "field 'tv_tacke_pic'", TextView.class);
    tvTackePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUserPhotoActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_userphoto = null;
    target.ib_back = null;
    target.tv_common_title = null;
    target.tv_choose_pic = null;
    target.tv_tacke_pic = null;
    target.toolbars = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvChoosePicView.setOnClickListener(null);
    tvChoosePicView = null;
    tvTackePicView.setOnClickListener(null);
    tvTackePicView = null;
  }
}
