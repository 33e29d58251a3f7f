/*
 * Fills SettingActivity's @BindView fields from a layout with Butter Knife and clears them again.
 * The constructor looks up each required id and casts the view to the field's type, and unbind
 * nulls the same fields once. No click handlers are attached here, since SettingActivity sets its
 * own listeners in initData.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity's decor view is used as the root to search when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'img_back'", ImageView.class);
    target.img_openpush = Utils.findRequiredViewAsType(source, R.id.img_openpush, "field 'img_openpush'", ImageView.class);
    target.switch_messge = Utils.findRequiredViewAsType(source, R.id.switch_messge, "field 'switch_messge'", Switch.class);
    target.rela_grade = Utils.findRequiredViewAsType(source, R.id.rela_grade, "field 'rela_grade'", RelativeLayout.class);
    target.rela_layout = Utils.findRequiredViewAsType(source, R.id.rela_layout, "field 'rela_layout'", RelativeLayout.class);
    target.rela_faceback = Utils.findRequiredViewAsType(source, R.id.rela_faceback, "field 'rela_faceback'", RelativeLayout.class);
    target.rela_about_ours = Utils.findRequiredViewAsType(source, R.id.rela_about_ours, "field 'rela_about_ours'", RelativeLayout.class);
    target.rela_ofen_problem = Utils.findRequiredViewAsType(source, R.id.rela_ofen_problem, "field 'rela_ofen_problem'", RelativeLayout.class);
    target.rela_service_agreement = Utils.findRequiredViewAsType(source, R.id.rela_service_agreement, "field 'rela_service_agreement'", RelativeLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The toolbar field is bound to the id "title", not "toolbars", so the layout must provide a
    // Toolbar under that id.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_openpush = null;
    target.switch_messge = null;
    target.rela_grade = null;
    target.rela_layout = null;
    target.rela_faceback = null;
    target.rela_about_ours = null;
    target.rela_ofen_problem = null;
    target.rela_service_agreement = null;
    target.tv_common_title = null;
    target.toolbars = null;
  }
}
