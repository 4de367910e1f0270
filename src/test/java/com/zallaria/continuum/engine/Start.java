/*
 * Builds the launcher Activity, takes its Engine from the view and makes a 1080 by 1920 surface.
 * It then runs three batches of three frames, with pause and resume between the batches. Each
 * frame is compared with the one before it through lastMVP, which persists across calls and
 * batches.
 */
package com.zallaria.continuum.engine;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.zallaria.continuum.MainActivity;
import com.zallaria.continuum.stubs.StandInGL;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start: runs the launcher Activity and drives the renderer its GLView set through the
 * stand-in GL, printing each frame's draw calls and whether the camera moved. Run it with
 * mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private final StandInGL gpu = new StandInGL();

	private Engine engine;

	private float[] lastMVP;

	@Test
	public void start() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
		engine = ReflectionHelpers.getField(view, "mRenderer");
		gpu.createSurface(engine, 1080, 1920);
		// This snapshot is taken before any frame, so the first running frame is compared with the
		// matrix the surface started with.
		lastMVP = engine.camera.getMatrixMVP().clone();

		frames("running", 3);
		app.pause();
		frames("paused", 3);
		app.resume();
		frames("resumed", 3);
	}

	private void frames(String state, int count) {
		for (int i = 0; i < count; i++) {
			gpu.calls.clear();
			gpu.drawFrame(engine);
			// Each draw prints as "strip of N", or as "mode M of N" for any other primitive, where
			// N is its vertex count.
			String draws = gpu.calls("glDrawArrays").stream()
					.map(call -> ((int) call.args()[0] == GL10.GL_TRIANGLE_STRIP ? "strip of " : "mode " + call.args()[0] + " of ")
							+ call.args()[2])
					.collect(Collectors.joining(", "));
			float[] mvp = engine.camera.getMatrixMVP();
			System.out.println("frame (" + state + "): draws " + draws + "; camera "
					+ (Arrays.equals(mvp, lastMVP) ? "still" : "moved"));
			// Copied so the next frame is compared with this frame's values, not with the camera's
			// live array.
			lastMVP = mvp.clone();
		}
	}
}
