/*
 * Loads vertex and fragment shader sources from raw resources, compiles and links them into a GL
 * program, then hands off to the subclass's init to cache locations. Subclasses share the program
 * handle through use and the location lookups, and they supply the attribute binding and matrix
 * upload used when drawing. All of this must run on a thread with a current GL context.
 */
package com.zallaria.continuum.render.shaders;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.zallaria.continuum.render.base.GLBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** creates a shader program from shader sources */
public abstract class Shader {
	private Context context;

	int getAttribLocation(String name) {
		return GLES20.glGetAttribLocation(program, name);
	}

	int getUniformLocation(String name) {
		return GLES20.glGetUniformLocation(program, name);
	}

	public void use() {
		GLES20.glUseProgram(program);
	}

	public Shader(Context c, int vertShader, int fragShader) {
		context = c;
		vertShaderSrc = readShaderFromFile(vertShader);
		fragShaderSrc = readShaderFromFile(fragShader);

		createProgram();

		// init runs inside this constructor, before subclass field initializers; subclass location
		// fields therefore must have no initializer, or it would overwrite the values init stores.
		init();
	}

	protected abstract void init();

	public abstract void bindPositionAttribute(GLBuffer in);

	public abstract void bindTextureAttribute(GLBuffer in);

	public abstract void applyMVP(float[] mvp);

	/**
	 * Returns the resource text joined with newlines; on an I/O or other exception the trace is
	 * printed and whatever was read so far is returned.
	 */
	private String readShaderFromFile(int s) {
		StringBuffer sb = new StringBuffer();
		try {
			InputStream is = context.getResources().openRawResource(s);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = reader.readLine();
			while (line != null) {
				sb.append(line + "\n");
				line = reader.readLine();
			}
			reader.close();
			// Removes the final newline; an empty resource makes this throw, which the catch below
			// absorbs, leaving an empty string.
			sb.deleteCharAt(sb.length() - 1);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Create an OpenGL Program This attaches vertex and fragment shaders to the
	 * program and links them. It checks for error on the way.
	 * 
	 * @return 0 if a shader failed to compile or the program failed to link,
	 *         1 otherwise
	 */
	private int createProgram() {
		// The constructor does not check the returned status; on a failed compile the method
		// returns early and program stays 0.
		vertexShader = this.loadShader(GLES20.GL_VERTEX_SHADER, vertShaderSrc);
		if (0 == vertexShader)
			return 0;
		pixelShader = this.loadShader(GLES20.GL_FRAGMENT_SHADER, fragShaderSrc);
		if (0 == pixelShader)
			return 0;
		program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			GLES20.glAttachShader(program, pixelShader);
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// On a failed link the program is deleted and the handle reset to 0, and the info log
			// is written before deletion so it can still be read.
			if (linkStatus[0] != GLES20.GL_TRUE) {
				Log.e("Shader", "Could not link program: ");
				Log.e("Shader", GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
				return 0;
			}
		} else {
			Log.d("CreateProgram", "Could not create program");
		}

		return 1;
	}

	private int loadShader(int shaderType, String source) {
		int shader = GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
			if (compiled[0] == 0) {
				Log.e("Shader", "Could not compile shader " + shaderType + ":");
				Log.e("Shader", GLES20.glGetShaderInfoLog(shader));
				// A shader that fails to compile is deleted and 0 returned, which createProgram
				// treats as failure.
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}

	/**
	 * Throws as soon as glGetError reports an error, naming the operation passed in.
	 */
	@SuppressWarnings("unused")
	private void checkGlError(String op) {
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			Log.e("Shader", op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}

	private int program;
	private int vertexShader;
	private int pixelShader;

	public int getProgram() {
		return program;
	}

	/**
	 * Replaces the handle that use and the location lookups act on.
	 */
	public void setProgram(int program) {
		this.program = program;
	}

	public int getVertexShader() {
		return vertexShader;
	}

	public void setVertexShader(int vertexShader) {
		this.vertexShader = vertexShader;
	}

	public int getPixelShader() {
		return pixelShader;
	}

	public void setPixelShader(int pixelShader) {
		this.pixelShader = pixelShader;
	}

	public String getVertShaderSrc() {
		return vertShaderSrc;
	}

	public void setVertShaderSrc(String vertShaderSrc) {
		this.vertShaderSrc = vertShaderSrc;
	}

	public String getFragShaderSrc() {
		return fragShaderSrc;
	}

	public void setFragShaderSrc(String fragShaderSrc) {
		this.fragShaderSrc = fragShaderSrc;
	}

	private String vertShaderSrc;
	private String fragShaderSrc;
}
