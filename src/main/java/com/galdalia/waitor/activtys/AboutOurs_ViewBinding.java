/*
 * ButterKnife binding for AboutOurs. It fills each annotated field by looking up its id under a
 * source view and wraps the back button's click in a debounced listener that calls the activity's
 * onClick. The back button is kept in a field so unbind can detach that listener, and unbind also
 * clears every injected field.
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

public class AboutOurs_ViewBinding implements Unbinder {
  private AboutOurs target;

  private View view2131230915;

  @UiThread
  public AboutOurs_ViewBinding(AboutOurs target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOurs_ViewBinding(final AboutOurs target, View source) {
    this.target = target;

    View view;
    target.tv_versionneme = Utils.findRequiredViewAsType(source, R.id.tv_versionneme, "field 'tv_versionneme'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
    // Kept only so unbind can remove the listener attached below.
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbars'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutOurs target = this.target;
    // A binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_versionneme = null;
    target.tv_common_title = null;
    target.ib_back = null;
    target.toolbars = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
