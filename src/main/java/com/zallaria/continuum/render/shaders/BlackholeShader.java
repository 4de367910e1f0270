/*
 * Renders the black hole effect: in addition to textured positions and an MVP matrix, it sends the
 * width, height, distance and 3D position that the shader pair reads. init caches all locations
 * once, and updateUniforms and applyMVP make the program current before setting values, so they
 * can be called in any order before a draw.
 */
package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.R;
import com.zallaria.continuum.render.base.GLBuffer;

public class BlackholeShader extends Shader {
	protected int aTexCoords;
	protected int iTex;
	protected int aPosition;
	protected int uBhPosition;
	protected int uWidth;
	protected int uHeight;
	protected int uDistance;
	protected int uMVP;

	public BlackholeShader(Context c) {
		super(c, R.raw.blackhole_vs, R.raw.blackhole_fs);

	}

	@Override
	protected void init() {

		use();

		aPosition = getAttribLocation("a_position");
		aTexCoords = getAttribLocation("a_texCoords");
		iTex = getUniformLocation("u_texId");
		uMVP = getUniformLocation("MVP");
		uWidth = getUniformLocation("width");
		uHeight = getUniformLocation("height");
		uDistance = getUniformLocation("distance");
		uBhPosition = getUniformLocation("bhPosition");

		// The sampler reads texture unit 0.
		GLES20.glUniform1i(iTex, 0);
	}

	/**
	 * Only the first three elements of p are read, so it needs at least three entries.
	 */
	public void updateUniforms(float w, float h, float d, float[] p) {
		use();
		GLES20.glUniform1f(uWidth, w);
		GLES20.glUniform1f(uHeight, h);
		GLES20.glUniform1f(uDistance, d);
		GLES20.glUniform3f(uBhPosition, p[0], p[1], p[2]);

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
		GLES20.glEnableVertexAttribArray(aTexCoords);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		// Texture coordinates come from a separate buffer as tightly packed pairs of floats.
		GLES20.glVertexAttribPointer(aTexCoords, 2, GLES20.GL_FLOAT, false, 0,
				0);
	}
}
