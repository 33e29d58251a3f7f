/*
 * ButterKnife binding for AddBankCardActivity. It looks up each annotated field by id under a
 * source view. The back button, the add button and the bank-picker row each get a debounced click
 * listener that forwards to the activity's onClick. Those three views are kept in fields so unbind
 * can detach their listeners after clearing all ten injected fields.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view2131230915;

  private View view2131230777;

  private View view2131231193;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view is the search root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the message names both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    // Each clickable view is remembered so unbind can later remove its listener.
    view2131230915 = view;
    // The debounced listener collapses rapid repeated taps, so a double tap on add does not post
    // the request twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_title'", TextView.class);
    target.tv_choose_bank = Utils.findRequiredViewAsType(source, R.id.tv_choose_bank, "field 'tv_choose_bank'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.ed_real_name = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'ed_real_name'", EditText.class);
    target.ed_id_number = Utils.findRequiredViewAsType(source, R.id.ed_id_number, "field 'ed_id_number'", EditText.class);
    target.ed_card_number = Utils.findRequiredViewAsType(source, R.id.ed_card_number, "field 'ed_card_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btn_add_card' and method 'onClick'");
    target.btn_add_card = Utils.castView(view, R.id.btn_add_card, "field 'btn_add_card'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_choose_bank, "field 'rela_choose_bank' and method 'onClick'");
    target.rela_choose_bank = Utils.castView(view, R.id.rela_choose_bank, "field 'rela_choose_bank'", RelativeLayout.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is only injected, with no click handling.
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.tv_title = null;
    target.tv_choose_bank = null;
    target.tv_number = null;
    target.ed_real_name = null;
    target.ed_id_number = null;
    target.ed_card_number = null;
    target.btn_add_card = null;
    target.rela_choose_bank = null;
    target.toolbars = null;

    // Removing the three listeners breaks the views' references to the activity through the
    // anonymous classes.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
  }
}
