/*
 * Builds each of the four shaders under Robolectric. Each must get a program id and be built from
 * its own GLSL, checked by a line that only that source holds.
 */
package com.zallaria.continuum.render.shaders;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShaderTest {

	private static void assertBuiltFrom(Shader shader, String vertex, String fragment) {
		assertNotEquals(0, shader.getProgram());
		// The full source is the failure message, so a wrong file shows at once.
		assertTrue(shader.getVertShaderSrc(), shader.getVertShaderSrc().contains(vertex));
		assertTrue(shader.getFragShaderSrc(), shader.getFragShaderSrc().contains(fragment));
	}

	@Test
	public void eachShaderIsBuiltFromItsOwnGlsl() {
		Context context = RuntimeEnvironment.getApplication();
		assertBuiltFrom(new BasicShader(context), "gl_Position = uMVPMatrix * a_position", "texture2D(u_texId, v_texCoords)");
		// FrameBufferShader and BlackholeShader pass positions straight through, since Square's
		// quad already spans clip space. SkyBoxShader samples the cube using each vertex's
		// position as a direction.
		assertBuiltFrom(new FrameBufferShader(context), "gl_Position = a_position", "texture2D(u_texId, v_texCoords)");
		assertBuiltFrom(new SkyBoxShader(context), "v_direction = a_position.xyz", "textureCube(CubeMapTex, v_direction)");
		assertBuiltFrom(new BlackholeShader(context), "gl_Position = a_position", "uniform vec3 bhPosition");
	}
}
