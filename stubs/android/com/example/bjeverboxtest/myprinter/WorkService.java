// Stand-in for the Bluetooth printer SDK's service (the printer is a device, no Bluetooth stack here).
// Its one WorkThread "connects" to a paired device and accepts the print commands; results go to the
// registered Handlers as the SDK's messages (100005 connect, 100101/100111 write/print). The worker
// is there from the start, so the screens also run where startService does not run the service.
package com.example.bjeverboxtest.myprinter;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class WorkService extends Service {

    /** The printer connection. */
    public static WorkThread workThread = new WorkThread();
    private static final List<Handler> targetsHandler = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        workThread.disconnect();
    }

    public static void addHandler(Handler handler) {
        synchronized (targetsHandler) {
            if (handler != null && !targetsHandler.contains(handler)) {
                targetsHandler.add(handler);
            }
        }
    }

    public static void delHandler(Handler handler) {
        synchronized (targetsHandler) {
            targetsHandler.remove(handler);
        }
    }

    /** Sends a message (what, arg1) to every registered handler. */
    static void notifyHandlers(int what, int arg1) {
        synchronized (targetsHandler) {
            for (Handler handler : targetsHandler) {
                Message msg = handler.obtainMessage(what);
                msg.arg1 = arg1;
                handler.sendMessage(msg);
            }
        }
    }
}
