/*
 * Negative-button handler for the review dialog; it calls Bottakuri.cmdShowReviewCancel and then
 * cancels the dialog.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class ReviewCancelListener implements DialogInterface.OnClickListener {

	final ReviewDialogRunnable outer;

	ReviewCancelListener(ReviewDialogRunnable o) {
		outer = o;
	}

	// Cancelを選択時の処理
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.cmdShowReviewCancel();
		// ダイアログを閉じる
		dialog.cancel();
	}
}
