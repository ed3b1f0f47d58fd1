/*
 * Positive-button handler for the confirm dialog; it calls Bottakuri.procQuitYes and ignores the
 * dialog and button arguments.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class ConfirmOkListener implements DialogInterface.OnClickListener {

	final ConfirmDialogRunnable outer;

	ConfirmOkListener(ConfirmDialogRunnable o) {
		outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.procQuitYes();
	}
}
