/*
 * Persists game tuning values and a debug flag in the private "Bottakuri" preferences file.
 * setGameData writes tuning values by integer index, mapping each index from 0 to 49 to a fixed
 * string key. getGameData reads them back by that string key and supplies a per-key default when
 * nothing was stored. Callers must pair each index with the matching key name: writing index 14
 * and then reading "NumSuccessForBubble" round-trips, and the two lookup tables have to be edited
 * together when a value is added. The debug flag is a separate boolean stored under "Debug".
 */
package com.renrovo.bottakuri;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

	/**
	 * Stores the debug flag as given. bData must not be null, because it is unboxed for
	 * putBoolean. commit writes synchronously, and its success result is not passed back to the
	 * caller.
	 */
	static void setGameDataDebug(Context ctx,Boolean bData) {
		SharedPreferences pref = ctx.getSharedPreferences( "Bottakuri", Context.MODE_PRIVATE );
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("Debug", bData);
		edit.commit();
	}
	/**
	 * Integer overload of the debug setter: 0 stores false and any other value stores true,
	 * negatives included, so both 2 and -1 enable the flag.
	 */
	static void setGameDataDebug(Context ctx,int num) {
		SharedPreferences pref = ctx.getSharedPreferences( "Bottakuri", Context.MODE_PRIVATE );
		SharedPreferences.Editor edit = pref.edit();
		if (num == 0) {
			edit.putBoolean("Debug",false);
		}else {
			edit.putBoolean("Debug",true);
		}
		edit.commit();
	}
	/**
	 * Returns false when the flag has never been written.
	 */
	static boolean isGameDataDebug(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences( "Bottakuri", Context.MODE_PRIVATE );
		return pref.getBoolean("Debug",false);
	}

	/**
	 * Writes fValue under the key chosen by num. An index outside 0 to 49 falls to the default
	 * case, so nothing is put, an empty edit is still committed, and existing values are kept. For
	 * example, setGameData(ctx, 49, 1500f) stores "Charge" = 1500, so a later getGameData(ctx,
	 * "Charge") returns 1500 instead of the default 2000.
	 */
	static void setGameData(Context ctx,int num,float fValue) {
	
	SharedPreferences pref = ctx.getSharedPreferences( "Bottakuri", Context.MODE_PRIVATE );
	SharedPreferences.Editor edit = pref.edit();
	// Indices 0 to 13 are the base values, 14 to 26 their "ForBubble" variants, 27 to 35 single
	// values, 36 to 48 the "ForSusukino" variants, and 49 is "Charge". The getter tests these same
	// strings, so a spelling mismatch makes reads return the default, or 0, instead of the written
	// value.
	switch ( num )
	{
	case 0:
		edit.putFloat("GameTimeOfDay",fValue);
		break;
	case 1:
		edit.putFloat("NumSuccess",fValue);
		break;
	case 2:
		edit.putFloat("NumFail",fValue);
		break;
	case 3:
		edit.putFloat("BallonTime",fValue);
		break;
	case 4:
		edit.putFloat("EvilValue",fValue);
		break;
	case 5:
		edit.putFloat("EvilOverSuccess",fValue);
		break;
	case 6:
		edit.putFloat("EvilOverFail",fValue);
		break;
	case 7:
		edit.putFloat("EvilUnderSuccess",fValue);
		break;
	case 8:
		edit.putFloat("EvilUnderFail",fValue);
		break;
	case 9:
		edit.putFloat("GuestOneTime",fValue);
		break;
	case 10:
		edit.putFloat("GuestTwoTime",fValue);
		break;
	case 11:
		edit.putFloat("GuestThreeTime",fValue);
		break;
	case 12:
		edit.putFloat("ToutMinTime",fValue);
		break;
	case 13:
		edit.putFloat("ToutMaxTime",fValue);
		break;
	case 14:
		edit.putFloat("NumSuccessForBubble",fValue);
		break;
	case 15:
		edit.putFloat("NumFailForBubble",fValue);
		break;
	case 16:
		edit.putFloat("BallonTimeForBubble",fValue);
		break;
	case 17:
		edit.putFloat("EvilValueForBubble",fValue);
		break;
	case 18:
		edit.putFloat("EvilOverSuccessForBubble",fValue);
		break;
	case 19:
		edit.putFloat("EvilOverFailForBubble",fValue);
		break;
	case 20:
		edit.putFloat("EvilUnderSuccessForBubble",fValue);
		break;
	case 21:
		edit.putFloat("EvilUnderFailForBubble",fValue);
		break;
	case 22:
		edit.putFloat("GuestOneTimeForBubble",fValue);
		break;
	case 23:
		edit.putFloat("GuestTwoTimeForBubble",fValue);
		break;
	case 24:
		edit.putFloat("GuestThreeTimeForBubble",fValue);
		break;
	case 25:
		edit.putFloat("ToutMinTimeForBubble",fValue);
		break;
	case 26:
		edit.putFloat("ToutMaxTimeForBubble",fValue);
		break;
	case 27:
		edit.putFloat("VariableForHitman",fValue);
		break;
	case 28:
		edit.putFloat("Tairyoku",fValue);
		break;
	case 29:
		edit.putFloat("Miryoku",fValue);
		break;
	case 30:
		edit.putFloat("Maryoku",fValue);
		break;
	case 31:
		edit.putFloat("Ex",fValue);
		break;
	case 32:
		edit.putFloat("TimeOfBubble",fValue);
		break;
	case 33:
		edit.putFloat("NumJudge",fValue);
		break;
	case 34:
		edit.putFloat("NumJudgeOfBubble",fValue);
		break;
	case 35:
		edit.putFloat("Probability",fValue);
		break;
	case 36:
		edit.putFloat("NumSuccessForSusukino",fValue);
		break;
	case 37:
		edit.putFloat("NumFailForSusukino",fValue);
		break;
	case 38:
		edit.putFloat("BallonTimeForSusukino",fValue);
		break;
	case 39:
		edit.putFloat("EvilValueForSusukino",fValue);
		break;
	case 40:
		edit.putFloat("EvilOverSuccessForSusukino",fValue);
		break;
	case 41:
		edit.putFloat("EvilOverFailForSusukino",fValue);
		break;
	case 42:
		edit.putFloat("EvilUnderSuccessForSusukino",fValue);
		break;
	case 43:
		edit.putFloat("EvilUnderFailForSusukino",fValue);
		break;
	case 44:
		edit.putFloat("GuestOneForSusukino",fValue);
		break;
	case 45:
		edit.putFloat("GuestTwoForSusukino",fValue);
		break;
	case 46:
		edit.putFloat("GuestThreeForSusukino",fValue);
		break;
	case 47:
		edit.putFloat("ToutMinTimeForSusukino",fValue);
		break;
	case 48:
		edit.putFloat("ToutMaxTimeForSusukino",fValue);
		break;
	case 49:
		edit.putFloat("Charge",fValue);
		break;
	default:
		break;
	}

	// Committed once after the switch, so each call writes at most one key.
	edit.commit();
	}
	/**
	 * Returns the stored float for strKey, or that key's built-in default when nothing was saved.
	 * An unrecognised key returns 0 without touching the store.
	 */
	static float getGameData(Context ctx,String strKey) {

		SharedPreferences pref = ctx.getSharedPreferences( "Bottakuri", Context.MODE_PRIVATE );
		// Stays 0 when no branch matches, which is what an unknown key returns. Calling equals on
		// the literal means a null key also returns 0 instead of throwing.
		float rtValue = 0;

		// A stored value always wins over the default: once a key has been written, even with 0,
		// that value is returned. The base and "ForSusukino" sets share defaults such as guest
		// times of 75, 100 and 125 and tout times of 22 to 59. They differ in success and fail,
		// which default to 1.4 and 5 for the base set and 0.4 and 0.4 for the Susukino set. The
		// Bubble set uses 10000 for both, guest times of 30, 40 and 50, and tout times of 0 to 10.
		if ("GameTimeOfDay".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 300);
		}else if ("NumSuccess".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.4f);
		}else if ("NumFail".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 5);
		}else if ("BallonTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 25);
		}else if ("EvilValue".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.5f);
		}else if ("EvilOverSuccess".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.4f);
		}else if ("EvilOverFail".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 4);
		}else if ("EvilUnderSuccess".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -3.2f);
		}else if ("EvilUnderFail".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -3.2f);
		}else if ("GuestOneTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 75);
		}else if ("GuestTwoTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 100);
		}else if ("GuestThreeTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 125);
		}else if ("ToutMinTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 22);
		}else if ("ToutMaxTime".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 59);
		}else if ("NumSuccessForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 10000);
		}else if ("NumFailForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 10000);
		}else if ("BallonTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 10);
		}else if ("EvilValueForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.5f);
		}else if ("EvilOverSuccessForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.4f);
		}else if ("EvilOverFailForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 4);
		}else if ("EvilUnderSuccessForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -1);
		}else if ("EvilUnderFailForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -1);
		}else if ("GuestOneTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 30);
		}else if ("GuestTwoTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 40);
		}else if ("GuestThreeTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 50);
		}else if ("ToutMinTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0);
		}else if ("ToutMaxTimeForBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 10);
		}else if ("VariableForHitman".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.8f);
		}else if ("Tairyoku".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.02f);
		}else if ("Miryoku".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.04f);
		}else if ("Maryoku".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.03f);
		}else if ("Ex".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1);
		}else if ("Charge".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 2000);
		}else if ("TimeOfBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 110);
		}else if ("NumJudge".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 20);
		}else if ("NumJudgeOfBubble".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 20);
		}else if ("Probability".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 50);
		}else if ("NumSuccessForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.4f);
		}else if ("NumFailForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 0.4f);
		}else if ("BallonTimeForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 25);
		}else if ("EvilValueForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.5f);
		}else if ("EvilOverSuccessForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 1.4f);
		}else if ("EvilOverFailForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 4);
		}else if ("EvilUnderSuccessForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -3.2f);
		}else if ("EvilUnderFailForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, -3.2f);
		}else if ("GuestOneForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 75);
		}else if ("GuestTwoForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 100);
		}else if ("GuestThreeForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 125);
		}else if ("ToutMinTimeForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 22);
		}else if ("ToutMaxTimeForSusukino".equals(strKey)) {
			rtValue = pref.getFloat(strKey, 59);
		}
		return rtValue;
	}
}
