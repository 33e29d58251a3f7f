/*
 * Looks up five views of a ChooseBankCardAliActivity by resource id, casts each to its expected
 * widget type and stores it in the activity's fields, and unbind later clears those fields and
 * drops the held activity. The one-argument constructor binds against the activity's window decor
 * view, while the two-argument form accepts any root view. A binding can be cleared only once.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;

public class ChooseBankCardAliActivity_ViewBinding implements Unbinder {
    private ChooseBankCardAliActivity target;

    @UiThread
    public ChooseBankCardAliActivity_ViewBinding(ChooseBankCardAliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBankCardAliActivity_ViewBinding(ChooseBankCardAliActivity target, View source) {
        this.target = target;

        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
        target.lv_bank_ali = Utils.findRequiredViewAsType(source, R.id.lv_bank_ali, "field 'lv_bank_ali'", PullToRefreshListView.class);
        target.rela_add_account = Utils.findRequiredViewAsType(source, R.id.rela_add_account, "field 'rela_add_account'", RelativeLayout.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The toolbars field is filled from the rela_title id, so that id must name a Toolbar in
        // the layout or the lookup throws.
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'toolbars'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBankCardAliActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.lv_bank_ali = null;
        target.rela_add_account = null;
        target.tv_common_title = null;
        target.toolbars = null;
    }
}
