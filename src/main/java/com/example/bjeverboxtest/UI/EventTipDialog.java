/*
 * A dialog with a message and a single button. The layout is set in the constructor, so showView
 * can fill in the message, the button label and its click handler either before or after the
 * dialog is shown.
 */
package com.example.bjeverboxtest.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.EventPolicePhoneBean;

public class EventTipDialog extends Dialog {

    private Context context;
    private EventPolicePhoneBean phoneBean;
    private TextView contentView,btn;

    public EventTipDialog(Context context) {
        super(context, R.style.event_phone_dialog);
        this.context = context;
        setContentView(R.layout.dialog_event_tip);
        initView();
    }

    /**初始化*/
    private void initView() {
        contentView = (TextView) findViewById(R.id.content);
        btn = (TextView) findViewById(R.id.btn);
    }

    public void showView(String tip,String btnStr,View.OnClickListener listener) {
        contentView.setText(tip);
        btn.setText(btnStr);
        // The dialog does not dismiss itself on tap. The given listener must call dismiss if it
        // wants the dialog closed.
        btn.setOnClickListener(listener);
    }
}
