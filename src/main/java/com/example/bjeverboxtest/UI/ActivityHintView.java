package com.example.bjeverboxtest.UI;

import android.view.View;

/**
 * What a screen shows to hint the user: short toasts and a blocking progress dialog.
 */
public interface ActivityHintView {

    void showToast(String toast);

    void showToast(int resId);

    void showProgressDialog(int msgResId);

    void showProgressDialog(String hintMsg);

    void showProgressDialog(String hintMsg, String title);

    void showProgressDialog(String hintMsg, String title, View view);

    void hideProgressDialogIfShowing();
}
