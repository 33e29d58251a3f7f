/*
 * Fills five fields of NewActivityRcordPicViewPager from its layout, and clears them again in
 * unbind. Two of the field names differ from their ids: tv_record_tye comes from tv_common_title,
 * and toolbars comes from re. No listeners are attached, so unbind only nulls the fields, and a
 * second call throws IllegalStateException.
 */
package com.galdalia.waitor.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class NewActivityRcordPicViewPager_ViewBinding implements Unbinder {
  private NewActivityRcordPicViewPager target;

  @UiThread
  public NewActivityRcordPicViewPager_ViewBinding(NewActivityRcordPicViewPager target) {
    // The layout must already be set, since the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewActivityRcordPicViewPager_ViewBinding(NewActivityRcordPicViewPager target, View source) {
    this.target = target;

    target.tv_record_tye = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_record_tye'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.re, "field 'toolbars'", Toolbar.class);
    // record_pic_view must be a NewViewPagerFixdOOR, otherwise the cast check fails during
    // binding.
    target.record_pic_view = Utils.findRequiredViewAsType(source, R.id.record_pic_view, "field 'record_pic_view'", NewViewPagerFixdOOR.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityRcordPicViewPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record_tye = null;
    target.txt = null;
    target.ib_back = null;
    target.toolbars = null;
    target.record_pic_view = null;
  }
}
