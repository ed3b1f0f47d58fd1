// Stand-in for the cocos2d-x engine's activity: the game itself runs in the engine's native library,
// which is not part of this project. Its content is one FrameLayout that the engine would draw into.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	private static FrameLayout sFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sFrameLayout = new FrameLayout(this);
		setContentView(sFrameLayout);
	}

	public static FrameLayout getFrameLayout() {
		return sFrameLayout;
	}
}
