/*
 * Packs a list of boxed Float or Short values into a direct, native-order NIO buffer, then moves
 * it into one GL buffer object. The constructor fills and rewinds the buffer. createVBO must run
 * before uploadToGPU or uploadIndicesToGPU, because both bind vbo, which stays 0 until then.
 * Vertex data uses uploadToGPU, bind and unBind on GL_ARRAY_BUFFER. Index data uses the Indices
 * variants on GL_ELEMENT_ARRAY_BUFFER.
 */
package com.zallaria.continuum.render.base;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

public class GLBuffer<T extends Buffer, A> {

	private final int BYTES_PER_FLOAT = 4;
	private final int BYTES_PER_SHORT = 2;
	
	private final Class<T> clz;

	
	public int vbo;
	
	/**
	 * Byte count passed to glBufferData: the number of values times 4 for floats or 2 for shorts.
	 */
	public int byteLength;
	
	public T byteBuffer;
	
	@SuppressWarnings("unchecked")
	public GLBuffer(Class<T> clz, ArrayList<A> vertices) {
		this.clz = clz;
		allocate(vertices);
	}

	

	/**
	 * Example: 12 floats give byteLength 48, and 6 shorts give 12. A null element throws when
	 * unboxed.
	 */
	@SuppressWarnings("unchecked")
	public void allocate(ArrayList<A> vertices) {
		
		ByteBuffer bb; 
		if(clz == FloatBuffer.class) {
			
			// (# of coordinate values * 4 bytes per float)
			byteLength = vertices.size() * BYTES_PER_FLOAT;
			bb = ByteBuffer.allocateDirect(byteLength);
			// Native order lets GL read the values as the platform's own floats without byte
			// swapping.
			bb.order(ByteOrder.nativeOrder());
			byteBuffer = (T) bb.asFloatBuffer();
			for (A vertex : vertices) {
				((FloatBuffer) byteBuffer).put((Float) vertex);
			}
			
		} else if(clz == ShortBuffer.class) {
			
			// (# of coordinate values * 2 bytes per short)
			byteLength = vertices.size() * BYTES_PER_SHORT;
			bb = ByteBuffer.allocateDirect(byteLength);
			bb.order(ByteOrder.nativeOrder());
			byteBuffer = (T) bb.asShortBuffer();
			for (A vertex : vertices) {
				((ShortBuffer) byteBuffer).put((Short) vertex);
			}
		}
		
		
		
		// The puts leave the position at the end, so it is rewound for glBufferData to read from
		// the first value.
		byteBuffer.position(0);
	}

	
	
	public void createVBO(GL11 gl) {
		int buffers[] = new int[1];
		gl.glGenBuffers(1, buffers, 0);
		this.vbo = buffers[0];
	}
	
	public void uploadToGPU(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, vbo);
		gl.glBufferData(GL11.GL_ARRAY_BUFFER,byteLength,byteBuffer,GL11.GL_STATIC_DRAW);
	}
	
	
	public void uploadIndicesToGPU(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, vbo);
		gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER,byteLength,byteBuffer,GL11.GL_STATIC_DRAW);
	}
	
	
	public void bind(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, vbo);
	}
	
	public void unBind(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
	}
		
	
	public void bindIndices(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, vbo);
	}
	
	public void unBindIndices(GL11 gl) {
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
	}
	
}
