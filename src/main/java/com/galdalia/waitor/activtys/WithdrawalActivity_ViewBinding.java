/*
 * Connects a withdrawal screen's view fields to the views in its layout and later disconnects
 * them. The constructor looks up each view by its resource id under a root view and stores it in
 * the matching field of the target activity. unbind reverses this by setting all fifteen fields
 * back to null. Binding needs a layout that already exists, and unbind works once per binding.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private WithdrawalActivity target;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, and the quoted field name goes into that error message.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.btn_cash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btn_cash'", TextView.class);
    target.ed_withdrawal_money = Utils.findRequiredViewAsType(source, R.id.ed_withdrawal_money, "field 'ed_withdrawal_money'", EditText.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_select_zhifubao = Utils.findRequiredViewAsType(source, R.id.tv_select_zhifubao, "field 'tv_select_zhifubao'", TextView.class);
    target.tv_select_banck = Utils.findRequiredViewAsType(source, R.id.tv_select_banck, "field 'tv_select_banck'", TextView.class);
    target.tv_cash_record = Utils.findRequiredViewAsType(source, R.id.tv_cash_record, "field 'tv_cash_record'", TextView.class);
    target.line_select_case_way = Utils.findRequiredViewAsType(source, R.id.line_select_case_way, "field 'line_select_case_way'", LinearLayout.class);
    target.rela_select_cashway = Utils.findRequiredViewAsType(source, R.id.rela_select_cashway, "field 'rela_select_cashway'", RelativeLayout.class);
    target.tv_withdrawal_all = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_all, "field 'tv_withdrawal_all'", TextView.class);
    target.tv_can_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal, "field 'tv_can_withdrawal'", TextView.class);
    target.acconnt = Utils.findRequiredViewAsType(source, R.id.acconnt, "field 'acconnt'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The toolbar comes from the id title, not an id matching the field name, so renaming either
    // side must keep this pairing.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbars'", Toolbar.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Because target is nulled before the fields, a second call finds null here and throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; code reading these fields
    // after unbind sees null.
    target.ib_back = null;
    target.tv_balance = null;
    target.btn_cash = null;
    target.ed_withdrawal_money = null;
    target.img_select = null;
    target.tv_select_zhifubao = null;
    target.tv_select_banck = null;
    target.tv_cash_record = null;
    target.line_select_case_way = null;
    target.rela_select_cashway = null;
    target.tv_withdrawal_all = null;
    target.tv_can_withdrawal = null;
    target.acconnt = null;
    target.tv_common_title = null;
    target.toolbars = null;
  }
}
