/*
 * Sets up a FrameBufferMgr on StandInGL's GL and feeds its shader what Engine would pass for a
 * 1080 by 1920 screen. It then checks that the quad draw samples fbo1's colour texture.
 */
package com.zallaria.continuum.render.framebuffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.opengl.GLES20;

import com.zallaria.continuum.engine.Engine;
import com.zallaria.continuum.stubs.StandInGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameBufferMgrTest {

	@Test
	public void quadShowsTheFrameBuffersColourTexture() {
		Engine.EGL_CONTEXT = 2;
		StandInGL gpu = new StandInGL();
		FrameBufferMgr mgr = new FrameBufferMgr();
		mgr.init(RuntimeEnvironment.getApplication(), gpu.gl, 1080, 1920);

		FrameBuffer fbo = mgr.fbo1;
		// StandInGL gives ids from 1 upward, so a nonzero id means init generated one.
		assertNotEquals(0, fbo.id);
		assertNotEquals(0, fbo.quadTex);

		// Eye distance 16 and the black hole at the screen's centre, (540, 960), are what Engine
		// passes after one orbit step.
		mgr.updateShader(1080, 1920, 16, new float[] {540, 960, 0});
		mgr.drawQuad(fbo, gpu.gl);
		// The colour texture is bound on stage 0, the stage Square uses, before the 4-vertex quad
		// is drawn.
		assertArrayEquals(new Object[] {GLES20.GL_TEXTURE_2D, fbo.quadTex}, gpu.calls("glBindTexture").get(0).args());
		assertEquals(GLES20.GL_TEXTURE0, gpu.calls("glActiveTexture").get(0).args()[0]);
		assertEquals(4, gpu.calls("glDrawArrays").get(0).args()[2]);
	}
}
