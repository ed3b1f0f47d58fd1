/*
 * Shows a two-button dialog on Bottakuri.me with the given title, text and labels. Cancel clears
 * Bottakuri.mbQuitFlg, and OK calls Bottakuri.procQuitYes.
 */
package com.renrovo.bottakuri;

import android.app.AlertDialog;

// 確認ダイアログ
class ConfirmDialogRunnable implements Runnable {
	private final String title;
	private final String contents;
	private final String cancelBtn;
	private final String okBtn;

	ConfirmDialogRunnable(String strTitle, String strContents,
			String strCancelBtn, String strOkBtn) {
		title = strTitle;
		contents = strContents;
		cancelBtn = strCancelBtn;
		okBtn = strOkBtn;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(Bottakuri.me);
		// Because the dialog is not cancelable, back presses and outside taps do not close it, so
		// the user must press one of the two buttons.
		alert_confirm.setTitle(title).setMessage(contents)
				.setCancelable(false)
				.setNegativeButton(cancelBtn, new ConfirmCancelListener(this))
				.setPositiveButton(okBtn, new ConfirmOkListener(this))
				.create().show();
	}
}
