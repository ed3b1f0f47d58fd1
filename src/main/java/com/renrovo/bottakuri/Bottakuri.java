/*
 * Hosts the game in the cocos2d-x activity and does its Android-side jobs. onCreate publishes the
 * instance in me and routes the application's messages to procMessage. It also registers for push
 * and starts three server calls, whose reply ids may start the house ad or show an HTTP error. The
 * static show methods post dialogs or the web pane to the UI thread through me, so they need
 * onCreate to have run. onPause marks the activity as in the background and starts
 * BackgroundService, and onResume clears the mark.
 */
package com.renrovo.bottakuri;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;
import com.renrovo.bottakuri.api.Const;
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

	/**
	 * Volatile, so a read of isBackgrond from any other thread sees the latest write from onPause
	 * or onResume.
	 */
	private volatile boolean mbBackground = false;

	// ゲーム用Web表示
	private WebDisplayVew mWebView = null;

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

		// The handler is installed before the server calls below, so their replies reach
		// procMessage.
		BottakuriApplication.setShowMsgHandler(new MsgHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				procMessage(msg.what);
			}
		});
		((BottakuriApplication) getApplication()).getTracker();
		GCMRegistrar.register(this, GcmCommonUtilities.SENDER_ID);

		Helper.API_RegistNewUser(this);
		Helper.API_GetGuideApp(this);
		Helper.API_GetAdInterval(this);
	}

	// API応答とエラーの表示
	private void procMessage(int msgId) {
		switch (msgId) {
		case Const.MSG_ID_NEW_USER:
			Helper.API_GetGuideApp(this);
			Helper.API_GetAdInterval(this);
			break;
		case Const.MSG_ID_GET_GUIDE_APP:
			// The house ad starts only when the guide-app reply left g_nAdVisible at 1; mRunning
			// is set before the runnable is posted.
			if (Const.g_nAdVisible == 1) {
				mRunning = true;
				runOnUiThread(new AdViewRunnable());
			}
			break;
		case BottakuriConst.MSG_HTTP_FAIL:
			new AlertDialog.Builder(this).setTitle(R.string.error_title)
					.setMessage(R.string.error_http_fail)
					.setPositiveButton(R.string.error_ok, null).show();
			break;
		}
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

	// ゲームから呼ばれる表示処理（UIスレッドで実行）
	public static void showConfirmDialog(String title, String contents, String cancelBtn, String okBtn) {
		// 表示中は重ねて表示しない
		if (!mbQuitFlg) {
			// The flag is set here, before the dialog is posted, so a second call arriving first
			// is dropped; procQuitYes clears it.
			mbQuitFlg = true;
			me.runOnUiThread(new ConfirmDialogRunnable(title, contents, cancelBtn, okBtn));
		}
	}

	public static void showEndDialog(String title, String contents, String cancelBtn, String okBtn) {
		me.runOnUiThread(new EndDialogRunnable(title, contents, cancelBtn, okBtn));
	}

	public static void showMoveDialog(String contents, String okBtn, String cancelBtn, int susukino) {
		me.runOnUiThread(new MoveDialogRunnable(contents, okBtn, cancelBtn, susukino));
	}

	public static void showReviewDialog(String title, String contents, String btnOK, String btnNo, String btnCancel) {
		me.runOnUiThread(new ReviewDialogRunnable(title, contents, btnOK, btnNo, btnCancel));
	}

	public static void showWebView(final String url) {
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The pane is made and added to the frame layout once; later calls reuse it,
				// swapping the URL and showing it again even after it was hidden.
				if (me.mWebView == null) {
					me.mWebView = new WebDisplayVew(me, url);
					getFrameLayout().addView(me.mWebView);
				}
				me.mWebView.setUrl(url);
				me.mWebView.setVisibility(View.VISIBLE);
			}
		});
	}
}
