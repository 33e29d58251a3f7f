/*
 * Binds the activity's five annotated view fields by looking up each id under a root view, and
 * sets them back to null on unbind.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class VisitingRecordPicActivity_ViewBinding implements Unbinder {
  private VisitingRecordPicActivity target;

  @UiThread
  public VisitingRecordPicActivity_ViewBinding(VisitingRecordPicActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitingRecordPicActivity_ViewBinding(VisitingRecordPicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.picGv = Utils.findRequiredViewAsType(source, R.id.record_pic_gv, "field 'picGv'", GridView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'titleTv'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingRecordPicActivity target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.picGv = null;
    target.toolbars = null;
    target.titleTv = null;
    target.tv_common_right = null;
  }
}
