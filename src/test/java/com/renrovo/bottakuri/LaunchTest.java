/*
 * Starts the activity once under Robolectric and checks the app, engine view and message handler
 * it sets up. Then it checks that pausing marks the activity as in the background and starts
 * BackgroundService, and that resuming clears the mark.
 */
package com.renrovo.bottakuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.renrovo.bottakuri.api.MsgHandler;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void appStartsShowsTheEngineAndStepsInTheBackground() {
		// Network down keeps the startup server calls from sending anything.
		TestSupport.network(false);
		ActivityController<Bottakuri> controller = Robolectric.buildActivity(Bottakuri.class).setup();
		Bottakuri activity = controller.get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof BottakuriApplication);
		assertEquals("1.1.0", BottakuriApplication.getApplicationVersion());
		assertFalse(BottakuriApplication.getUid().isEmpty());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine's FrameLayout must be the first view in the activity's content.
		assertSame(Cocos2dxActivity.getFrameLayout(), content.getChildAt(0));
		assertSame(activity, Bottakuri.me);
		assertTrue(BottakuriApplication.getShowMsgHandler() instanceof MsgHandler);

		controller.pause();
		assertTrue(activity.isBackgrond());
		assertEquals(BackgroundService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
		controller.resume();
		assertFalse(activity.isBackgrond());
	}
}
