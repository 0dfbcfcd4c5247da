package com.example.baselibrary.util.location;

import android.app.Dialog;

/**
 * The two buttons of DialogUtils.showCustomConfirmDialog.
 */
public interface ICommonCallBack {

    void ok(Dialog dialog);

    void cancle();
}
