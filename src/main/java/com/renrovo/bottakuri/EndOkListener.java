/*
 * Positive-button handler for the end dialog; it calls Bottakuri.procEndYes and ignores its
 * arguments.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class EndOkListener implements DialogInterface.OnClickListener {

	final EndDialogRunnable outer;

	EndOkListener(EndDialogRunnable o) {
		outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.procEndYes();
	}
}
