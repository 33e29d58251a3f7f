/*
 * Connects a FeedbackActivity to its layout. Five views are found by id and cast into the
 * activity's fields, and the submit button and back icon each get a debouncing listener that
 * forwards to onClick. Those two views are also kept in this class so unbind can remove their
 * listeners after clearing the fields. With no root view given, binding uses the window's decor
 * view.
 */
package com.galdalia.waitor.activtys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdalia.waitor.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View btnFeedbackSubmitView;
    private View ibBackView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a Button, and the message names the field
        // and onClick.
        view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "field 'btn_feedback_submit' and method 'onClick'");
        target.btn_feedback_submit = Utils.castView(view, R.id.btn_feedback_submit, "field 'btn_feedback_submit'", Button.class);
        btnFeedbackSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageView.class);
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name differs from the id, so the message quotes feedbackEt, the name used in
        // the activity.
        target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_feedback_et, "field 'feedbackEt'", EditText.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.toolbars = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbars'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // unbind works once, because the nulled target makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_feedback_submit = null;
        target.ib_back = null;
        target.feedbackEt = null;
        target.tv_common_title = null;
        target.toolbars = null;

        // This is done after the fields are nulled, because these views are held separately in
        // this class.
        btnFeedbackSubmitView.setOnClickListener(null);
        btnFeedbackSubmitView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
