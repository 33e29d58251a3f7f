/*
 * Finds the activity's title bar, list and empty-hint views inside a root view, stores them in its
 * fields, and routes taps on the left title button to its onClick. unbind reverses this by
 * clearing the fields and the button listener, and may run only once per binding.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View leftButtonView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, so the layout must already be set; findRequiredView fails
    // when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_titlebar_leftbtn, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.common_titlebar_leftbtn, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // The debouncing listener forwards a click to onClick and ignores a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.common_titlebar_rightbtn, "field 'rightButton'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_titlebar_titletv, "field 'titleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.message_content_lv, "field 'listView'", PullToRefreshListView.class);
    target.emptyHintLl = Utils.findRequiredViewAsType(source, R.id.empty_hint_ll, "field 'emptyHintLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.rightButton = null;
    target.titleTv = null;
    target.listView = null;
    target.emptyHintLl = null;

    // Removing the listener drops the button's reference back to the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
