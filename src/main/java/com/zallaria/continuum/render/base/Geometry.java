/*
 * Holds raw per-vertex float arrays and a short index array. Each is null until a caller assigns
 * it, and the getters return the arrays themselves.
 */
package com.zallaria.continuum.render.base;

public class Geometry {

	
	public float [] xyz;
	public float [] uv;
	public float [] normal;
	public float [] tan;
	
	public short [] indices;
	
	float[] getPositionData() {
		return xyz;
	}
	
	float[] getTextureData() {
		return uv;
	}
	
	float[] getNormalData() {
		return normal;
	}
	
	short[] getIndices() {
		return indices;
	}
	
	public Geometry() {
		
	}
	

	
	
}
