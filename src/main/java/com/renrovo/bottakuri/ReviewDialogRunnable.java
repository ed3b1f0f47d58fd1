/*
 * Shows a three-button dialog on Bottakuri.me. OK opens the store listing, the neutral button
 * suppresses the prompt, and cancel calls Bottakuri.cmdShowReviewCancel.
 */
package com.renrovo.bottakuri;

import android.app.AlertDialog;

// レビュー依頼ダイアログ
class ReviewDialogRunnable implements Runnable {
	private final String msgTitle;
	private final String strContents;
	private final String strBtnOK;
	private final String strBtnNo;
	private final String strBtnCancel;

	ReviewDialogRunnable(String title, String contents, String btnOK, String btnNo, String btnCancel) {
		msgTitle = title;
		strContents = contents;
		strBtnOK = btnOK;
		strBtnNo = btnNo;
		strBtnCancel = btnCancel;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(Bottakuri.me);

		alert_confirm.setTitle(msgTitle);
		alert_confirm.setMessage(strContents);

		alert_confirm.setPositiveButton(strBtnOK, new ReviewMarketListener(this));
		alert_confirm.setNeutralButton(strBtnNo, new ReviewLaterListener(this));
		alert_confirm
				.setNegativeButton(strBtnCancel, new ReviewCancelListener(this));
		// The dialog returned by create() is discarded; Builder.show() then creates and shows its
		// own dialog. No setCancelable call is made, so back presses and outside taps also close
		// it without running any listener.
		alert_confirm.create();
		alert_confirm.show();
	}
}
