/*
 * A started service whose worker thread sends a message every 100 ms for as long as Bottakuri.me
 * reports it is in the background. The service Handler turns each message into a call to
 * Bottakuri.cmdGameProcForBack.
 */
package com.renrovo.bottakuri;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class BackgroundService extends Service {

	GameProcThread mThread;

	/**
	 * The Handler is created with the service object, so it binds to that thread's looper and
	 * cmdGameProcForBack runs there rather than on the worker thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bottakuri.cmdGameProcForBack();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Each start command launches another loop thread; a thread ends on its own once
		// isBackgrond() returns false.
		mThread = new GameProcThread(this, mHandler);
		mThread.start();
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	class GameProcThread extends Thread {

		BackgroundService mParent;
		Handler mHandler;

		public GameProcThread(BackgroundService parent, Handler handler) {
			mParent = parent;
			mHandler = handler;
		}

		public void run() {
			while (Bottakuri.me.isBackgrond()) {
				mHandler.sendEmptyMessage(0);
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
