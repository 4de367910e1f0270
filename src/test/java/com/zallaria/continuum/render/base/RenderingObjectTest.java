/*
 * Checks how RenderingObject gets its data to GL: GLBuffer packing, and the two upload and draw
 * paths chosen by Engine.EGL_CONTEXT, traced through the calls StandInGL records. EGL_CONTEXT is a
 * static shared by all tests, so each path test sets it first.
 */
package com.zallaria.continuum.render.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.engine.Engine;
import com.zallaria.continuum.render.shapes.SkyBox;
import com.zallaria.continuum.render.shapes.Triangle;
import com.zallaria.continuum.stubs.StandInGL;
import com.zallaria.continuum.utils.ArrayUtils;

import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderingObjectTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final StandInGL gpu = new StandInGL();

	@Test
	public void glBufferPacksValuesInNativeOrderFromTheStart() {
		GLBuffer<FloatBuffer, Float> floats = new GLBuffer<>(FloatBuffer.class, ArrayUtils.convertFloat(new float[12]));
		// 12 floats at 4 bytes each give 48 bytes, held in native order at position 0, ready to
		// hand to GL.
		assertEquals(48, floats.byteLength);
		assertEquals(ByteOrder.nativeOrder(), floats.byteBuffer.order());
		assertEquals(0, floats.byteBuffer.position());

		GLBuffer<ShortBuffer, Short> shorts = new GLBuffer<>(ShortBuffer.class, ArrayUtils.convertShort(new short[] {1, 2, 3, 4, 5, 6}));
		// 6 shorts at 2 bytes each give 12 bytes, and index 5 must read back the last value, 6.
		assertEquals(12, shorts.byteLength);
		assertEquals(6, shorts.byteBuffer.get(5));
	}

	@Test
	public void shaderPathUploadsEnabledAttributesAndDrawsAStrip() {
		Engine.EGL_CONTEXT = 2;
		RenderingObject triangle = new Triangle(context);
		triangle.initGeometry(gpu.gl);
		triangle.uploadToGPU(gpu.gl);
		triangle.draw(gpu.gl);

		// xyz and uv, but no indices.
		assertEquals(36, gpu.calls("glBufferData").get(0).args()[1]);
		// 36 bytes are the triangle's 3 vertices of 3 floats at 4 bytes each, and 24 are its 3 uv
		// pairs.
		assertEquals(24, gpu.calls("glBufferData").get(1).args()[1]);
		assertEquals(2, gpu.calls("glBufferData").size());
		// Version 2 feeds attributes through the shaders, so no fixed-function pointer call is
		// made.
		assertTrue(gpu.calls("glVertexPointer").isEmpty());
		assertTrue(gpu.calls("glTexCoordPointer").isEmpty());
		// The strip starts at vertex 0 and draws 3 vertices.
		assertArrayEquals(new Object[] {GLES20.GL_TRIANGLE_STRIP, 0, 3}, gpu.calls("glDrawArrays").get(0).args());
	}

	@Test
	public void fixedFunctionPathPointsAtEnabledAttributesOnly() {
		Engine.EGL_CONTEXT = 1;
		RenderingObject sky = new SkyBox(context, "space");
		sky.initGeometry(gpu.gl);
		sky.uploadToGPU(gpu.gl);
		sky.draw(gpu.gl);

		// SkyBox enables XYZ only, so only its positions are uploaded: 14 vertices of 3 floats.
		assertEquals(1, gpu.calls("glBufferData").size());
		// 3 floats per vertex, stride 0 for packed data, and offset 0 into the bound buffer.
		assertArrayEquals(new Object[] {3, GLES20.GL_FLOAT, 0, 0}, gpu.calls("glVertexPointer").get(0).args());
		assertTrue(gpu.calls("glTexCoordPointer").isEmpty());
		// The fixed-function path draws the same 14-vertex strip as the shader path.
		assertEquals(14, gpu.calls("glDrawArrays").get(0).args()[2]);
	}
}
