/*
 * Negative-button handler for the end dialog; it does nothing, so pressing it only closes the
 * dialog.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class EndCancelListener implements DialogInterface.OnClickListener {

	final EndDialogRunnable outer;

	EndCancelListener(EndDialogRunnable o) {
		outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
