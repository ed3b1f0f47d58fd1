/*
 * Negative-button handler for the move dialog; it does nothing, so pressing it only closes the
 * dialog.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class MoveCancelListener implements DialogInterface.OnClickListener {

	final MoveDialogRunnable outer;

	MoveCancelListener(MoveDialogRunnable o) {
		outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
