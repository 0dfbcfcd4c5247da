/*
 * Keeps one shared player front end that binds to MediaService and forwards playback commands to
 * the bound service. Setting a URL or surface before the service connects is held in fields, and
 * onServiceConnected replays them and registers this object as the service's listener. Service
 * callbacks go to the last entry of the load listener list. Each bound context is tracked by its
 * toString() key, and the singleton and service reference are dropped once that set is empty or
 * the service disconnects, so the next getInstance() builds a fresh object.
 */
package com.example.bjeverboxtest.mediaplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaPlayer implements IMediaPlayer.MediaControl, IMediaViewCycle,
        android.media.MediaPlayer.OnErrorListener,
        android.media.MediaPlayer.OnPreparedListener,
        android.media.MediaPlayer.OnCompletionListener,
        android.media.MediaPlayer.OnBufferingUpdateListener,
        android.media.MediaPlayer.OnVideoSizeChangedListener{

    /**
     * Cleared by unBindService and onServiceDisconnected, so callers should fetch it through
     * getInstance() each time rather than caching it.
     */
    private static MediaPlayer mInstance;
    private ServiceConnection serviceConnection;
    /**
     * Null until onServiceConnected runs and again after disconnect or last unbind; every control
     * method checks it and otherwise does nothing.
     */
    private MediaService mediaServer;
    private android.media.MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private Surface surface;
    /**
     * Surfaces pile up here; only the last one is ever displayed, and unBindService discards the
     * whole list.
     */
    private List<Surface> surfaceList;
    /**
     * Kept so that a URL set before the service connects is loaded on connection, and so reload()
     * can reuse it.
     */
    private String url;

    // Playback events are forwarded only to the most recently bound load listener.
    MediaService.MediaPlayListener mediaPlayListener =new MediaService.MediaPlayListener() {
        @Override
        public void onStart() {
            if (!getLoadListener().isEmpty()) {
                getLoadListener().get(getLoadListener().size() - 1).onStart();
            }
        }

        @Override
        public void onPause() {
            if (!getLoadListener().isEmpty()) {
                getLoadListener().get(getLoadListener().size() - 1).onPause();
            }
        }
    };

    /**
     * Created lazily because unBindService sets the list back to null.
     */
    private List<Surface> getSurfaceList() {
        if (surfaceList == null) {
            surfaceList = new ArrayList<>();
        }
        return surfaceList;
    }

    /**
     * Lazily creates the instance, including again after unbinding or disconnection has cleared
     * it.
     */
    public static MediaPlayer getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayer.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayer();
                }
            }
        }
        return mInstance;
    }

    private MediaPlayer() {

    }

    /**
     * Restarts only a service left in its wait state by waitPlay, so a user-paused stream is not
     * restarted when a view reattaches.
     */
    @Override
    public void resumePlay() {
        if (mediaServer != null && mediaServer.isWait()) {
            mediaServer.start();
        }

    }

    /**
     * Only acts while playing, so a paused stream stays paused rather than being put into the wait
     * state.
     */
    @Override
    public void waitPlay() {
        if (mediaServer != null && mediaServer.isPlaying()) {
            mediaServer.waitView();
        }
    }


    /**
     * Keys come from Context.toString(), so binding the same context twice leaves one entry and a
     * single unbind removes it.
     */
    private Set<String> bindActivitySet = new HashSet<>();

    /**
     * Passes BIND_AUTO_CREATE, so the service is created if it is not already running; the
     * connection object is shared by every context.
     */
    @Override
    public void bindService(Context context) {
        if(context!=null) {
            context.bindService(new Intent(context, MediaService.class), getServiceConnection(), Context.BIND_AUTO_CREATE);
            bindActivitySet.add(context.toString());
        }
    }

    /**
     * One ServiceConnection is reused so unbindService can be given the same object that
     * bindService received.
     */
    private ServiceConnection getServiceConnection() {
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                    Log.i("===MediaPlayer===", "======onServiceConnected======");
                    mediaServer = ((MediaService.MediaBinder) service).getService();

                    if (mediaServer != null) {
                        Log.i("===MediaPlayer===", "======onServiceConnected service not null======");
                        // Replays a URL stored before connection; an empty or null URL is skipped.
                        if (!TextUtils.isEmpty(url)) {
                            Log.i("===MediaPlayer===", "======url："+url+"======");
                            mediaServer.load(Uri.parse(url), true);
                        }
                        // Only the newest queued surface is handed to the service.
                        if (!getSurfaceList().isEmpty()) {
                            Log.i("===MediaPlayer===", "======getSurfaceList Size："+getSurfaceList().size()+"======");
                            mediaServer.display(surfaceList.get(surfaceList.size() - 1));
                        }
                        // Listeners are registered after load and display, and the service holds
                        // this object as its listener for every callback.
                        mediaServer.setOnBufferingUpdateListener(MediaPlayer.this);
                        mediaServer.setOnCompletionListener(MediaPlayer.this);
                        mediaServer.setOnErrorListener(MediaPlayer.this);
                        mediaServer.setOnPreparedListener(MediaPlayer.this);
                        mediaServer.setOnVideoSizeChangeListener(MediaPlayer.this);
                        mediaServer.setMediaPlayListener(mediaPlayListener);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.i("===MediaPlayer===", "======onServiceDisconnected======");
                    // Dropping the instance as well means later getInstance() calls start over
                    // with a new, unbound object.
                    mediaServer = null;
                    mInstance = null;
                }
            };
        }
        return serviceConnection;
    }

    /**
     * Unbinding a context that was never bound still calls unbindService, which Android rejects
     * with an IllegalArgumentException for an unregistered connection.
     */
    @Override
    public void unBindService(Context context) {
        if (context != null) {
            context.unbindService(getServiceConnection());
            bindActivitySet.remove(context.toString());
        }
        // Drop the singleton once no context is bound any more.
        if (bindActivitySet.isEmpty()) {
            mediaServer = null;
            mInstance = null;
        }
        // Surfaces are forgotten on every unbind, even while other contexts stay bound.
        surfaceList = null;
    }

    /**
     * If the service is already prepared, the new listener is called at once with the current
     * size, passing null as the player because no android MediaPlayer is exposed here.
     */
    @Override
    public void setOnVideoSizeChangedListener(android.media.MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
        if (onVideoSizeChangedListener != null && mediaServer != null && mediaServer.isPrepared()) {
            onVideoSizeChangedListener.onVideoSizeChanged(null, mediaServer.getVideoWidth(), mediaServer.getVideoHeight());
        }
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        if (!getLoadListener().isEmpty()) {
            getLoadListener().get(getLoadListener().size() - 1).onBufferingUpdate(percent);
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        if (!getLoadListener().isEmpty()) {
            getLoadListener().get(getLoadListener().size() - 1).onStart();
        }
    }

    /**
     * Returning true tells Android the error was handled, so OnCompletionListener is not also
     * called for it.
     */
    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        if (!getLoadListener().isEmpty()) {
            getLoadListener().get(getLoadListener().size() - 1).onError("加载失败");
        }
        return true;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        if (!getLoadListener().isEmpty()) {
            getLoadListener().get(getLoadListener().size() - 1).onPrepared(this);
        }
    }

    @Override
    public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Only stores the URL; loading happens when the service connects or when reload() is called.
     */
    public void setUrl(String url) {
        Log.i("===MediaPlayer===", "====== setUrl："+url+"======");
        this.url = url;
    }

    private List<IMediaPlayer.OnLoadListener> loadListenerList;

    private List<IMediaPlayer.OnLoadListener> getLoadListener() {
        if (loadListenerList == null) {
            loadListenerList = new ArrayList<IMediaPlayer.OnLoadListener>();
        }
        return loadListenerList;
    }

    /**
     * Brings a late listener up to date: it gets onPrepared straight away if the service is
     * prepared, otherwise onLoad; the list allows the same listener to be added twice.
     */
    public void bindLoadListener(IMediaPlayer.OnLoadListener loadListener) {
        if (loadListener != null) {
            getLoadListener().add(loadListener);
            if (mediaServer != null && mediaServer.isPrepared()) {
                loadListener.onPrepared(this);
            } else {
                loadListener.onLoad();
            }
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice stays in the
     * list once.
     */
    public void unBindLoadListener(IMediaPlayer.OnLoadListener loadListener) {
        if (loadListener != null) {
            getLoadListener().remove(loadListener);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (mediaServer != null) {
            mediaServer.setMute(isMute);
        }
    }

    @Override
    public void seek(long millionSeconds) {
        if (mediaServer != null) {
            mediaServer.seek(millionSeconds);
        }
    }

    @Override
    public void pause() {
        if (mediaServer != null) {
            mediaServer.pause();
        }
    }

    @Override
    public void start() {
        if (mediaServer != null) {
            mediaServer.start();
        }
    }

    /**
     * Reports 0 with no service, the same as at the start of a stream.
     */
    @Override
    public int getCurrentPosition() {
        return mediaServer != null ? mediaServer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaServer != null ? mediaServer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaServer != null && mediaServer.isPlaying();
    }

    /**
     * Reloads the stored URL with the same flag used on connection; without a service or URL
     * nothing is loaded.
     */
    @Override
    public void reload() {
        setUrl(url);
        if (mediaServer != null && !TextUtils.isEmpty(url)) {
            mediaServer.load(Uri.parse(url), true);
        }
    }

    @Override
    public Surface getSurfce() {
        return null;
    }

    /**
     * Even without a service the surface is queued and shown on connection; a null surface is
     * queued just the same.
     */
    @Override
    public void setSurface(Surface surface) {
        getSurfaceList().add(surface);
        if(mediaServer!=null) {
            Log.i("===MediaPlayer===", "======setSurface======");
            mediaServer.display(getSurfaceList().get(surfaceList.size() - 1));
        }
    }
}
