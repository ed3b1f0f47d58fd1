package com.renrovo.bottakuri;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ReviewMarketListener implements DialogInterface.OnClickListener {

	final ReviewDialogRunnable outer;

	ReviewMarketListener(ReviewDialogRunnable o) {
		outer = o;
	}

	// OKを選択時の処理
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// マーケット起動
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		// Points at this app's own store page using the running package name.
		Uri marketUri = Uri.parse("market://details?id="
				+ Bottakuri.me.getPackageName());
		marketLaunch.setData(marketUri);
		try {
			Bottakuri.me.startActivity(marketLaunch);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

		// After opening the store, or finding no app for it, the prompt is suppressed and the game
		// is switched mode.
		Bottakuri.cmdPreventReviewDlg();
		Bottakuri.cmdMustBubbleMode();
		// ダイアログを閉じる
		dialog.cancel();
	}
}
