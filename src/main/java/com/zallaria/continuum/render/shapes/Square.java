package com.zallaria.continuum.render.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.render.base.ATTRIBUTES;
import com.zallaria.continuum.render.base.Geometry;
import com.zallaria.continuum.render.base.RenderingObject;
import com.zallaria.continuum.render.shaders.FrameBufferShader;
import com.zallaria.continuum.render.textures.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/** Textured quad covering the whole of clip space, so it needs no matrix. */
public class Square extends RenderingObject {

	/** Texturing stage. */
	protected int textureStage = GLES20.GL_TEXTURE0;
	
	public Square(Context context) {
		super(context);
		
		geometry = new Geometry();
		
		// One triangle strip: bottom left, bottom right, top left, top right.
		geometry.xyz = new float[] {
			   -1f, -1f, 0f,
				1f, -1f, 0f,
			   -1f,  1f, 0f,
				1f,  1f, 0f
		};
		
		// (0,0) sits at (-1,-1), so a framebuffer's picture stays upright.
		geometry.uv = new float[] {
				0f, 0f,
				1f, 0f,
				0f, 1f,
				1f, 1f
		};
		
		enable(ATTRIBUTES.XYZ);
		enable(ATTRIBUTES.UV);
	}

	@Override
	public void setShader() {
		shader = new FrameBufferShader(context);
	}
	
	@Override
	public void draw(GL11 gl) {
		TextureManager.bind(gl, textureStage, texID);
		super.draw(gl);
	}
	
}
