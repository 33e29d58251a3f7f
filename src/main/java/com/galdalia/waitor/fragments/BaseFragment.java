/*
 * Base of the app's fragments: onAttach stores the host activity for subclasses, and one progress
 * dialog is made on first show and then reused.
 */
package com.galdalia.waitor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment的基类: keeps the host activity and the inflated view, and shows a progress dialog like
 * BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected View parentView;
    private ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; the cast fails for any other Context.
        activity = (Activity) context;
    }

    /**
     * Call only after onAttach, because the dialog is built on activity.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请稍等......");
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
