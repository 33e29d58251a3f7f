/*
 * Binds the record screen's five annotated view fields: the constructor finds each one by id in
 * the given root and assigns it to the activity. unbind sets those fields back to null and drops
 * the activity reference, so a second call throws.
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

public class PointRecordPicActivity_ViewBinding implements Unbinder {
    private PointRecordPicActivity target;

    @UiThread
    public PointRecordPicActivity_ViewBinding(PointRecordPicActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointRecordPicActivity_ViewBinding(PointRecordPicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field for that error.
        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
        target.picGv = Utils.findRequiredViewAsType(source, R.id.record_pic_gv, "field 'picGv'", GridView.class);
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'titleTv'", TextView.class);
        target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointRecordPicActivity target = this.target;
        // target is nulled below, so this is what reports a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.picGv = null;
        target.toolbars = null;
        target.titleTv = null;
        target.tv_common_right = null;
    }
}
