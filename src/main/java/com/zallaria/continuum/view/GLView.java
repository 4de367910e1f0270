package com.zallaria.continuum.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.zallaria.continuum.engine.Engine;

/** Base class for GLSurface view. */
public class GLView extends GLSurfaceView{
	
	Context context;
	
	protected Engine engine;
	
	/**Default Context Client version. */
	protected int EGL_CONTEXT = 2;
 
	
	/**Default constructor. */
	public GLView(Context context) {
		super(context);
		init(context);
	}
	
	/**Constructor with attr set. */
	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**Constructor with attr set and default style attr. */
	public GLView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		init(context);
	}

	/** Init all. */
	protected void init(Context context){
		this.context = context;
	  	// GLSurfaceView needs the client version set before setRenderer, and the same version is
	  	// given to Engine.
	  	setEGLContextClientVersion(EGL_CONTEXT);
  	  	setRenderer( engine =  new Engine(EGL_CONTEXT,context));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		resume();
	}

	@Override
	public void onPause() {
		// The surface is paused first, then the engine camera.
		super.onPause();
		pause();
	}

	/** Pause the camera. */
	public void pause(){
		engine.pauseCamera(true);
	}
	
	/** Resume the camera. */
	public void resume(){
		engine.pauseCamera(false);
	}
	 

}
