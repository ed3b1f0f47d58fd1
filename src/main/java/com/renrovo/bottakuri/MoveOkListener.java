/*
 * Positive-button handler for the move dialog; it passes the int captured at construction to
 * Bottakuri.procBtnMoveYes.
 */
package com.renrovo.bottakuri;

import android.content.DialogInterface;

class MoveOkListener implements DialogInterface.OnClickListener {

	final MoveDialogRunnable outer;
	private final int w_nSusukino;

	MoveOkListener(MoveDialogRunnable o, int susukino) {
		outer = o;
		w_nSusukino = susukino;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bottakuri.procBtnMoveYes(w_nSusukino);
	}
}
