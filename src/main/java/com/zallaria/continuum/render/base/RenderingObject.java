package com.zallaria.continuum.render.base;

import android.content.Context;
import android.opengl.GLES20;

import com.zallaria.continuum.engine.Engine;
import com.zallaria.continuum.render.shaders.Shader;
import com.zallaria.continuum.render.textures.TextureManager;
import com.zallaria.continuum.utils.ArrayUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * geometry must be set and attributes enabled before initGeometry and uploadToGPU. Only enabled
 * attributes are uploaded and bound.
 */
public abstract class RenderingObject {
	
	protected Context context;
		
	protected Shader shader;
	
	protected GLBuffer<FloatBuffer , Float> xyz;
	
	protected GLBuffer<FloatBuffer , Float> uv;
	
	protected GLBuffer<FloatBuffer , Float> tangents;
	
	protected GLBuffer<FloatBuffer , Float> normals;
	
	protected GLBuffer<ShortBuffer , Short> indices;
	
	protected Geometry geometry;
	
	protected AttributesMgr attributes = new AttributesMgr();

	/**
	 * Stays -1 until initTextures loads a texture or a subclass assigns one.
	 */
	public int texID = -1;
	
	int vao;
	
	protected String textureFile = "logo_64";
	
	
	/**
	 * The Constructor:)
	 * @param context
	 */
	public RenderingObject(Context context) {
		this.context = context;
	}


	public abstract void setShader();
	
	
	public Shader getShader() {
		return shader;
	}

	
	/**
	 * setShader runs last, so shader is null until this method has completed. Only xyz, uv and
	 * indices are ever uploaded.
	 */
	public void initGeometry(GL11 gl) {
		
		float vertexData [] = geometry.getPositionData();
		float textureData [] = geometry.getTextureData();
		short index [] = geometry.getIndices();
		
		ArrayList<Float> verts = ArrayUtils.convertFloat(vertexData);
		ArrayList<Float> uvs = ArrayUtils.convertFloat(textureData);
		
		ArrayList<Short> idxs = ArrayUtils.convertShort(index);
	
		xyz = new GLBuffer<FloatBuffer, Float> (FloatBuffer.class, verts);
	
		uv = new GLBuffer<FloatBuffer, Float> (FloatBuffer.class, uvs);
		
		tangents = new GLBuffer<FloatBuffer, Float> (FloatBuffer.class, verts);
	
		normals = new GLBuffer<FloatBuffer, Float> (FloatBuffer.class, verts);
	
		indices = new GLBuffer<ShortBuffer, Short> (ShortBuffer.class, idxs);
		
		initTextures(gl);
		setShader();
	}


	/**
	 * Loads textureFile into unit 0 and leaves it bound there.
	 */
	protected void initTextures(GL11 gl) {
		
		GLES20.glEnable(GLES20.GL_TEXTURE_2D);             // Enable Texture Mapping
		
		//We want GL_TEXTURE0
		texID = TextureManager.loadTexture(gl, GL11.GL_TEXTURE0, textureFile ,this.context);
		TextureManager.bind(gl, GL11.GL_TEXTURE0, texID);
	
	}
	

	/**
	 * createVBO makes a new GL name on every call, so calling this twice allocates new buffers.
	 */
	public void uploadToGPU(GL11 gl) {
		
		if(isEnabled(ATTRIBUTES.XYZ)) {
			xyz.createVBO(gl);
			xyz.uploadToGPU(gl);
		}
		
		if(isEnabled(ATTRIBUTES.UV)) {
			uv.createVBO(gl);
			uv.uploadToGPU(gl);
		}
		
		if(isEnabled(ATTRIBUTES.INDICES)) {
			indices.createVBO(gl);
			indices.uploadIndicesToGPU(gl);
		}
			
	}
	
	/**
	 * Vertex count is xyz.length / 3. For example, 12 floats draw 4 vertices.
	 */
	public void draw(GL11 gl) {

		bindVBOs(gl);
			
			//Tell the GPU to use this program for draw requests issued until next
			//call to shader.use();
			shader.use();
			
			//Issue a draw call using GL_TRIANGLE_STRIP
 			gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, geometry.xyz.length / 3);
	
		unBindVBOs(gl);
	}
	
	
	
	protected void bindVBOs(GL11 gl) {
		
		/*
		 * first we activate desired properties for the current ui
		 */
		
		//For the current ui enable the position property
		if(isEnabled(ATTRIBUTES.XYZ)) {
			
			// xyz is our vertex buffer object
			// bind it with an opengl call to make it the current one 
			// and then assign it to a property
			xyz.bind(gl);
			
			// Fixed-function path: 3 floats per vertex, tightly packed, offset 0 into the bound
			// VBO.
			if(Engine.EGL_CONTEXT == 1) {
				gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
				gl.glVertexPointer(3, GL11.GL_FLOAT, 0, 0);
			} else if(Engine.EGL_CONTEXT == 2) {
				shader.bindPositionAttribute(xyz);
			}
		}
		
		//For the current ui enable the uv property
		if(isEnabled(ATTRIBUTES.UV)) {
			
			// uv is our texture buffer object and will be used again
			// to bind uv coordinates for textures
			uv.bind(gl);
			
			// 2 floats per texture coordinate, tightly packed, offset 0.
			if(Engine.EGL_CONTEXT == 1) {
				gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
				gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0);
			} else if(Engine.EGL_CONTEXT == 2) {
				shader.bindTextureAttribute(uv);
			}
		}
		
		if(isEnabled(ATTRIBUTES.INDICES)) {
			
			indices.bindIndices(gl);
		}
		
	}
	
	protected void unBindVBOs(GL11 gl) {
		
		if(isEnabled(ATTRIBUTES.XYZ)) {
			xyz.unBind(gl);
			
			gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		}
		
		if(isEnabled(ATTRIBUTES.UV)) {
			uv.unBind(gl);
			
			gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		}
		
		if(isEnabled(ATTRIBUTES.INDICES)) {
			
			indices.unBindIndices(gl);
		}
		
	}
	
	
	protected void enable(int attribute) {
		attributes.enable(attribute);
	}
	
	
	private boolean isEnabled(int attribute){
		return attributes.isEnabled(attribute);
	}
}
