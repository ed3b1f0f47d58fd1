/*
 * Shows an untitled two-button dialog on Bottakuri.me. OK passes the stored int to
 * Bottakuri.procBtnMoveYes, and cancel only closes the dialog.
 */
package com.renrovo.bottakuri;

import android.app.AlertDialog;

// 移動確認ダイアログ
class MoveDialogRunnable implements Runnable {
	private final String contents;
	private final String okBtn;
	private final String cancelBtn;
	/**
	 * Copied into MoveOkListener when the dialog is built and passed unchanged to procBtnMoveYes.
	 */
	private final int w_nSusukino;

	MoveDialogRunnable(String strContents, String strOkBtn,
			String strCancelBtn, int susukino) {
		contents = strContents;
		okBtn = strOkBtn;
		cancelBtn = strCancelBtn;
		w_nSusukino = susukino;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(Bottakuri.me);
		alert_confirm.setMessage(contents)
				.setCancelable(false)
				.setPositiveButton(okBtn, new MoveOkListener(this, w_nSusukino))
				.setNegativeButton(cancelBtn, new MoveCancelListener(this))
				.create().show();
	}
}
