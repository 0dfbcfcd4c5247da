/*
 * Carries row events from IllegalReportEditAdapter: the view, its id, the row position and the
 * text.
 */
package com.example.bjeverboxtest.adapter;

import android.view.View;

public interface IllegalReportItemCallBack {

    public void callBack(View v, int id, int pos, String text);
}
