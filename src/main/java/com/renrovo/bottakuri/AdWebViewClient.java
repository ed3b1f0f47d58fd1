/*
 * Handles the ad WebView's page events. Links open in external apps, and the view stays hidden
 * while a page starts loading or fails. When loading finishes the view is shown and a new Handler
 * is created. That Handler posts Bottakuri.mRunnableAd after Const.g_nAdTime seconds.
 */
package com.renrovo.bottakuri;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrovo.bottakuri.api.Const;

class AdWebViewClient extends WebViewClient {

	final AdViewRunnable outer;

	AdWebViewClient(AdViewRunnable o) {
		outer = o;
	}

	/**
	 * クリックによる別アプリ起動
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link in the ad opens outside the app; returning true keeps the WebView from
		// navigating. A link that no installed app can open is dropped.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		try {
			Bottakuri.me.startActivity(i);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * ロード開始時
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (Bottakuri.mHouseView != null) {
			Bottakuri.mHouseView.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * 404等時
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// After a load error the strip stays hidden and no hide timer is started here.
		if (Bottakuri.mHouseView != null) {
			Bottakuri.mHouseView.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * ロード終了時
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if (Bottakuri.mHouseView != null) {
			// ロード終了時に表示
			Bottakuri.mHouseView.setVisibility(android.view.View.VISIBLE);
			if (Bottakuri.mHandlerAd != null) {
				Bottakuri.mHandlerAd = null;
			}
			// 表示タイマー起動
			Bottakuri.mHandlerAd = new Handler();
			// Clearing mRunning before the timer fires lets AdHideRunnable pass its check and hide
			// the view.
			Bottakuri.mRunning = false;
			// The delay is in milliseconds, so g_nAdTime counts seconds; for example, 15 gives
			// 15000.
			Bottakuri.mHandlerAd.postDelayed(Bottakuri.mRunnableAd,
					Const.g_nAdTime * 1000);
		}
	}
}
