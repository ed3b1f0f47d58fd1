/*
 * Negative-button handler for the confirm dialog; it only clears Bottakuri.mbQuitFlg.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final ConfirmDialogRunnable outer;

	ConfirmCancelListener(ConfirmDialogRunnable o) {
		outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.mbQuitFlg = false;
	}
}
