/*
 * Runs as the delayed task that AdWebViewClient posts after an ad page loads, and hides the shared
 * ad WebView if no new ad cycle is flagged as running.
 */
package com.renrovo.bottakuri;

class AdHideRunnable implements Runnable {

	final AdViewRunnable outer;

	AdHideRunnable(AdViewRunnable o) {
		outer = o;
	}

	@Override
	public void run() {
		if (!Bottakuri.mRunning) {
			Bottakuri.mRunning = false;
			if (Bottakuri.mHouseView != null) {
				Bottakuri.mHouseView.setVisibility(android.view.View.GONE);
			}
		}
	}
}
