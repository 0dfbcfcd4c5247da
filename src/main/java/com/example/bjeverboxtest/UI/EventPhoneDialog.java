/*
 * A dialog that lists phone numbers in two sections: one from the bean's detachment command
 * centers and one from its brigade command centers. The bean is held from construction until
 * onCreate, where the layout is set and each list becomes a column of tappable rows. An empty or
 * null list hides that section's tip label instead. Tapping a number opens the dialer with it
 * filled in, using the context given at construction.
 */
package com.example.bjeverboxtest.UI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.EventPolicePhoneBean;

import java.util.List;

public class EventPhoneDialog extends Dialog {

    private TextView tipFirst;
    private TextView tipSecond;
    private LinearLayout layoutFirst;
    private LinearLayout layoutSecond;
    private Context context;
    private EventPolicePhoneBean phoneBean;

    public EventPhoneDialog(Context context, EventPolicePhoneBean phoneBean) {
        super(context, R.style.event_phone_dialog);
        this.context = context;
        this.phoneBean = phoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_phone);
        // initView reads phoneBean.getData() right away, so the bean and its data must be non-null
        // by the time the dialog is created.
        initView();
    }

    /**初始化*/
    private void initView() {
        layoutFirst = (LinearLayout)findViewById(R.id.layout_first);
        layoutSecond = (LinearLayout)findViewById(R.id.layout_second);
        tipFirst = (TextView)findViewById(R.id.tip_first);
        tipSecond = (TextView)findViewById(R.id.tip_second);
        showView(tipFirst,layoutFirst,phoneBean.getData().getDetachmentCommandCenters());
        showView(tipSecond,layoutSecond,phoneBean.getData().getBrigadeCommandCenters());
    }

    /**拨打电话*/
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number prefilled; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    private void showView(TextView tvTip, LinearLayout layout, List<EventPolicePhoneBean.PhoneCallBean> phoneCallBeans) {
        // Rows are added only for a non-empty list; otherwise only the tip text is hidden, and the
        // container is left as it is.
        if(phoneCallBeans != null && phoneCallBeans.size() != 0) {
            addView(layout,phoneCallBeans);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    /**添加电话*/
    private void addView(LinearLayout layout, List<EventPolicePhoneBean.PhoneCallBean> list) {
        for(int i = 0;i < list.size(); i ++) {
            EventPolicePhoneBean.PhoneCallBean bean = list.get(i);
            // Passing the container with attachToRoot false keeps the row's XML layout parameters,
            // while the row itself is inserted explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_event_police_phone,layout,false);
            TextView tvPhoneNumber = (TextView) view.findViewById(R.id.phone_number);
            tvPhoneNumber.setText(bean.getPhone());
            tvPhoneNumber.setBackgroundColor(Color.TRANSPARENT);
            tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener captures its own bean from this iteration, so every row dials
                    // its own number.
                    call(bean.getPhone());
                }
            });
            View divider = view.findViewById(R.id.view_flag);
            // Only the last row loses its divider, so with three numbers the dividers show under
            // rows 0 and 1.
            if(i == list.size() - 1) {
                divider.setVisibility(View.GONE);
            }
            // Inserting at index i places the rows in list order, ahead of any children the
            // container already had.
            layout.addView(view,i);
        }
    }
}
