/*
 * Fills CertificationActivity's view fields by id from a root view and clears them again in
 * unbind. Unlike the cash record binding, it sets no click listeners. The one-argument constructor
 * takes the window's decor view as the root. Each lookup throws if its id is missing or if the
 * view is not of the stated class.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value marks the bindings as cleared.
   */
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the whole window, so ids are searched in the full decor view rather than only
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.img_idpic_front = Utils.findRequiredViewAsType(source, R.id.img_idpic_front, "field 'img_idpic_front'", ImageView.class);
    target.img_idpic_reverse = Utils.findRequiredViewAsType(source, R.id.img_idpic_reverse, "field 'img_idpic_reverse'", ImageView.class);
    target.img_camera_fornt = Utils.findRequiredViewAsType(source, R.id.img_camera_fornt, "field 'img_camera_fornt'", ImageView.class);
    target.img_camera_back = Utils.findRequiredViewAsType(source, R.id.img_camera_back, "field 'img_camera_back'", ImageView.class);
    target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", EditText.class);
    target.edit_idcard_number = Utils.findRequiredViewAsType(source, R.id.edit_idcard_number, "field 'edit_idcard_number'", EditText.class);
    target.edit_adress = Utils.findRequiredViewAsType(source, R.id.edit_adress, "field 'edit_adress'", EditText.class);
    target.linea_idpic_front = Utils.findRequiredViewAsType(source, R.id.linea_idpic_front, "field 'linea_idpic_front'", LinearLayout.class);
    target.linea_id_reverse = Utils.findRequiredViewAsType(source, R.id.linea_id_reverse, "field 'linea_id_reverse'", LinearLayout.class);
    target.linea_unpayed = Utils.findRequiredViewAsType(source, R.id.linea_unpayed, "field 'linea_unpayed'", LinearLayout.class);
    target.linea_select_address = Utils.findRequiredViewAsType(source, R.id.linea_select_address, "field 'linea_select_address'", LinearLayout.class);
    target.tv_fornt = Utils.findRequiredViewAsType(source, R.id.tv_fornt, "field 'tv_fornt'", TextView.class);
    target.tv_reverse = Utils.findRequiredViewAsType(source, R.id.tv_reverse, "field 'tv_reverse'", TextView.class);
    // tv_title is looked up under the shared tv_common_title id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_privoce_address = Utils.findRequiredViewAsType(source, R.id.tv_privoce_address, "field 'tv_privoce_address'", TextView.class);
    target.btn_submit_audit = Utils.findRequiredViewAsType(source, R.id.btn_submit_audit, "field 'btn_submit_audit'", Button.class);
    // toolbars comes from the rela_title id and must be a Toolbar, otherwise the type check
    // throws.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Unbind may run only once: the target is detached first, and then every field it set is
    // nulled, so the activity keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.img_idpic_front = null;
    target.img_idpic_reverse = null;
    target.img_camera_fornt = null;
    target.img_camera_back = null;
    target.edit_real_name = null;
    target.edit_idcard_number = null;
    target.edit_adress = null;
    target.linea_idpic_front = null;
    target.linea_id_reverse = null;
    target.linea_unpayed = null;
    target.linea_select_address = null;
    target.tv_fornt = null;
    target.tv_reverse = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_privoce_address = null;
    target.btn_submit_audit = null;
    target.toolbars = null;
  }
}
