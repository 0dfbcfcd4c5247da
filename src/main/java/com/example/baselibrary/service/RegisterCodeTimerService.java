/*
 * Runs a 60-second countdown each time it is started. Every tick broadcasts the remaining seconds
 * as the "time" extra under an IN_RUNNING action. Finishing or cancelling sends the matching
 * END_RUNNING action. flag chooses between register and login actions; it starts at 0 and no shown
 * code changes it, so the login actions are sent. Bound clients get a MyBinder, which can cancel
 * the countdown or stop the service.
 */
package com.example.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

public class RegisterCodeTimerService extends Service {

	public static final String REGISTER_IN_RUNNING = "com.bjmsg.trafficperson.register.countdown.IN_RUNNING";
	public static final String REGISTER_END_RUNNING = "com.bjmsg.trafficperson.register.countdown.END_RUNNING";
	public static final String LOGIN_IN_RUNNING = "com.bjmsg.trafficperson.login.countdown.IN_RUNNING";
	public static final String LOGIN_END_RUNNING = "com.bjmsg.trafficperson.login.countdown.END_RUNNING";
	/**
	 * Static, and replaced by a new timer on each onStartCommand.
	 */
	private static CountDownTimer mCodeTimer;
	private static Handler mHandler;
	private int flag = 0;

	public static interface IService {//接口方式绑定服务
        void invokeServiceMethod();//調用服務方法
        void stopService();//停止該服務
    }

	@Override
	public IBinder onBind(Intent arg0) {
		return new MyBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 60000 ms in total with 1000 ms ticks. Remaining milliseconds are divided by 1000 with
		// integer division, so 58400 is sent as "58".
		mCodeTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(final long millisUntilFinished) {
				if (flag == 1) {
					broadcastUpdate(REGISTER_IN_RUNNING, millisUntilFinished / 1000 + "");
				} else {
					broadcastUpdate(LOGIN_IN_RUNNING, millisUntilFinished / 1000 + "");
				}
			}

			@Override
			public void onFinish() {
				if (flag == 1) {
					broadcastUpdate(REGISTER_END_RUNNING);
				} else {
					broadcastUpdate(LOGIN_END_RUNNING);
				}
				RegisterCodeTimerService.this.stopSelf();//停止服务
			}
		};
		mCodeTimer.start();//开始计时
		return super.onStartCommand(intent, flags, startId);
	}

	private void broadcastUpdate(final String action) {
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	private void broadcastUpdate(final String action, String time) {
		Intent intent = new Intent(action);
		intent.putExtra("time", time);
		sendBroadcast(intent);
	}

	/**
	 * CountDownTimer.cancel does not call onFinish, so the END broadcast is sent here directly.
	 * The service keeps running.
	 */
	public void cancle() {
		if (mCodeTimer != null) {
			mCodeTimer.cancel();
			if (flag == 1) {
				broadcastUpdate(REGISTER_END_RUNNING);
			} else {
				broadcastUpdate(LOGIN_END_RUNNING);
			}
		}
	}

	//在外面调用的类
	class MyBinder extends Binder implements IService {
        @Override
        public void invokeServiceMethod() {
			cancle();
        }
        @Override
        public void stopService() {
            // Stops the service and timer without sending any END broadcast.
            RegisterCodeTimerService.this.stopSelf();//停止服务
            if(mCodeTimer != null)
                mCodeTimer.cancel();//倒计时结束
        }
    }
}
