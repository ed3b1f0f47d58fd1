package com.renrovo.bottakuri;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Called by GCM: the push token goes to the game's server, and each push message is rebroadcast.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// The same sender ID that Bottakuri.onCreate registers with.
		super(GcmCommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		GcmServerUtilities.register(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		GcmServerUtilities.unregister(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// A message without the extra is passed on as null.
		GcmCommonUtilities.displayMessage(context, intent.getStringExtra(GcmCommonUtilities.EXTRA_MESSAGE));
	}

	@Override
	protected void onError(Context context, String errorId) {
	}
}
