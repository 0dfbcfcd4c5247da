/*
 * A list header that inflates its layout into itself and shows a report's location, action and
 * time as text.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class IllegalReportTodoHeader extends LinearLayout {

    private TextView illegalAction;
    private TextView illegalLocation;
    private TextView illegalReportTime;

    public IllegalReportTodoHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // View.inflate with this as the root attaches the layout here, so the lookups search this
        // header.
        View view = View.inflate(context, R.layout.view_illegal_report_todo_header,this);
        illegalLocation = view.findViewById(R.id.illegal_location);
        illegalAction = view.findViewById(R.id.illegal_action);
        illegalReportTime = view.findViewById(R.id.illegal_report_time);
    }

    /**
     * Arguments go in the order location, action, time; call this after construction, once the
     * views exist.
     */
    public void bindData(String location,String action,String time){
        illegalLocation.setText(location);
        illegalAction.setText(action);
        illegalReportTime.setText(time);
    }
}
