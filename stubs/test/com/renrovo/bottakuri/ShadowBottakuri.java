// Stand-in for the game core, the native library behind Bottakuri's native methods, which is not
// part of this project: a Robolectric shadow that records each command, with its argument, in order.
package com.renrovo.bottakuri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Each method only records its name and argument here; no call reaches the native game core.
 */
@Implements(Bottakuri.class)
public class ShadowBottakuri extends ShadowActivity {

	public static final List<String> commands = new ArrayList<String>();

	private static void record(String command) {
		synchronized (commands) {
			commands.add(command);
		}
	}

	@Implementation
	protected static void cmdGameProcForBack() {
		record("cmdGameProcForBack");
	}

	@Implementation
	protected static void cmdShowReviewCancel() {
		record("cmdShowReviewCancel");
	}

	@Implementation
	protected static void cmdPreventReviewDlg() {
		record("cmdPreventReviewDlg");
	}

	@Implementation
	protected static void cmdMustBubbleMode() {
		record("cmdMustBubbleMode");
	}

	@Implementation
	protected static void procBtnMoveYes(int susukino) {
		record("procBtnMoveYes " + susukino);
	}
}
