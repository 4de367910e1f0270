/*
 * Draws a sky box from a cube map texture using only vertex positions and an MVP matrix.
 */
package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.R;
import com.zallaria.continuum.render.base.GLBuffer;

public class SkyBoxShader extends Shader {
	private int aPosition;
	private int uCubeMapTex;
	private int uMVP;

	public SkyBoxShader(Context c) {
		super(c, R.raw.skybox_vs, R.raw.skybox_fs);

	}

	@Override
	protected void init() {

		use();

		aPosition = getAttribLocation("a_position");
		uCubeMapTex = getUniformLocation("CubeMapTex");
		uMVP = getUniformLocation("uMVPMatrix");

		// The cube map sampler reads texture unit 2.
		GLES20.glUniform1i(uCubeMapTex, 2);
	}

	public void applyMVP(float[] mvp) {
		use();
		GLES20.glUniformMatrix4fv(uMVP, 1, false, mvp, 0);
	}

	@Override
	public void bindPositionAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(aPosition);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, 0);
	}

	@Override
	public void bindTextureAttribute(GLBuffer in) {
	}
}
