/*
 * Shows a full-screen dialog with three buttons (photograph, album and cancel), inflated from a
 * layout in onCreate. Each button passes its click to the matching method of the
 * ClickListenerInferface given to the constructor, then dismisses the dialog. Without a listener,
 * the buttons only dismiss it.
 */
package com.example.bjeverboxtest.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class DialogIconSelect extends Dialog {

    private Context context;
    private ClickListenerInferface clickListenerInterface;

    /**
     * Callback for the three buttons; each method runs before the dialog is dismissed.
     */
    public interface ClickListenerInferface {

        void doPhotograph();

        void doAlbum();

        void doCancel();

    }

    /**
     * No listener is set and the default dialog theme is used, so the buttons just dismiss.
     */
    public DialogIconSelect(Context context) {
        super(context);
        this.context = context;
    }

    public DialogIconSelect(Context context, ClickListenerInferface clickListenerInferface) {
        // Uses the R.style.dialog theme, unlike the one-argument constructor.
        super(context, R.style.dialog);
        this.context = context;
        this.clickListenerInterface = clickListenerInferface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Runs from onCreate, once the dialog's window exists to be resized.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_portrait_select, null);
        setContentView(view);

        TextView btn_photograph = (TextView) view.findViewById(R.id.btn_photograph);
        TextView btn_album = (TextView) view.findViewById(R.id.btn_album);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        // Each button gets its own instance of the same handler, which tells the buttons apart by
        // view id.
        btn_photograph.setOnClickListener(new OnClickListener());
        btn_album.setOnClickListener(new OnClickListener());
        btn_cancel.setOnClickListener(new OnClickListener());

        //获取Dialog所在的窗体
        Window dialogWindow = this.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is set to the display's full pixel width and height.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;//宽度
        int screenHeight = dm.heightPixels;
        //设置窗口宽度为屏幕的全宽度
        lp.width = screenWidth;
        //设置窗口高度为屏幕的全高度
        lp.height = screenHeight;
        dialogWindow.setAttributes(lp);

    }

    public class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids other than the three buttons fall through and do nothing, not even dismiss.
            switch (v.getId()) {
                case R.id.btn_photograph:
                    if (clickListenerInterface != null) clickListenerInterface.doPhotograph();
                    dismiss();
                    break;
                case R.id.btn_album:
                    if (clickListenerInterface != null) clickListenerInterface.doAlbum();
                    dismiss();
                    break;
                case R.id.btn_cancel:
                    if (clickListenerInterface != null) clickListenerInterface.doCancel();
                    dismiss();
                    break;
            }
        }
    }

}
