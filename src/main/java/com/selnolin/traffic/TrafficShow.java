/*
 * Keeps a live-traffic overlay refreshed on a timer driven by a Handler message loop.
 * showTraffic(true) and onResume post one message. Each handled message reloads the "Traffic"
 * source, re-toggles the visibility of line layers drawn from the "Trafficrtic" source layer and
 * schedules the next message after mTrafficrote milliseconds. Turning traffic off, onPause and
 * onDestroy cancel pending messages, and turning off or destroying also removes the source and
 * hides those layers.
 */
package com.selnolin.traffic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lantario.minemapsdk.maps.MapView;
import com.lantario.minemapsdk.maps.LantaRio;
import com.lantario.minemapsdk.style.layers.Layer;
import com.lantario.minemapsdk.style.layers.LineLayer;
import com.lantario.minemapsdk.style.layers.PropertyFactory;
import com.lantario.minemapsdk.style.sources.Source;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 设置实时路况信息
 */
public class TrafficShow {
    private Context mContext;
    private LantaRio mLantaRio;

    private MyHandler mHandler;
    /**
     * The message code that marks a refresh, and it is used for every send, remove and check.
     */
    private final static int TRFFICFLAG = 93618349;
    /**
     * Refresh interval in milliseconds. Until setTrfficRote is called it stays 0, so each refresh
     * is rescheduled with no delay.
     */
    private int mTrafficrote;
    /**
     * Defaults to true, so onResume starts refreshing even if showTraffic was never called.
     */
    public boolean isShowTraffic = true;

    private MapView mMapView;

    public TrafficShow(Context mContext, LantaRio mLantaRio, MapView mMapView) {
        this.mContext = mContext.getApplicationContext();
        this.mLantaRio = mLantaRio;
        this.mMapView = mMapView;
        // The no-argument Handler constructor binds to the Looper of the current thread, so this
        // object must be created on a Looper thread, and refreshes run there.
        mHandler = new MyHandler(this);
    }


    /**
     * Removes the "Trafficrtic" source if present, but only hides matching line layers instead of
     * removing them, so a later refresh can make them visible again.
     */
    private void reMoveTrffic() {
        Source source = mLantaRio.getSource("Trafficrtic");
        if (source != null) {
            mLantaRio.removeSource(source);
        }
        List<Layer> list = mLantaRio.getLayers();
        if (list != null && list.size() > 0) {
            for (Layer layer : list) {
                if (layer instanceof LineLayer) {
                    String sourceString = ((LineLayer) layer).getSourceLayer();
                    if (sourceString != null && sourceString.equals("Trafficrtic")) {
                        layer.setProperties(PropertyFactory.visibility(
                                "none"));
                    }
                }
            }
        }
    }


    public void setTrfficRote(int traffFictrote) {
        // The argument is in seconds. For example, 30 becomes a 30000 ms delay between refreshes.
        mTrafficrote = traffFictrote * 1000;
    }

    public void showTraffic(boolean isShowTraffic) {
        if (isShowTraffic) {
            this.isShowTraffic = true;
            // Clearing any queued refresh first keeps only one self-rescheduling chain running.
            mHandler.removeMessages(TRFFICFLAG);
            mHandler.sendEmptyMessage(TRFFICFLAG);
        } else {
            this.isShowTraffic = false;
            reMoveTrffic();
            mHandler.removeMessages(TRFFICFLAG);
        }
    }

    public void onResume() {
        if (isShowTraffic) {
            mHandler.removeMessages(TRFFICFLAG);
            mHandler.sendEmptyMessage(TRFFICFLAG);
        }
    }

    public void onPause() {
        if (isShowTraffic) {
            mHandler.removeMessages(TRFFICFLAG);
        }

    }

    public void onDestroy() {
        reMoveTrffic();
        mHandler.removeMessages(TRFFICFLAG);

    }

    private class MyHandler extends Handler {
        /**
         * Weak reference so a queued message does not keep the TrafficShow reachable, and a
         * collected owner ends the loop.
         */
        private WeakReference<TrafficShow> activityWeakReference;

        public MyHandler(TrafficShow trafficShow) {
            activityWeakReference = new WeakReference<>(trafficShow);
        }

        @Override
        public void handleMessage(Message msg) {
            TrafficShow trafficShow = activityWeakReference.get();
            if (trafficShow != null) {
                // Checking the flag here stops the loop when a message was already in flight as
                // traffic was turned off.
                if (msg.what == TRFFICFLAG && isShowTraffic) {
                    mMapView.setReloadSource("Traffic");
                    List<Layer> layerList = mLantaRio.getLayers();
                    if (layerList != null && layerList.size() > 0) {
                        for (Layer layer : layerList) {
                            if (layer instanceof LineLayer) {
                                LineLayer lineLayer = (LineLayer) layer;
                                String sourceID = lineLayer.getSourceLayer();
                                if (sourceID != null && sourceID.equals("Trafficrtic")) {
                                    // 先隐藏再显示，使重新加载的路况图层刷新
                                    if (layer.getVisibility().getValue().equals("visible")) {
                                        layer.setProperties(PropertyFactory.visibility("none"));
                                    }
                                    layer.setProperties(PropertyFactory.visibility("visible"));
                                }
                            }
                        }
                    }
                    // Rescheduling happens only on the flag-and-code path, so the loop ends as
                    // soon as either check fails.
                    mHandler.sendEmptyMessageDelayed(TRFFICFLAG, mTrafficrote);
                }
            }
        }
    }

}
