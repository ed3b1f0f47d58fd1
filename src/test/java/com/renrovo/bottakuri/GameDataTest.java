/*
 * Checks, under Robolectric, the app's stored game data, its device and network details, the
 * analytics tracker and the billing code mappings, all against the shared application instance.
 */
package com.renrovo.bottakuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.renrovo.billing.Consts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Game data, device and network info, analytics and billing codes. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	private final BottakuriApplication app = (BottakuriApplication) RuntimeEnvironment.getApplication();

	@Test
	public void gameDataIsReadBackByKeyWithDefaultsAndTheDebugFlag() {
		String[] susukino = { "NumSuccessForSusukino", "NumFailForSusukino", "BallonTimeForSusukino",
				"EvilValueForSusukino", "EvilOverSuccessForSusukino", "EvilOverFailForSusukino",
				"EvilUnderSuccessForSusukino", "EvilUnderFailForSusukino" };
		for (int i = 0; i < susukino.length; i++) {
			// Slot 36 + i holds the i-th Susukino key, so slot 36 stores 100 under
			// NumSuccessForSusukino and slot 43 stores 107 under EvilUnderFailForSusukino.
			Preference.setGameData(app, 36 + i, 100 + i);
			assertEquals(susukino[i], 100 + i, Preference.getGameData(app, susukino[i]), 0);
		}
		Preference.setGameData(app, 0, 120);
		assertEquals(120, Preference.getGameData(app, "GameTimeOfDay"), 0);
		// A key never set reads as its default: 2000 for Charge, 0 for a name that is not a
		// game-data key.
		assertEquals(2000, Preference.getGameData(app, "Charge"), 0);
		assertEquals(0, Preference.getGameData(app, "NoSuchKey"), 0);

		// Writing slots 50 and -1 must leave the number of entries in the Bottakuri file
		// unchanged.
		int stored = app.getSharedPreferences("Bottakuri", Context.MODE_PRIVATE).getAll().size();
		Preference.setGameData(app, 50, 1);
		Preference.setGameData(app, -1, 1);
		assertEquals(stored, app.getSharedPreferences("Bottakuri", Context.MODE_PRIVATE).getAll().size());

		assertFalse(Preference.isGameDataDebug(app));
		// The debug flag accepts an int, where -1 turns it on and 0 off, or a Boolean.
		Preference.setGameDataDebug(app, -1);
		assertTrue(Preference.isGameDataDebug(app));
		Preference.setGameDataDebug(app, 0);
		assertFalse(Preference.isGameDataDebug(app));
		Preference.setGameDataDebug(app, Boolean.TRUE);
		assertTrue(Preference.isGameDataDebug(app));
	}

	@Test
	public void deviceInfoNamesMakerAndModelOnceAndNetworkStateIsRead() {
		ShadowBuild.setManufacturer("sharp");
		ShadowBuild.setModel("SH-01");
		// The maker sharp is capitalised to Sharp and followed by the model, the Android release
		// and ja.
		assertEquals("Sharp SH-01 (Android " + Build.VERSION.RELEASE + ";ja)", BottakuriApplication.getUserAgentParams());
		// A model that already starts with the maker keeps it once: sharp AQUOS gives Sharp AQUOS,
		// not Sharp sharp AQUOS.
		ShadowBuild.setModel("sharp AQUOS");
		assertEquals("Sharp AQUOS", BottakuriApplication.getDeviceName());

		TestSupport.network(true);
		assertTrue(BottakuriApplication.hasNetworkConnection());
		TestSupport.network(false);
		assertFalse(BottakuriApplication.hasNetworkConnection());
	}

	@Test
	public void trackerIsMadeOnce() {
		assertNotNull(app.getTracker());
		assertSame(app.getTracker(), app.getTracker());
	}

	@Test
	public void billingCodesInAndOutOfRange() {
		assertEquals(Consts.ResponseCode.RESULT_OK, Consts.ResponseCode.valueOf(0));
		assertEquals(Consts.ResponseCode.RESULT_DEVELOPER_ERROR, Consts.ResponseCode.valueOf(5));
		// Codes outside each enum's range fall back: -1 and 7 give RESULT_ERROR, -1 and 3 give
		// CANCELED.
		assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(-1));
		assertEquals(Consts.ResponseCode.RESULT_ERROR, Consts.ResponseCode.valueOf(7));
		assertEquals(Consts.PurchaseState.REFUNDED, Consts.PurchaseState.valueOf(2));
		assertEquals(Consts.PurchaseState.CANCELED, Consts.PurchaseState.valueOf(-1));
		assertEquals(Consts.PurchaseState.CANCELED, Consts.PurchaseState.valueOf(3));
	}
}
