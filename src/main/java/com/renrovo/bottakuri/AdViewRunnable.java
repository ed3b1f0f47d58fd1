/*
 * Builds a new ad WebView whenever Bottakuri.mRunning is set. The view fills the width, is
 * anchored to the bottom of the Cocos2d-x frame layout, and loads Const.g_sAdUrl. Page events go
 * to AdWebViewClient, which shows the view and later posts the AdHideRunnable stored here.
 */
package com.renrovo.bottakuri;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.renrovo.bottakuri.api.Const;

import org.cocos2dx.lib.Cocos2dxActivity;

class AdViewRunnable implements Runnable {
	@Override
	public void run() {
		if (Bottakuri.mRunning) {
			// The previous cycle's strip is taken out before a new one is built.
			if (Bottakuri.mHouseView != null) {
				((ViewGroup) Bottakuri.mHouseView.getParent()).removeView(Bottakuri.mHouseView);
				Bottakuri.mHouseView.destroy();
			}
			Bottakuri.mHouseView = new WebView(Bottakuri.me);
			// The view starts hidden and is shown only from AdWebViewClient.onPageFinished, so
			// nothing is visible while the page loads.
			Bottakuri.mHouseView.setVisibility(View.GONE);

			// The height comes from the ad_height dimension resource; the MATCH_PARENT width spans
			// the frame layout.
			int ad_height = Bottakuri.me.getResources().getDimensionPixelSize(R.dimen.ad_height);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, ad_height);
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

			Cocos2dxActivity.getFrameLayout().addView(Bottakuri.mHouseView, layoutParams);

			Bottakuri.mHouseView.loadUrl(Const.g_sAdUrl);
			Bottakuri.mHouseView.setVerticalScrollBarEnabled(false);
			// The page loads asynchronously, so the hide task assigned just below is in
			// Bottakuri.mRunnableAd before onPageFinished posts it.
			Bottakuri.mHouseView.setWebViewClient(new AdWebViewClient(this));

			// 非表示処理
			Bottakuri.mRunnableAd = new AdHideRunnable(this);
		}
	}
}
