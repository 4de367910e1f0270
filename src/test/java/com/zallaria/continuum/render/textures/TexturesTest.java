/*
 * Tests TextureManager's name cache and cube-map loading, and TextureUtils' file lookup, bitmap
 * packing and mip-map uploads, against the calls StandInGL records. minFilters pulls the
 * min-filter values out of those calls.
 */
package com.zallaria.continuum.render.textures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;

import com.zallaria.continuum.stubs.StandInGL;
import com.zallaria.continuum.utils.TextureUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TexturesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final StandInGL gpu = new StandInGL();

	@Test
	public void loadTextureCachesIdsByNameUntilClearAll() {
		// The cache is shared through static calls, so it is emptied first, or a name loaded by
		// another test would skip glGenTextures.
		TextureManager.clearAll();
		int id = TextureManager.loadTexture(gpu.gl, GLES20.GL_TEXTURE1, "black_button", context);
		// A second load of the same name returns the cached id, even on another stage, with no new
		// glGenTextures.
		assertEquals(id, TextureManager.loadTexture(gpu.gl, GLES20.GL_TEXTURE0, "black_button", context));
		assertEquals(1, gpu.calls("glGenTextures").size());

		TextureManager.clearAll();
		// After clearAll the name loads afresh, and since StandInGL's ids only grow, the new id
		// differs.
		assertNotEquals(id, TextureManager.loadTexture(gpu.gl, GLES20.GL_TEXTURE1, "black_button", context));
		assertEquals(2, gpu.calls("glGenTextures").size());
	}

	@Test
	public void textureFileExtensionIsFoundInTheRootAndInAFolder() {
		assertEquals(".png", TextureUtils.getTextureFileExtension(context, "logo_64"));
		assertEquals(".png", TextureUtils.getTextureFileExtension(context, "skybox/nebula_negz"));
		// When no file of that name exists under any extension, the lookup gives null.
		assertNull(TextureUtils.getTextureFileExtension(context, "skybox/nothing_here"));
	}

	@Test
	public void cubeMapFacesAreNamedOneOfTwoWays() {
		// A face that fails to open would throw here.
		int id = TextureManager.loadCubeMapTexture(gpu.gl, GLES20.GL_TEXTURE2, "skybox", "space", "png", context, 1);
		assertArrayEquals(new Object[] {GLES20.GL_TEXTURE_CUBE_MAP, id}, gpu.calls("glBindTexture").get(0).args());

		// No sky here is named the second way: the ETC1 path logs each face it fails to open.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is swapped for a buffer to catch the log, and it is put back in finally so
		// later output is not lost.
		System.setErr(new PrintStream(log, true));
		try {
			TextureManager.loadCubeMapTexture(gpu.gl, GLES20.GL_TEXTURE2, "skybox", "space", "pkm", context, 2);
		} finally {
			System.setErr(err);
		}
		for (String face : new String[] {"X+", "X-", "Y+", "Y-", "Z+", "Z-"}) {
			// Mode 2 names each face as the sky followed by its axis, such as spaceX+.pkm.
			assertTrue(log.toString().contains("skybox/space" + face + ".pkm"));
		}
	}

	@Test
	public void mipMapsTakeTheCallersMinFilterAndLeaveItsBitmapUnlessAskedToRecycle() throws IOException {
		Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("logo_64.png"));
		TextureUtils.uploadGLTextureMipMaps(gpu.gl, bitmap, 1, GLES20.GL_NEAREST, false);
		// Passing false leaves the caller's bitmap usable; true, below, recycles it.
		assertFalse(bitmap.isRecycled());
		// The min filter is set once, to the caller's value, and compared as a Float because
		// glTexParameterf takes a float.
		assertEquals(List.of((float) GLES20.GL_NEAREST), minFilters());

		TextureUtils.uploadGLTextureMipMaps(gpu.gl, bitmap, 1, GLES20.GL_LINEAR, true);
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void bytesPackAsOpaqueRgbAndUploadWithTheCallersMinFilter() {
		byte[] data = {(byte) 255, 0, 0, 7, 0, 0, (byte) 255, 7};
		Bitmap bitmap = TextureUtils.createBitmap(data, 2, 1);
		// Four bytes make one pixel; the fourth (7) is dropped and alpha comes out as 255, so the
		// red and blue pixels are opaque.
		assertEquals(Color.RED, bitmap.getPixel(0, 0));
		assertEquals(Color.BLUE, bitmap.getPixel(1, 0));

		TextureUtils.uploadGLTextureMipMaps(gpu.gl, data, 2, 1, 1, GLES20.GL_NEAREST);
		// This StandInGL is fresh, so the first id it hands out, 1, is the texture made for the
		// bytes.
		assertEquals(1, gpu.calls("glBindTexture").get(0).args()[1]);
		assertEquals(List.of((float) GLES20.GL_NEAREST), minFilters());
	}

	private List<Object> minFilters() {
		List<Object> set = new ArrayList<>();
		for (StandInGL.Call call : gpu.calls("glTexParameterf")) {
			// args()[1] is the parameter name; only min-filter settings are kept, in the order
			// they were made.
			if (call.args()[1].equals(GLES20.GL_TEXTURE_MIN_FILTER)) {
				set.add(call.args()[2]);
			}
		}
		return set;
	}
}
