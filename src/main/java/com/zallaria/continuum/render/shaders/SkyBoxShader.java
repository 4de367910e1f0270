package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.R;
import com.zallaria.continuum.render.base.GLBuffer;

public class SkyBoxShader extends Shader {
	private int ATTRIB_POSITION;
	private int UNIFORM_CubeMapTex;
	private int UNIFORM_MVP;

	public SkyBoxShader(Context c) {
		super(c, R.raw.skybox_vs, R.raw.skybox_fs);

	}

	@Override
	protected void init() {

		use();

		ATTRIB_POSITION = getAttribLocation("a_position");
		UNIFORM_CubeMapTex = getUniformLocation("CubeMapTex");
		UNIFORM_MVP = getUniformLocation("uMVPMatrix");

		// The cube map sampler reads texture unit 2.
		GLES20.glUniform1i(UNIFORM_CubeMapTex, 2);
	}

	public void applyMVP(float[] mvp) {
		use();
		GLES20.glUniformMatrix4fv(UNIFORM_MVP, 1, false, mvp, 0);
	}

	@Override
	public void bindPositionAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(ATTRIB_POSITION);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		// Three tightly packed floats per vertex, read from the start of the buffer.
		GLES20.glVertexAttribPointer(ATTRIB_POSITION, 3, GLES20.GL_FLOAT, false, 0, 0);
	}

	@Override
	public void bindTextureAttribute(GLBuffer in) {
	}
}
