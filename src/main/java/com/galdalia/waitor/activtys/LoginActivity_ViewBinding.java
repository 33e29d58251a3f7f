/*
 * Assigns LoginActivity's bound fields from views under a root view and routes clicks on the Next
 * and top-right views to the activity's onClick through debounced listeners. It keeps those two
 * views so that unbind can detach their listeners before clearing every field. Calling unbind a
 * second time throws.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View nextView;

  private View commonRightView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with the quoted field description if the id is
    // missing from the layout or has a different type.
    target.mobilenoEt = Utils.findRequiredViewAsType(source, R.id.ed_input_phone, "field 'mobilenoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    // Stored only so unbind can clear its click listener.
    nextView = view;
    // Clicks that arrive while an earlier click is still being debounced are ignored before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tv_common_right' and method 'onClick'");
    target.tv_common_right = Utils.castView(view, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    commonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.activity_login_title, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mobilenoEt = null;
    target.tv_next = null;
    target.tv_common_right = null;
    target.tv_common_title = null;
    target.ib_back = null;
    target.toolbars = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    commonRightView.setOnClickListener(null);
    commonRightView = null;
  }
}
