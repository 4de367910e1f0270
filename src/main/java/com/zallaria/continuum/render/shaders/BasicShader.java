/*
 * Draws textured geometry with the basic vertex and fragment shader pair, transforming positions
 * by one MVP matrix. The base constructor compiles and links the program and then calls init,
 * which caches attribute and uniform locations used by the bind and applyMVP calls.
 */
package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.R;
import com.zallaria.continuum.render.base.GLBuffer;

public class BasicShader extends Shader {
	protected int aTexCoords1;
	protected int iTex1;
	protected int aPosition;
	protected int iUniformMVPMatrixHandle;

	public BasicShader(Context c) {
		super(c, R.raw.basic_vs, R.raw.basic_fs);
	}

	@Override
	protected void init() {
		use();

		aPosition = getAttribLocation("a_position");
		aTexCoords1 = getAttribLocation("a_texCoords");
		iTex1 = getUniformLocation("u_texId");
		iUniformMVPMatrixHandle = getUniformLocation("uMVPMatrix");

		// The sampler reads texture unit 1, so the texture must be bound on that unit before
		// drawing.
		GLES20.glUniform1i(iTex1, 1);
	}

	@Override
	public void bindPositionAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(aPosition);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		// The bound buffer must hold tightly packed three-float positions starting at offset zero.
		GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, 0);
	}

	@Override
	public void bindTextureAttribute(GLBuffer in) {
		GLES20.glEnableVertexAttribArray(aTexCoords1);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, in.vbo);
		GLES20.glVertexAttribPointer(aTexCoords1, 2, GLES20.GL_FLOAT, false, 0, 0);

	}

	@Override
	public void applyMVP(float[] mvp) {
		// glUniform calls affect the current program, so this program is made current first.
		use();
		GLES20.glUniformMatrix4fv(iUniformMVPMatrixHandle, 1, false, mvp, 0);
	}

}
