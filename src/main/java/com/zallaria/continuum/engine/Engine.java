package com.zallaria.continuum.engine;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.zallaria.continuum.render.base.RenderingObject;
import com.zallaria.continuum.render.camera.Camera;
import com.zallaria.continuum.render.framebuffer.FrameBufferMgr;
import com.zallaria.continuum.render.math.Vector3;
import com.zallaria.continuum.render.shapes.SkyBox;
import com.zallaria.continuum.render.shapes.Triangle;
import com.zallaria.continuum.render.textures.TextureManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Draws the sky box and the triangle into a framebuffer, then shows that framebuffer on screen
 * through the black hole shader.
 */
public class Engine implements GLSurfaceView.Renderer {

	/** Client version: 1 draws through the fixed-function calls, 2 through the shaders. */
	public static int EGL_CONTEXT;
	
	/** The sky shown until another one is saved. */
	static final String DEFAULT_SKYBOX = "space";
	
	/** The black hole sits at the origin, which the camera orbits and looks at. */
	private static final float[] BLACK_HOLE = {0, 0, 0, 1};
	
	private final Context context;
	
	final Camera camera = new Camera();
	
	private final FrameBufferMgr frameBufferMgr = new FrameBufferMgr();
	
	/** Drawn in this order. */
	private RenderingObject[] objects;
	
	private boolean cameraPaused;
	
	private int width;
	private int height;
	
	public Engine(int eglContext, Context context) {
		EGL_CONTEXT = eglContext;
		this.context = context;
	}
	
	public void pauseCamera(boolean pause) {
		cameraPaused = pause;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new context holds none of the textures cached for the last one.
		TextureManager.clearAll();
		
		objects = new RenderingObject[] {new SkyBox(context, DEFAULT_SKYBOX), new Triangle(context)};
		for (RenderingObject object : objects) {
			object.initGeometry((GL11) gl);
			object.uploadToGPU((GL11) gl);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		camera.setProjection(width, height);
		frameBufferMgr.init(context, (GL11) gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!cameraPaused) {
			camera.doRotationStep();
		}
		
		frameBufferMgr.bindFrameBuffer(frameBufferMgr.fbo1, width, height);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		for (RenderingObject object : objects) {
			object.getShader().applyMVP(camera.getMatrixMVP());
			object.draw((GL11) gl);
		}
		
		// Back to the screen, through the black hole.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		frameBufferMgr.updateShader(width, height, camera.eyeDistance, blackHoleOnScreen());
		frameBufferMgr.drawQuad(frameBufferMgr.fbo1, (GL11) gl);
	}
	
	/** The black hole's position in window pixels. */
	private float[] blackHoleOnScreen() {
		float[] clip = new float[4];
		Matrix.multiplyMV(clip, 0, camera.getMatrixMVP(), 0, BLACK_HOLE, 0);
		Vector3 ndc = new Vector3();
		ndc.setFloatHomogenous(clip);
		return new float[] {(ndc.x + 1) / 2 * width, (ndc.y + 1) / 2 * height, ndc.z};
	}

}
