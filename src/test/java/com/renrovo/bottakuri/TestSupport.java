package com.renrovo.bottakuri;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrovo.bottakuri.api.MsgHandler;
import com.renrovo.bottakuri.api.MsgInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: Robolectric's network entries, and waiting for replies posted to the main looper. */
final class TestSupport {

	/** Gives the Wi-Fi and mobile entries their type names (null on SDK 35), connected or not. */
	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
		String[] names = { "WIFI", "MOBILE" };
		for (int i = 0; i < types.length; i++) {
			NetworkInfo ni = ShadowNetworkInfo.newInstance(detail, types[i], 0, true, state);
			// newInstance takes no type name, so the field is set directly.
			ReflectionHelpers.setField(ni, "mTypeName", names[i]);
			shadowOf(cm).setNetworkInfo(types[i], ni);
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static boolean idleUntil(BooleanSupplier condition) {
		// The deadline uses the wall clock, because the replies come from real HTTP threads that
		// looper time alone would not wait for.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// Gives the HTTP threads time to post before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt counts the same as a timeout.
				return false;
			}
		}
		return true;
	}

	/** Takes the app's messages in its place, records each as "what:status", then hands it on. */
	static final class Recorder extends MsgHandler {
		private final List<String> messages = new ArrayList<String>();
		/**
		 * Captured before the replacement, so each message still reaches the app's handler and its
		 * dialogs show.
		 */
		private final Handler appHandler = BottakuriApplication.getShowMsgHandler();
		private int taken = 0;

		Recorder(Context context) {
			super(context);
			BottakuriApplication.setShowMsgHandler(this);
		}

		@Override
		public void handleMessage(Message msg) {
			// The status part is left empty when obj is not a MsgInfo, for example "5:".
			messages.add(msg.what + ":" + (msg.obj instanceof MsgInfo ? ((MsgInfo) msg.obj).getStatusCode() : ""));
			appHandler.handleMessage(msg);
		}

		/** The next message recorded, waited for. */
		String next() {
			if (!idleUntil(() -> messages.size() > taken)) {
				throw new AssertionError("no message after " + messages);
			}
			// Advancing taken returns each message once, in the order it arrived.
			return messages.get(taken++);
		}
	}
}
