package com.zallaria.continuum.render.framebuffer;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.zallaria.continuum.render.shaders.BlackholeShader;
import com.zallaria.continuum.render.shapes.Square;
import com.zallaria.continuum.render.textures.TextureManager;

import javax.microedition.khronos.opengles.GL11;

public class FrameBufferMgr {
	
	public FrameBuffer fbo1 = new FrameBuffer();
	
	private Square quad;
	
	private static final String TAG = "FrameBufferMgr";
	
	/**
	 * createFrameBuffer can return null, in which case reading fbo1.quadTex below throws.
	 */
	public void init(Context context, GL11 gl, int width, int height) {
		
		// The quad's initTextures loads no file, so texID stays -1 until it is assigned below.
		quad = new Square(context) {
			
			@Override
			public void setShader() {
				shader = new BlackholeShader(context);
			}
			
			//We want GL_TEXTURE0
			@Override
			protected void initTextures(GL11 gl) {
				textureStage = GL11.GL_TEXTURE0;
			}
			
			@Override
			public void draw(GL11 gl) {
				
				// we need to pass to the BlackholeShader the 0 Texture
				TextureManager.bind(gl, GL11.GL_TEXTURE0, texID);

				
				super.draw(gl);
			}
			
		};
		
		
		// Create the frame buffer 
		fbo1 = this.createFrameBuffer(width, height, GLES20.GL_TEXTURE0);

		
		//Init the quad
		quad.initGeometry(gl);	
		quad.uploadToGPU(gl);
		
		
		/*
		 * Very important
		 * Assign the texture name to the quad 
		 * so TextureManager that uses the quad will use fbo1 id
		 */
		quad.texID = fbo1.quadTex;
		
	}
	
	
	/**
	 * Example: 1080x1920 RGBA allocates about 8.3 MB of texture storage plus a 16-bit depth buffer
	 * of the same size.
	 */
	public FrameBuffer createFrameBuffer(int screenWidth, int screenHeight, int textureStage) {
		
		FrameBuffer frameB = new FrameBuffer();
		
		int[] quadTex = new int[1];
		int[] fboId = new int[1];
		int[] rboId = new int[1];
		
		
		GLES20.glGenFramebuffers(1, fboId, 0);
		int fbo = fboId[0];
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
		//Set up active texture where the QUAD will be rendered
		GLES20.glActiveTexture(textureStage);
		/** 
		 * Create the quad texture that the color attachment will use
		 * */
		GLES20.glGenTextures(1, quadTex, 0);
		int quadTexID = quadTex[0];	
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, quadTexID);         // Set Our Texture Handle As Current
		
		// To be able to assign a bitmap to quad texture
		// it must be bound to texture 0 using GL_TEXTURE_2D
		// If textureStage is 1 then to assign a bitmap we still need 
		// use GL_TEXTURE_2D
		// But is we need to use the quad to plot a texture on the screen we need
		// GL11.GL_TEXTURE0 input when we call draw()
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, screenWidth, screenHeight, 0,
		        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		// The default min filter uses mipmaps and the default wrap repeats. None exist here, and a
		// screen-sized texture is rarely a power of two, so without LINEAR and CLAMP_TO_EDGE the
		// texture would be incomplete.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		
		
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
		        GLES20.GL_TEXTURE_2D, quadTexID, 0);
		
		 
		GLES20.glGenRenderbuffers(1, rboId, 0);
		int rbo = rboId[0];
		    
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, rbo);
		GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER,
		        GLES20.GL_DEPTH_COMPONENT16, screenWidth,
		        screenHeight);
		    
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);

		
		GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
		        GLES20.GL_RENDERBUFFER, rbo); 
		
		// On failure this returns null and the framebuffer remains bound.
		int result = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		
		if (result != GLES20.GL_FRAMEBUFFER_COMPLETE) {
		   Log.e(TAG, "Framebuffer is not complete");
		   return null;
		
		}
		
		
		// Rebinding 0 sends later draws to the screen.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		
		
		frameB.id = fbo;
		frameB.quadTex = quadTexID;
		frameB.activeTexture = textureStage;
		frameB.rbo = rbo;
		
		return frameB;
	}
	
	
	/**
	 * The viewport should match the size the framebuffer was created with.
	 */
	public void bindFrameBuffer(FrameBuffer frameBuffer, int screenWidth, int screenHeight) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.id);
		// define the drawing window area
		GLES20.glViewport(0, 0, screenWidth, screenHeight);
		
	
	}
	
	/**
	 * Requires init first, and the quad shader must be a BlackholeShader or the cast throws.
	 */
	public void updateShader(float iGlobalTime , float iGlobalSlowTime , float iRotate  , float [] iResolution){
		((BlackholeShader) quad.getShader()).updateUniforms(iGlobalTime , iGlobalSlowTime , iRotate  , iResolution);
	}
	
	public void drawQuad(FrameBuffer frameBuffer, GL11 gl) {	

		quad.draw(gl);
		
	}

}
