/*
 * Connects InputAuthCodeActivty's bound fields to views found under a root view and routes clicks
 * on the back icon and the timer button to the activity's onClick. The constructor fills every
 * field and keeps the two clickable views so that unbind can later detach their listeners. unbind
 * then clears every reference and throws if it is called a second time.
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

import com.tuo.customview.VerificationCodeView;
import com.galdalia.waitor.R;
import com.galdalia.waitor.custom.TimeButton;

public class InputAuthCodeActivty_ViewBinding implements Unbinder {
  private InputAuthCodeActivty target;

  private View ibBackView;

  private View timebuttonView;

  @UiThread
  public InputAuthCodeActivty_ViewBinding(InputAuthCodeActivty target) {
    // Without an explicit root, lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAuthCodeActivty_ViewBinding(final InputAuthCodeActivty target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time, naming the field in the quoted text, if the id is
    // missing from the layout or has the wrong type.
    target.tv_inputed_phone = Utils.findRequiredViewAsType(source, R.id.tv_inputed_phone, "field 'tv_inputed_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    // Kept only so unbind can remove this click listener later.
    ibBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so a rapid repeat tap on back or resend does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.timebutton, "field 'timebutton' and method 'onClick'");
    target.timebutton = Utils.castView(view, R.id.timebutton, "field 'timebutton'", TimeButton.class);
    timebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.activity_login_title, "field 'toolbars'", Toolbar.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAuthCodeActivty target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inputed_phone = null;
    target.ib_back = null;
    target.tv_common_title = null;
    target.verificationcode = null;
    target.timebutton = null;
    target.toolbars = null;
    target.tv_common_right = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    timebuttonView.setOnClickListener(null);
    timebuttonView = null;
  }
}
