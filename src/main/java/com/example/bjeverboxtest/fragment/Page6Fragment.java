/*
 * Shows the current date and fetches one count from a remote call, then writes it into a text
 * view. onCreateView binds both text views before calling requestWalk, which sends a JYBH value
 * and this fragment to the HTTP proxy. requestSuccess keeps the returned data in count and posts
 * an empty message. The handler then copies count into countView.
 */
package com.example.bjeverboxtest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baselibrary.base.BaseFragment;
import com.example.baselibrary.util.DateUtils;
import com.example.baselibrary.util.ShareUtils;
import com.example.baselibrary.util.ToastUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.bean.UserCenterBean;
import com.example.bjeverboxtest.util.ProxyUtils;

public class Page6Fragment extends BaseFragment implements View.OnClickListener {
    private TextView textViewYear;
    private  TextView countView;
    private View view;
    private View.OnClickListener listener = null;
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_page6, null);
        textViewYear = (TextView)view.findViewById(R.id.textView9);
        countView = (TextView)view.findViewById(R.id.tv_login_forget);
        textViewYear.setText(DateUtils.getCurrentTime("MM月dd日"));
        requestWalk();
        return view;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void findWidgets() {
    }

    private void skilOnClick(final Class<?> clazz){
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        getActivity().getApplicationContext(), clazz);
                startActivity(intent);
            }
        };
    }
    /**
     * 请求接口 获取总数
     */
    private void requestWalk() {
        // The JYBH value is read from the DATA_POSITION store each time the view is built and is
        // passed, together with this fragment, to the proxy call.
        ShareUtils mShareUtils = new ShareUtils(getActivity(),
                "DATA_POSITION");
        String jybh = mShareUtils.getString("JYBH");
        ProxyUtils.getHttpProxy().getCountIllage(this,jybh);
    }
    private  String count;
    protected void requestSuccess(UserCenterBean result) {
        // A null result shows a toast and leaves countView as it is.
        if (result == null) {
            ToastUtils.custom("获取处理事故总数失败");
            return;
        }
        count = result.getData();
        // The text is set by the handler rather than here. The message code 0 is not checked when
        // the message is handled.
        handler.sendEmptyMessage(0);
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the fragment. It shows whatever count holds at that moment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countView.setText(count);
        }
    };
}
