/*
 * Sets a 1080 by 1920 projection, takes one orbit step, and checks that the camera still aims at
 * the origin from 16 units away.
 */
package com.zallaria.continuum.render.camera;

import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	@Test
	public void projectionAndOneOrbitStepKeepTheOriginInTheMiddle() {
		Camera camera = new Camera();
		camera.setProjection(1080, 1920);
		float focal = (float) (1 / Math.tan(Math.toRadians(35)));
		// focal is 1/tan(35°), about 1.428, for a 70° vertical field. Divided by the aspect
		// 1080/1920 = 0.5625, it gives about 2.539 for x.
		assertEquals(focal / 0.5625f, camera.matProjection[0], 1e-4f);
		assertEquals(focal, camera.matProjection[5], 1e-4f);

		camera.doRotationStep();
		assertEquals(16 * Math.cos(84.001), camera.vEye.x, 1e-3);
		assertEquals(0, camera.vEye.y, 0);
		assertEquals(16 * Math.sin(84.001), camera.vEye.z, 1e-3);

		float[] clip = new float[4];
		Matrix.multiplyMV(clip, 0, camera.getMatrixMVP(), 0, new float[] {0, 0, 0, 1}, 0);
		assertEquals(0, clip[0] / clip[3], 1e-5);
		assertEquals(0, clip[1] / clip[3], 1e-5);
		// The origin lands at clip x and y of 0, the middle of the screen, which
		// Engine.blackHoleOnScreen maps to (540, 960) here; w is its distance from the eye, 16.
		assertEquals(16, clip[3], 1e-3);
	}
}
