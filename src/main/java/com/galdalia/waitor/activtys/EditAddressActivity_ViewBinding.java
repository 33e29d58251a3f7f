/*
 * Connects an EditAddressActivity to its layout. Seven views are looked up by id, cast and stored
 * in the activity's fields, and three of them (save button, back icon, region row) get a
 * debouncing click listener that forwards to the activity's onClick. Each clickable view is also
 * kept in this class so unbind can detach its listener. unbind clears the activity fields and the
 * listeners once, and a second call throws.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    private View btnAfterEditView;
    private View ibBackView;
    private View lineaSelectAddressView;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent, and castView
        // throws if the view is not a Button. The description names both the field and the click
        // method that relies on it.
        view = Utils.findRequiredView(source, R.id.btn_after_edit, "field 'btn_after_edit' and method 'onClick'");
        target.btn_after_edit = Utils.castView(view, R.id.btn_after_edit, "field 'btn_after_edit'", Button.class);
        btnAfterEditView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until a
        // reset it posts to the view has run, so a fast double tap on save calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.feedback_feedback_et = Utils.findRequiredViewAsType(source, R.id.feedback_feedback_et, "field 'feedback_feedback_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_privoce_address = Utils.findRequiredViewAsType(source, R.id.tv_privoce_address, "field 'tv_privoce_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linea_select_address, "field 'linea_select_address' and method 'onClick'");
        target.linea_select_address = Utils.castView(view, R.id.linea_select_address, "field 'linea_select_address'", LinearLayout.class);
        lineaSelectAddressView = view;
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
        EditAddressActivity target = this.target;
        // This guards against a second unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_after_edit = null;
        target.feedback_feedback_et = null;
        target.ib_back = null;
        target.tv_common_title = null;
        target.tv_privoce_address = null;
        target.linea_select_address = null;
        target.toolbars = null;

        // Listeners are removed through the views kept in this class, because the activity fields
        // were already nulled above.
        btnAfterEditView.setOnClickListener(null);
        btnAfterEditView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        lineaSelectAddressView.setOnClickListener(null);
        lineaSelectAddressView = null;
    }
}
