/*
 * Forwards push registration to the server: register passes the device token to the API helper,
 * and unregister only clears the registrar's on-server flag, ignoring any exception.
 */
package com.renrovo.bottakuri;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.renrovo.bottakuri.api.Helper;

public final class GcmServerUtilities 
{
	public static void register(final Context context, final String strDeviceToken) 
	{
		Helper.API_RegistDeviceToken(context, strDeviceToken);
	}

	static void unregister(final Context context, final String regId) 
	{
		try{
			GCMRegistrar.setRegisteredOnServer(context, false);
		}catch(Exception e)
		{

		}
	}
}
