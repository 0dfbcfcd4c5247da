/*
 * Base fragment that runs setup hooks in a fixed order against a root view supplied by the
 * subclass, and records its class name in BaseApplication.container for isRunning. onDestroy
 * removes that entry again. Pause and resume report page end and start to the analytics SDK. A
 * helper configures a RecyclerView with a vertical linear layout.
 */
package com.example.baselibrary.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.example.baselibrary.util.ReflectUtils;
import com.example.baselibrary.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

public abstract class BaseFragment extends Fragment {
    protected View mView;

    /**
     * Expected to be called from onCreateView with the inflated root. It stores the view first
     * because findView, and therefore findWidgets, search inside mView.
     */
    protected View createView(View view) {
        this.mView = view;
        findWidgets();
        initComponent();
        initListener();
        initHandler();
        excuteOther();
        asyncRetrive();
        push();
        return mView;
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int resourceId) {
        // Requires createView to have run; before that mView is null.
        return (T) mView.findViewById(resourceId);
    }

    protected abstract void findWidgets();

    protected void initComponent() {

    }

    protected void initListener() {

    }

    protected void initHandler() {

    }

    protected void asyncRetrive() {

    }

    protected void excuteOther() {

    }

    protected void retryRetrive() {
        ReflectUtils.invokeMethod(this, "asyncRetrive");
    }

    protected void showErrorMessage(Integer code, String status, String message) {
        ToastUtils.custom(status);
    }

    /**
     * Empty here, unlike the activity base, so errors are silent unless a subclass overrides it.
     */
    protected void onFainal(VolleyError error, String info) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the Class's toString form, for example "class com.example.Foo", and it
        // matches onPageStart's name.
        MobclickAgent.onPageEnd(getClass() + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass() + "");
    }

    /**
     * 初始化recyclerview
     */
    public void initRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Vertical list layout; auto-measure lets the list size itself inside scrolling parents.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, which skips relayout
        // of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes one entry with this class name, so other live instances of the same class keep
        // theirs.
        pop();
    }

    protected void push() {
        BaseApplication.container.add(getClass().getName());
    }

    protected void pop() {
        if (BaseApplication.container == null
                || BaseApplication.container.size() < 1) {
            return;
        }

        for (Iterator<String> i = BaseApplication.container.iterator(); i
                .hasNext(); ) {
            // Removes a single matching entry, leaving one for each other live instance of the
            // class.
            if (this.getClass().getName().equals(i.next())) {
                i.remove();
                break;
            }
        }
    }
}
