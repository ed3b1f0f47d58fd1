/*
 * Neutral-button handler for the review dialog; it calls Bottakuri.cmdPreventReviewDlg and then
 * cancels the dialog.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class ReviewLaterListener implements DialogInterface.OnClickListener {

	final ReviewDialogRunnable outer;

	ReviewLaterListener(ReviewDialogRunnable o) {
		outer = o;
	}

	// Laterを選択時の処理
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.cmdPreventReviewDlg();
		// ダイアログを閉じる
		dialog.cancel();
	}
}
