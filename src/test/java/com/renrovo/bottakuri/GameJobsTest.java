/*
 * Drives Bottakuri's static entry points the way the native game core would, and checks the
 * dialogs, native calls, house ad, background stepping and web pane that follow. Each test starts
 * a fresh activity with the network marked down and the recorded native calls cleared.
 * ShadowBottakuri.commands collects each native call as a string such as procBtnMoveYes 3. Work
 * posted to the main looper runs only when a test idles it, so the helpers idle it before reading
 * dialogs or views.
 */
package com.renrovo.bottakuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.renrovo.bottakuri.api.Const;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The test plays the game core, calling Bottakuri's statics as it would through JNI. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	private ActivityController<Bottakuri> controller;
	private Bottakuri activity;

	@Before
	public void launch() {
		// Network down keeps the startup server calls from sending anything, and mbQuitFlg is
		// reset since Bottakuri's statics can outlive a test.
		TestSupport.network(false);
		ShadowBottakuri.commands.clear();
		Bottakuri.mbQuitFlg = false;
		controller = Robolectric.buildActivity(Bottakuri.class).setup();
		activity = controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles before taking the newest dialog and again after the click, so both the dialog's
	 * creation and what the click sets off have run.
	 */
	private static AlertDialog click(int which) {
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		idle();
		return dialog;
	}

	/**
	 * Sends the guide-app reply id through the app's handler, as a server reply would, with the ad
	 * enabled, so procMessage starts the house ad. The view must sit in the frame layout, have
	 * loaded g_sAdUrl and stay hidden until the page finishes.
	 */
	private WebViewClient startHouseAd() {
		Const.g_nAdVisible = 1;
		BottakuriApplication.getShowMsgHandler().sendEmptyMessage(Const.MSG_ID_GET_GUIDE_APP);
		idle();
		assertSame(Cocos2dxActivity.getFrameLayout(), Bottakuri.mHouseView.getParent());
		assertEquals(Const.g_sAdUrl, shadowOf(Bottakuri.mHouseView).getLastLoadedUrl());
		assertEquals(View.GONE, Bottakuri.mHouseView.getVisibility());
		return shadowOf(Bottakuri.mHouseView).getWebViewClient();
	}

	@Test
	public void houseAdShowsWhenLoadedHidesLaterOpensLinksOutsideAndStaysHiddenOnError() {
		Const.g_sAdUrl = "http://localhost/gameapp/ad.php";
		Const.g_nAdTime = 5;
		WebViewClient client = startHouseAd();
		WebView ad = Bottakuri.mHouseView;
		// With g_nAdTime 5 the ad shows once the page finishes, is still up after 4 seconds and is
		// gone after the fifth.
		client.onPageFinished(ad, Const.g_sAdUrl);
		assertEquals(View.VISIBLE, ad.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.VISIBLE, ad.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, ad.getVisibility());

		// A tapped link is consumed and opened outside as an ACTION_VIEW intent.
		// checkActivities(true) makes starting a URL no activity resolves fail, and the market
		// link must still be consumed.
		assertTrue(client.shouldOverrideUrlLoading(ad, "http://localhost/app"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://localhost/app", opened.getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(ad, "market://details?id=com.example.app"));
		shadowOf(activity.getApplication()).checkActivities(false);

		client = startHouseAd();
		// A load error keeps the second ad hidden even after 10 seconds, well past its display
		// time.
		client.onReceivedError(Bottakuri.mHouseView, -2, "host lookup", Const.g_sAdUrl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, Bottakuri.mHouseView.getVisibility());
	}

	@Test
	public void quitConfirmationShowsOnceAtATimeAndOkQuits() {
		// The second call finds mbQuitFlg set and is dropped, so only one dialog was shown; Cancel
		// leaves the flag clear for the next request.
		Bottakuri.showConfirmDialog("Quit", "Quit the game?", "Cancel", "OK");
		Bottakuri.showConfirmDialog("Quit", "Quit the game?", "Cancel", "OK");
		AlertDialog first = click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertFalse(Bottakuri.mbQuitFlg);

		Bottakuri.showConfirmDialog("Quit", "Quit the game?", "Cancel", "OK");
		assertNotSame(first, click(DialogInterface.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endDialogOkEndsTheApp() {
		Bottakuri.showEndDialog("End", "End the game?", "Cancel", "OK");
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moveDialogOkSendsTheDistrictToTheGame() {
		Bottakuri.showMoveDialog("Move to Susukino?", "OK", "Cancel", 3);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("procBtnMoveYes 3"), ShadowBottakuri.commands);
	}

	@Test
	public void reviewOpensTheStoreOrPutsItOffOrCancels() {
		Bottakuri.showReviewDialog("Review", "Please review", "OK", "Later", "Cancel");
		click(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.renrovo.bottakuri", store.getDataString());
		// OK opens the app's store page, then calls cmdPreventReviewDlg and cmdMustBubbleMode in
		// that order.
		assertEquals(Arrays.asList("cmdPreventReviewDlg", "cmdMustBubbleMode"), ShadowBottakuri.commands);

		ShadowBottakuri.commands.clear();
		Bottakuri.showReviewDialog("Review", "Please review", "OK", "Later", "Cancel");
		click(DialogInterface.BUTTON_NEUTRAL);
		Bottakuri.showReviewDialog("Review", "Please review", "OK", "Later", "Cancel");
		click(DialogInterface.BUTTON_NEGATIVE);
		// Later and then Cancel leave between them one cmdPreventReviewDlg and one
		// cmdShowReviewCancel.
		assertEquals(Arrays.asList("cmdPreventReviewDlg", "cmdShowReviewCancel"), ShadowBottakuri.commands);

		// without a store app the prompt is still put off and the mode switched
		ShadowBottakuri.commands.clear();
		shadowOf(activity.getApplication()).checkActivities(true);
		Bottakuri.showReviewDialog("Review", "Please review", "OK", "Later", "Cancel");
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("cmdPreventReviewDlg", "cmdMustBubbleMode"), ShadowBottakuri.commands);
	}

	@Test
	public void backgroundServiceStepsTheGameUntilResume() throws InterruptedException {
		controller.pause();
		BackgroundService service = Robolectric.buildService(BackgroundService.class).create()
				.startCommand(0, 1).get();
		// The service steps the game on its own thread while paused; the first native call is
		// cmdGameProcForBack, and at least three must arrive within idleUntil's ten seconds.
		assertTrue(TestSupport.idleUntil(() -> ShadowBottakuri.commands.size() >= 3));
		assertEquals("cmdGameProcForBack", ShadowBottakuri.commands.get(0));

		controller.resume();
		// After resume the stepping thread must end within a second, and 300 ms later no further
		// step may have been recorded.
		service.mThread.join(1000);
		assertFalse(service.mThread.isAlive());
		idle();
		int steps = ShadowBottakuri.commands.size();
		Thread.sleep(300);
		idle();
		assertEquals(steps, ShadowBottakuri.commands.size());
	}

	@Test
	public void webPaneLoadsTheUrlClosesAndNavigates() {
		Bottakuri.showWebView("http://localhost/page1");
		idle();
		FrameLayout frame = Cocos2dxActivity.getFrameLayout();
		WebDisplayVew pane = (WebDisplayVew) frame.getChildAt(frame.getChildCount() - 1);
		WebView web = pane.findViewById(R.id.wvw_contents);
		assertEquals("http://localhost/page1", shadowOf(web).getLastLoadedUrl());

		pane.findViewById(R.id.btn_close).performClick();
		assertEquals(View.GONE, pane.getVisibility());
		Bottakuri.showWebView("http://localhost/page2");
		idle();
		// After Close hid it, a second URL reuses the same pane instead of adding another and
		// shows it again.
		assertSame(pane, frame.getChildAt(frame.getChildCount() - 1));
		assertEquals(View.VISIBLE, pane.getVisibility());
		assertEquals("http://localhost/page2", shadowOf(web).getLastLoadedUrl());

		// Two history entries give the back and forward buttons somewhere to go; each button must
		// call its WebView method once.
		shadowOf(web).pushEntryToHistory("http://localhost/page1");
		shadowOf(web).pushEntryToHistory("http://localhost/page2");
		pane.findViewById(R.id.btn_prev).performClick();
		pane.findViewById(R.id.btn_next).performClick();
		pane.findViewById(R.id.btn_reload).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}
}
