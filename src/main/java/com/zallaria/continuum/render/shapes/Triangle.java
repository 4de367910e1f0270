/*
 * Describes one textured triangle: positions and texture coordinates are fixed in the constructor,
 * the texture comes from the shared TextureManager cache in initTextures, and draw binds it on
 * unit 1 before the base draw.
 */
package com.zallaria.continuum.render.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.render.base.ATTRIBUTES;
import com.zallaria.continuum.render.base.Geometry;
import com.zallaria.continuum.render.base.RenderingObject;
import com.zallaria.continuum.render.shaders.BasicShader;
import com.zallaria.continuum.render.textures.TextureManager;

import javax.microedition.khronos.opengles.GL11;

/** Textured triangle. */
public class Triangle extends RenderingObject {

	/** Texturing stage. */
	int textureStage = GLES20.GL_TEXTURE1;
	
	public Triangle(Context context) {
		super(context);
		
		geometry = new Geometry();
		
		// Apex at y 2.622; base spans x -0.5 to 0.5 at y 1.689, all at z 0.
		geometry.xyz = new float[] {
				0f,  2.6220083f ,0f,
			   -0.5f,1.689f  ,0f,
				0.5f,1.689f  ,0f
		};
		
		// The apex samples the image's top middle, and the base corners sample its bottom corners.
		geometry.uv = new float[] {
				0.5f, 0f,
				0f,   1f,
				1f,   1f
		};
		
		this.textureFile = "black_button";
		
		enable(ATTRIBUTES.XYZ);
		enable(ATTRIBUTES.UV);

	}

	@Override
	public void setShader() {
		shader = new BasicShader(context);
	}
	
	 @Override
	 protected void initTextures(GL11 gl) {
			gl.glEnable(GLES20.GL_TEXTURE_2D);	
			texID = TextureManager.loadTexture(gl, textureStage, textureFile,context);
		}
	 
	 
	 @Override
	public void draw(GL11 gl) {
		TextureManager.bind(gl, textureStage, texID);
		super.draw(gl);
	}
	 
	
}
