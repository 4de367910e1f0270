package com.zallaria.continuum.render.shapes;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.render.base.ATTRIBUTES;
import com.zallaria.continuum.render.base.Geometry;
import com.zallaria.continuum.render.base.RenderingObject;
import com.zallaria.continuum.render.shaders.SkyBoxShader;
import com.zallaria.continuum.render.textures.TextureManager;
import com.zallaria.continuum.utils.Preferences;

import javax.microedition.khronos.opengles.GL11;

/** Cube-mapped sky: a cube round the origin, large enough to hold the camera's orbit. */
public class SkyBox extends RenderingObject {

	/** The stage SkyBoxShader samples. */
	int textureStage = GLES20.GL_TEXTURE2;
	
	/** Half a side: the cube holds the camera's orbit (16) and its corners stay inside the far plane (400). */
	private static final float SIZE = 100f;
	
	/**
	 * @param sky the sky drawn until another one is saved with Preferences.saveSkybox
	 */
	public SkyBox(Context context, String sky) {
		super(context);
		
		geometry = new Geometry();
		
		// The whole cube as one strip of 14 vertices.
		geometry.xyz = new float[] {
			   -SIZE,  SIZE,  SIZE,
				SIZE,  SIZE,  SIZE,
			   -SIZE, -SIZE,  SIZE,
				SIZE, -SIZE,  SIZE,
				SIZE, -SIZE, -SIZE,
				SIZE,  SIZE,  SIZE,
				SIZE,  SIZE, -SIZE,
			   -SIZE,  SIZE,  SIZE,
			   -SIZE,  SIZE, -SIZE,
			   -SIZE, -SIZE,  SIZE,
			   -SIZE, -SIZE, -SIZE,
				SIZE, -SIZE, -SIZE,
			   -SIZE,  SIZE, -SIZE,
				SIZE,  SIZE, -SIZE
		};
		
		this.textureFile = sky;
		
		enable(ATTRIBUTES.XYZ);
	}

	@Override
	public void setShader() {
		shader = new SkyBoxShader(context);
	}
	
	/** Loads the saved sky's six faces, assets/skybox/<sky>_posx.png and so on. */
	@Override
	protected void initTextures(GL11 gl) {
		texID = TextureManager.loadCubeMapTexture(gl, textureStage, "skybox",
				Preferences.getSkybox(context, textureFile), "png", context, 1);
	}
	
	@Override
	public void draw(GL11 gl) {
		gl.glActiveTexture(textureStage);
		gl.glBindTexture(GLES20.GL_TEXTURE_CUBE_MAP, texID);
		super.draw(gl);
	}
	
}
