/*
 * Fragment version of the cache-or-network logic. It decides from connectivity and CacheManager
 * whether to read the cache, then loads it in a background CacheTask. The result is delivered to
 * executeOnLoadDataSuccess when it is non-null, followed by executeOnLoadFinish in every case. The
 * task uses getActivity() as its context.
 */
package com.example.baselibrary.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.example.baselibrary.cache.CacheManager;
import com.example.baselibrary.util.NetUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class BaseCatcheFragment<T> extends BaseFragment {
    private AsyncTask<String, Void, Serializable> mCacheTask;
    protected int mCurrentPage = 0;

    public int mcurragePage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * True when offline; otherwise true whenever the cache exists and has not expired. The third
     * check makes the result the same for either isReload value. Example: online with a valid
     * cache and isReload true, the second check fails and the third returns true.
     */
    protected boolean isReadCacheData(String cacheKey, boolean isReload) {
        //没有网络,读取缓存
        if (!NetUtil.isHasNet(getActivity())) {
            return true;
        }

        //缓存存在，并且不是刷新操作，并且没有超时，读取缓存
        if (CacheManager.isExistDataCache(getActivity(), cacheKey) && !isReload && !CacheManager.isCacheDataFailure(getActivity(), cacheKey)) {
            return true;
        }

        //缓存存在且没有超时，刷新操作也读取缓存
        if (CacheManager.isExistDataCache(getActivity(), cacheKey) && !CacheManager.isCacheDataFailure(getActivity(), cacheKey)) {
            return true;
        }
        return false;
    }

    public String getCacheKey() {
        // Page 3 gives "news_3".
        return "news_" + mcurragePage;
    }

    /**
     * 从缓存读取数据
     */
    protected void readCacheData(String cacheKey) {
        // getActivity() is null when the fragment is detached, and the task then holds a null
        // reference.
        mCacheTask = new CacheTask(getActivity()).execute(cacheKey);
    }

    /**
     * 取消读取缓存的任务
     */
    private void cancelReadCacheTask() {
        if (mCacheTask != null) {
            // After cancel the task's onPostExecute does not run, so neither callback fires.
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    protected void executeOnLoadDataSuccess(String cacheKey, Serializable data) {

    }

    protected void executeOnLoadFinish() {

    }


    @Override
    protected void findWidgets() {

    }

    private class CacheTask extends AsyncTask<String, Void, Serializable> {
        private final WeakReference<Context> mContext;
        public String key;

        private CacheTask(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Serializable doInBackground(String... params) {
            // Stored so onPostExecute can report which key was loaded.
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
