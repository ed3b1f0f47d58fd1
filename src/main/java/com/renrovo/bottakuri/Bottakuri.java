package com.renrovo.bottakuri;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;
import com.renrovo.bottakuri.api.Helper;
import com.renrovo.bottakuri.api.MsgHandler;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Bottakuri extends Cocos2dxActivity {

	public static Bottakuri me = null;

	// 広告表示
	public static boolean mRunning = false;
	public static WebView mHouseView = null;
	public static Handler mHandlerAd = null;
	public static Runnable mRunnableAd = null;

	// 終了確認ダイアログ表示中
	public static boolean mbQuitFlg = false;

	private volatile boolean mbBackground = false;

	static {
		System.loadLibrary("game");
	}

	// ゲーム本体（ネイティブ）
	public static native void cmdGameProcForBack();
	public static native void cmdShowReviewCancel();
	public static native void cmdPreventReviewDlg();
	public static native void cmdMustBubbleMode();
	public static native void procBtnMoveYes(int susukino);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;

		BottakuriApplication.setShowMsgHandler(new MsgHandler(this));
		((BottakuriApplication) getApplication()).getTracker();
		GCMRegistrar.register(this, GcmCommonUtilities.SENDER_ID);

		Helper.API_RegistNewUser(this);
		Helper.API_GetGuideApp(this);
		Helper.API_GetAdInterval(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mbBackground = true;
		startService(new Intent(this, BackgroundService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mbBackground = false;
	}

	public boolean isBackgrond() {
		return mbBackground;
	}

	// 終了確認でOK
	public static void procQuitYes() {
		mbQuitFlg = false;
		me.finish();
	}

	// 終了ダイアログでOK
	public static void procEndYes() {
		me.finish();
	}
}
