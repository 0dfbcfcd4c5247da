/*
 * Activity base that decides between cached and network data and reads cached objects off the main
 * thread. A subclass calls isReadCacheData with a key such as getCacheKey, then readCacheData,
 * which starts CacheTask. The task loads the object through CacheManager and, back on the main
 * thread, calls executeOnLoadDataSuccess only for non-null data, and then always calls
 * executeOnLoadFinish.
 */
package com.example.baselibrary.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.example.baselibrary.cache.CacheManager;
import com.example.baselibrary.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class BaseCatcheActivity<T> extends BaseActivity {
    private AsyncTask<String, Void, Serializable> mCacheTask;
    protected int mCurrentPage = 0;

    public int mcurragePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns true when there is no network at all, even if no cache exists. Otherwise it is true
     * only when a cache exists, this is not a reload, and CacheManager does not report the cache
     * as expired.
     */
    protected boolean isReadCacheData(String cacheKey, boolean isReload) {
        //没有网络,读取缓存
        if (!NetUtil.isHasNet(this)) {
            return true;
        }
        //如果缓存存在，并且不是刷新操作，并且没有超时，读取缓存
        if (CacheManager.isExistDataCache(this, cacheKey) && !isReload && !CacheManager.isCacheDataFailure(this, cacheKey)) {
            return true;
        }
        return false;
    }

    public String getCacheKey() {
        // Page 2 gives the key "news_2"; the key depends only on mcurragePage.
        return "news_" + mcurragePage;
    }

    /**
     * 从缓存读取数据
     */
    protected void readCacheData(String cacheKey) {
        // Keeps the task so cancelReadCacheTask can cancel it.
        mCacheTask = new CacheTask(this).execute(cacheKey);
    }

    /**
     * 取消读取缓存的任务
     */
    private void cancelReadCacheTask() {
        if (mCacheTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so neither callback fires.
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void executeOnLoadDataSuccess(String cacheKey, Serializable data) {

    }

    protected void executeOnLoadFinish() {

    }

    @Override
    protected void findWidgets() {

    }


    /**
     * Holds the context weakly so the running task does not keep the activity alive.
     */
    private class CacheTask extends AsyncTask<String, Void, Serializable> {
        private final WeakReference<Context> mContext;
        public String key;

        private CacheTask(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Serializable doInBackground(String... params) {
            // Saves the key so onPostExecute can pass it to executeOnLoadDataSuccess.
            key = params[0];
            Serializable seri = CacheManager.readObject(mContext.get(), params[0]);
            return seri == null ? null : seri;
        }

        @Override
        protected void onPostExecute(Serializable list) {
            super.onPostExecute(list);
            if (list != null) {
                executeOnLoadDataSuccess(key, list);
            }
            executeOnLoadFinish();
        }
    }

    protected Serializable readList(Serializable seri) {
        return null;
    }
}
