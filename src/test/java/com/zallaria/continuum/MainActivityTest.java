/*
 * Checks how the app is wired at launch under Robolectric. The package's launcher intent must name
 * MainActivity. After setup, its content view must hold a GLView whose renderer is an Engine built
 * for client version 2.
 */
package com.zallaria.continuum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zallaria.continuum.engine.Engine;
import com.zallaria.continuum.view.GLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsGLViewRenderedByEngine() {
		// The manifest must give the package a launch intent, or launch is null and the next line
		// throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zallaria.continuum");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof GLView);
		// GLSurfaceView has no public getter for its renderer, so the test reads mRenderer by
		// reflection.
		assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof Engine);
		assertEquals(2, Engine.EGL_CONTEXT);
	}
}
