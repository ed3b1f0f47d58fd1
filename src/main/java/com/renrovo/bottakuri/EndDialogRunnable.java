/*
 * Shows a two-button dialog on Bottakuri.me with the given title, text and labels. OK calls
 * Bottakuri.procEndYes, and cancel only closes the dialog.
 */
package com.renrovo.bottakuri;

import android.app.AlertDialog;

// 終了ダイアログ
class EndDialogRunnable implements Runnable {
	private final String title;
	private final String contents;
	private final String cancelBtn;
	private final String okBtn;

	EndDialogRunnable(String strTitle, String strContents, String strCancelBtn,
			String strOkBtn) {
		title = strTitle;
		contents = strContents;
		cancelBtn = strCancelBtn;
		okBtn = strOkBtn;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(Bottakuri.me);
		// The dialog is not cancelable, so back presses and outside taps do not close it.
		alert_confirm.setTitle(title).setMessage(contents).setCancelable(false)
				.setNegativeButton(cancelBtn, new EndCancelListener(this))
				.setPositiveButton(okBtn, new EndOkListener(this)).create()
				.show();
	}
}
