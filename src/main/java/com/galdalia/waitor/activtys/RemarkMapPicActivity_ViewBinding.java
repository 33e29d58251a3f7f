/*
 * Connects RemarkMapPicActivity's @BindView fields and its onClick handler to the views of a
 * layout using Butter Knife. The constructor looks up each required view by id and casts it. It
 * then gives the back button and both page arrows a debouncing listener that forwards to
 * target.onClick. unbind reverses this by nulling every field and listener, and may run only once
 * per binding.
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

public class RemarkMapPicActivity_ViewBinding implements Unbinder {
  private RemarkMapPicActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View ibBackView;
  private View imgRightPageView;
  private View imgLiftPageView;

  @UiThread
  public RemarkMapPicActivity_ViewBinding(RemarkMapPicActivity target) {
    // With no explicit source view, the activity window's decor view is searched, so the whole
    // content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkMapPicActivity_ViewBinding(final RemarkMapPicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // Each lookup fails with an exception naming the field when the id is missing from the layout,
    // and castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    ibBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so a
    // rapid double tap on the back button or arrows reaches onClick once.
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
    imgRightPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lift_page, "field 'img_lift_page' and method 'onClick'");
    target.img_lift_page = Utils.castView(view, R.id.img_lift_page, "field 'img_lift_page'", ImageView.class);
    imgLiftPageView = view;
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
    RemarkMapPicActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed so the views no longer reach back into the activity through
    // target.onClick.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgRightPageView.setOnClickListener(null);
    imgRightPageView = null;
    imgLiftPageView.setOnClickListener(null);
    imgLiftPageView = null;
  }
}
