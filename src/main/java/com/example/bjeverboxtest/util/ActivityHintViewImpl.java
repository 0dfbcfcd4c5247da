/*
 * Shows hints for one activity. Toasts go straight to Toast, and every progress-dialog overload
 * passes down to the three-argument form. That form creates a single non-cancelable dialog per
 * instance on first use and updates its title and message in place. The dialog stays up until
 * hideProgressDialogIfShowing dismisses it.
 */
package com.example.bjeverboxtest.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.example.bjeverboxtest.UI.ActivityHintView;

/**
 * ActivityHintView for one activity: toasts, and one progress dialog reused for every message.
 */
public class ActivityHintViewImpl implements ActivityHintView {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public ActivityHintViewImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        showToast(activity.getString(resId));
    }

    @Override
    public void showProgressDialog(int msgResId) {
        showProgressDialog(activity.getString(msgResId));
    }

    @Override
    public void showProgressDialog(String hintMsg) {
        showProgressDialog(hintMsg, null);
    }

    @Override
    public void showProgressDialog(String hintMsg, String title) {
        showProgressDialog(hintMsg, title, null);
    }

    @Override
    public void showProgressDialog(String hintMsg, String title, View view) {
        // Showing a window on an activity that is finishing can fail, so the call does nothing
        // then.
        if (activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        // The title is set on every call, so overloads that pass a null title clear a title left
        // by an earlier call.
        progressDialog.setTitle(title);
        progressDialog.setMessage(hintMsg);
        // A null view keeps whatever view an earlier call set on the reused dialog.
        if (view != null) {
            progressDialog.setView(view);
        }
        // A call while the dialog is already up only changes its texts and does not show it a
        // second time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialogIfShowing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
