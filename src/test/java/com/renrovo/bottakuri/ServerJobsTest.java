/*
 * Runs the app's server calls against GameApiServer, a local HTTP server, and checks what they
 * store in preferences and which message ids reach the app's handler. Each test starts its own
 * server, points the app at it through the bottakuri.server property and completes a first launch.
 * A Recorder installed afterwards logs each later message as what:status and passes it on to
 * Bottakuri's handler.
 */
package com.renrovo.bottakuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gcm.GCMRegistrar;
import com.renrovo.bottakuri.api.Const;
import com.renrovo.bottakuri.api.Helper;
import com.renrovo.bottakuri.api.ResponseHandle;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** API calls and their error paths against the stand-in game server, each from a first launch. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	private GameApiServer server;
	private BottakuriApplication app;
	private SharedPreferences pref;
	private TestSupport.Recorder recorder;

	@Before
	public void firstLaunch() throws IOException {
		// Port 0 lets the server take any free port, so url() is read only after it has started.
		server = new GameApiServer(0);
		System.setProperty("bottakuri.server", server.url());
		TestSupport.network(true);
		// mHouseView is cleared so the wait below passes only once this launch's guide-app reply
		// has built the ad view and the ad-interval reply has been saved.
		Bottakuri.mHouseView = null;
		app = (BottakuriApplication) RuntimeEnvironment.getApplication();
		pref = app.getSharedPreferences(Const.PREF_NAME, Context.MODE_PRIVATE);
		Robolectric.buildActivity(Bottakuri.class).setup();
		assertTrue(TestSupport.idleUntil(
				() -> Bottakuri.mHouseView != null && pref.contains(Const.PREF_PARAM_ADINTERVAL_VALUE)));
		// Made after the launch, so it wraps the handler Bottakuri installed and sees only each
		// test's own messages.
		recorder = new TestSupport.Recorder(app);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("bottakuri.server");
	}

	@Test
	public void firstLaunchRegistersThenFetchesSettingsAndALaterLaunchSendsNoNewUser() {
		List<String> processes = server.processes();
		// NewUser must be the first request the server took; the guide-app and ad-interval
		// requests may come in any order.
		assertEquals("NewUser", processes.get(0));
		assertTrue(processes.containsAll(Arrays.asList("GetGuideApp", "GetAdInterval")));
		String hid = pref.getString(Const.PREF_PARAM_NEW_HID, "");
		assertEquals(hid, app.getAppHid());
		assertEquals(app.getUidHid(), pref.getString(Const.PREF_PARAM_UID_HID, ""));
		assertEquals(GameApiServer.START_HINTS, pref.getInt(Const.PREF_PARAM_HINTS, -1));
		assertEquals(0, pref.getInt(Const.PREF_PARAM_AD_OFF, -1));
		assertEquals(1, pref.getInt(Const.PREF_PARAM_AD_VISIBLE, -1));
		assertEquals("Guide", pref.getString(Const.PREF_PARAM_GUIDAPP_NAME, ""));
		assertTrue(pref.getBoolean(Const.PREF_PARAM_GUIDAPP_SHOW_FLAG, false));
		// The interval arrives in seconds and is kept as milliseconds in a string: 60 becomes
		// 60000.
		assertEquals(GameApiServer.LARGE_INTERVAL * 1000 + "", pref.getString(Const.PREF_PARAM_ADINTERVAL_VALUE, ""));
		assertEquals(GameApiServer.AD_TIME, Const.g_nAdTime);
		assertEquals(server.adUrl(), shadowOf(Bottakuri.mHouseView).getLastLoadedUrl());

		// a new process knows only what the preferences kept
		app.setHidStatus(0);
		app.setAppHid("");
		Robolectric.buildActivity(Bottakuri.class).setup();
		assertTrue(TestSupport.idleUntil(() -> server.processes().size() == 5));
		assertEquals(hid, app.getAppHid());
		assertEquals(1, Collections.frequency(server.processes(), "NewUser"));
	}

	@Test
	public void purchaseSavesHintsAndAdOffAndASeenReceiptIsRefused() {
		// money10 adds 10 hints, 3 + 10 = 13, and turns ads off; the same receipt again is refused
		// and the count stays 13.
		Helper.API_PurchaseItem(app, "money10", "receipt-1", "signature");
		assertEquals(Const.MSG_ID_PURCHASE_ITEM + ":0", recorder.next());
		assertEquals(GameApiServer.START_HINTS + 10, pref.getInt(Const.PREF_PARAM_HINTS, -1));
		assertEquals(1, pref.getInt(Const.PREF_PARAM_AD_OFF, -1));

		Helper.API_PurchaseItem(app, "money40", "receipt-1", "signature");
		assertEquals(Const.MSG_ID_ERROR + ":" + ResponseHandle.RESPONSE_RECEIPT_PROCESSED_ERR, recorder.next());
		assertEquals(GameApiServer.START_HINTS + 10, pref.getInt(Const.PREF_PARAM_HINTS, -1));
	}

	@Test
	public void hintUseSavesTheHintsUntilNoneAreLeft() {
		// With 3 hints to start, three uses leave 2, 1 and 0, and a fourth is refused.
		for (int left = GameApiServer.START_HINTS - 1; left >= 0; left--) {
			Helper.API_ConsumeHint(app);
			assertEquals(Const.MSG_ID_CONSUME_HINT + ":0", recorder.next());
			assertEquals(left, pref.getInt(Const.PREF_PARAM_HINTS, -1));
		}
		Helper.API_ConsumeHint(app);
		assertEquals(Const.MSG_ID_ERROR + ":" + ResponseHandle.RESPONSE_HINT_NO_ENOUGH_ERR, recorder.next());
	}

	@Test
	public void pushTokenReachesTheServerUnregisterClearsTheFlagAndMessagesAreRebroadcast() {
		GCMIntentService gcm = new GCMIntentService();
		gcm.onRegistered(app, "token-1");
		assertEquals(Const.MSG_ID_REGIST_DEVICE_TOKEN + ":0", recorder.next());
		assertEquals("token-1", server.token(app.getAppHid()));

		// The flag is set first so that unregistering can be seen to clear it.
		GCMRegistrar.setRegisteredOnServer(app, true);
		gcm.onUnregistered(app, "token-1");
		assertFalse(app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getBoolean("onServer", true));

		gcm.onMessage(app, new Intent().putExtra(GcmCommonUtilities.EXTRA_MESSAGE, "hello"));
		List<Intent> sent = shadowOf((Application) app).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(GcmCommonUtilities.DISPLAY_MESSAGE_ACTION, last.getAction());
		assertEquals("hello", last.getStringExtra(GcmCommonUtilities.EXTRA_MESSAGE));
	}

	@Test
	public void noNetworkSendsNothingAndAnHttpFailureShowsTheErrorDialog() {
		TestSupport.network(false);
		// With no connection the call returns RESPONSE_HTTP_FAIL at once and sends nothing.
		assertEquals(ResponseHandle.RESPONSE_HTTP_FAIL, Helper.API_ConsumeHint(app));

		TestSupport.network(true);
		// The server has no handler for this path and answers 404, so the request never reaches
		// api.php and ConsumeHint is never logged.
		System.setProperty("bottakuri.server", server.url().replace("api.php", "missing.php"));
		Helper.API_ConsumeHint(app);
		assertEquals(Const.MSG_ID_ERROR + ":" + ResponseHandle.RESPONSE_HTTP_FAIL, recorder.next());
		// The error report is followed by MSG_HTTP_FAIL, which carries no MsgInfo and so records
		// an empty status; procMessage turns it into the error dialog.
		assertEquals(BottakuriConst.MSG_HTTP_FAIL + ":", recorder.next());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.error_http_fail), shadowOf(dialog).getMessage());
		assertFalse(server.processes().contains("ConsumeHint"));
	}

	@Test
	public void responseWithEmptyBodyMissingKeyOrNoJsonIsReportedAsAnError() {
		// An empty body counts as an HTTP failure, JSON without the expected fields as an unknown
		// error under the named process, and a body that is not JSON as an exception.
		new ResponseHandle().onSuccess(200, null, new byte[0]);
		assertEquals(Const.MSG_ID_ERROR + ":" + ResponseHandle.RESPONSE_HTTP_FAIL, recorder.next());
		new ResponseHandle().onSuccess(200, null, "{\"result\":0,\"p_process\":\"ConsumeHint\"}".getBytes());
		assertEquals(Const.MSG_ID_CONSUME_HINT + ":" + ResponseHandle.RESPONSE_UNKNOWN_ERR, recorder.next());
		new ResponseHandle().onSuccess(200, null, "<html>Service Unavailable</html>".getBytes());
		assertEquals(Const.MSG_ID_ERROR + ":" + ResponseHandle.RESPONSE_EXCEPTION_ERR, recorder.next());
	}
}
