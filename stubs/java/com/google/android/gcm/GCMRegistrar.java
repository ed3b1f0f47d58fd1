// Stand-in for the GCM client library's registrar. Google's push service is not here: register asks
// nothing of it. The registered-on-server flag is kept in SharedPreferences.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/**
	 * Does nothing here. The library sends a registration request.
	 */
	public static void register(Context context, String... senderIds) {
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}
}
