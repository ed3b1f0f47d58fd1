/*
 * Declares the app's custom push-message permission string as a constant.
 */
package com.renrovo.bottakuri;

public final class Manifest 
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE = "com.renrovo.bottakuri.permission.C2D_MESSAGE";
	}
}
