/*
 * Collects texts and listeners through chained setters, each returning the builder. build() turns
 * them into a new Dialog in the Dialog_Loading style, made from the dialog_builder layout. Each
 * field keeps its default (empty title and message, 取消 and 确定 on the buttons) until its setter is
 * called. The button handlers read the listener fields when a button is tapped, not when build
 * runs, so a listener set after build still takes effect.
 */
package com.example.bjeverboxtest.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

/**
 * Two-button confirm dialog (title, message, cancel and sure), built step by step.
 */
public class DialogBuilder {

    private final Context context;
    private String title = "";
    private String message = "";
    private String cancelText = "取消";
    private String sureText = "确定";
    /**
     * A null listener leaves that button only closing the dialog.
     */
    private View.OnClickListener sureListener;
    private View.OnClickListener cancelListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuilder setSureOnClickListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public DialogBuilder setCancelOnClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** The dialog; either button closes it after its listener has run. */
    public Dialog build() {
        // Each build makes a separate dialog, so calling it again does not change one returned
        // earlier.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Loading);
        View view = View.inflate(context, R.layout.dialog_builder, null);
        ((TextView) view.findViewById(R.id.dialog_builder_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_builder_message)).setText(message);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_builder_cancel);
        TextView sure = (TextView) view.findViewById(R.id.dialog_builder_sure);
        cancel.setText(cancelText);
        sure.setText(sureText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs; v passed on is the
                // tapped button.
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
            }
        });
        // The dialog is returned without being shown; show() is left to the caller.
        dialog.setContentView(view);
        return dialog;
    }
}
