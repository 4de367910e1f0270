/*
 * Drives Engine through StandInGL, whose GL keeps each call and draws nothing. One test checks the
 * order of a frame's draws, one checks that pausing the Activity holds the camera, and one checks
 * that each new surface builds its sky from the saved preference.
 */
package com.zallaria.continuum.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.opengl.GLES20;
import android.view.ViewGroup;

import com.zallaria.continuum.MainActivity;
import com.zallaria.continuum.stubs.StandInGL;
import com.zallaria.continuum.utils.Preferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final StandInGL gpu = new StandInGL();

	@Test
	public void frameDrawsSkyBoxTriangleThenQuad() {
		Engine engine = new Engine(2, context);
		gpu.createSurface(engine, 1080, 1920);
		// Clearing the log after the surface is made leaves only this one frame's calls to count.
		gpu.calls.clear();
		gpu.drawFrame(engine);

		int[] vertices = gpu.calls("glDrawArrays").stream()
				.mapToInt(call -> {
					assertEquals(GLES20.GL_TRIANGLE_STRIP, call.args()[0]);
					return (int) call.args()[2];
				}).toArray();
		// 14 is SkyBox's strip, 3 the triangle and 4 the framebuffer quad, in the order
		// onDrawFrame issues them: both objects into fbo1, then the quad to the screen.
		assertArrayEquals(new int[] {14, 3, 4}, vertices);
	}

	@Test
	public void pauseHoldsTheCameraAndResumeMovesIt() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		Engine engine = ReflectionHelpers.getField(
				((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0), "mRenderer");
		gpu.createSurface(engine, 1080, 1920);
		gpu.drawFrame(engine);
		// This is a copy, so the snapshot keeps this frame's values whatever the camera later does
		// with its own array.
		float[] mvp = engine.camera.getMatrixMVP().clone();

		app.pause();
		gpu.drawFrame(engine);
		// The match is exact (delta 0), so no orbit step may run while the Activity is paused.
		assertArrayEquals(mvp, engine.camera.getMatrixMVP(), 0);

		app.resume();
		gpu.drawFrame(engine);
		assertFalse(Arrays.equals(mvp, engine.camera.getMatrixMVP()));
	}

	@Test
	public void nextSurfaceLoadsTheSavedSky() {
		Engine engine = new Engine(2, context);
		Preferences.saveSkybox(context, "nebula");
		gpu.createSurface(engine, 1080, 1920);

		// A sky with no faces in the assets cannot load.
		Preferences.saveSkybox(context, "missing");
		// onSurfaceCreated clears the texture cache and builds a new SkyBox, which reads the saved
		// name again, so the same Engine picks up "missing" on its next surface.
		assertThrows(NullPointerException.class, () -> gpu.createSurface(engine, 1080, 1920));
	}
}
