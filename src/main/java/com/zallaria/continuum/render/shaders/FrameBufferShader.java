/*
 * Draws textured geometry with the framebuffer shader pair, using only a position attribute,
 * texture coordinates and a sampler on unit 0.
 */
package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.R;
import com.zallaria.continuum.render.base.GLBuffer;

public class FrameBufferShader extends Shader {
	protected int aTexCoords;
	protected int iTex;
	protected int aPosition;

	public FrameBufferShader(Context c) {
		super(c, R.raw.framebuffer_vs, R.raw.framebuffer_fs);

	}

	@Override
	protected void init() {

		use();

		aPosition = getAttribLocation("a_position");
		aTexCoords = getAttribLocation("a_texCoords");
		iTex = getUniformLocation("u_texId");

		GLES20.glUniform1i(iTex, 0);
	}

	/**
	 * init looks up no matrix uniform for this program, so there is nothing for this method to
	 * set.
	 */
	public void applyMVP(float[] mvp) {

	}

	@Override
	public void bindPositionAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(aPosition);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, 0);
	}

	@Override
	public void bindTextureAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(aTexCoords);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		GLES20.glVertexAttribPointer(aTexCoords, 2, GLES20.GL_FLOAT, false, 0,
				0);
	}
}
