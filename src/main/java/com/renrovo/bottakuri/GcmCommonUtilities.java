/*
 * Broadcasts a text message to receivers registered for a fixed action, and holds the push sender
 * ID and log tag shared by the push code.
 */
package com.renrovo.bottakuri;

import android.content.Context;
import android.content.Intent;

public final class GcmCommonUtilities 
{

	static final String DISPLAY_MESSAGE_ACTION =
			"com.renrovo.bottakuri.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	static final String TAG = "bottakuri GCM";

	static void displayMessage(Context context, String message) 
	{
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
