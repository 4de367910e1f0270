/*
 * Holds a two-component (u, v) float vector, with in-place scaling and static add and scale
 * helpers that write into a caller-supplied result.
 */
package com.zallaria.continuum.render.math;

public class Vector2 {
	public float u,v;
	
	public Vector2 multiply(float value){
		u *= value;
		v *= value;
		return this;
	}
	
	public static void Add(Vector2 a,Vector2 b,Vector2 sum){
		sum.u = a.u + b.u;
		sum.v = a.v + b.v;
	}
	
	public static void multiply(Vector2 vInV,float a,Vector2 result){
		result.u = vInV.u * a;
		result.v = vInV.v * a;
	}
}
