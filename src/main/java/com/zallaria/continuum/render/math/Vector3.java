/*
 * Holds a mutable three-component float vector and the arithmetic on it that the plane code and
 * other callers build on. Static helpers write into a caller-supplied output vector, while
 * instance methods change this vector and return it for chaining. Two methods return shared
 * buffers instead of new objects, so their results must be used or copied before the next call.
 */
package com.zallaria.continuum.render.math;

public class Vector3 {
	/**
	 * Shared by every instance through multiply_r, so each call overwrites what earlier calls
	 * returned; for example, the plane intersection passes it straight into Add before anything
	 * else can touch it.
	 */
	static Vector3 result = new Vector3();
	
	public float x=0,y=0,z=0;
	
	public Vector3(){
		x=0f;
		y=0f;
		z=0f;
	}
	
	public Vector3(Vector3 a){
		x = a.x;
		y = a.y;
		z = a.z;
	}
	
	public Vector3(float x,float y,float z){
		this.x=x;
		this.y=y;
		this.z=z;
	}
	
	public void setFrom(Vector3 a){
		x=a.x;
		y=a.y;
		z=a.z;
	}
	
	public boolean isEqual(Vector3 a){
		// Components are compared exactly, so (0.1+0.2, 0, 0) and (0.3, 0, 0) are not equal.
		if(x!=a.x) return false;
		if(y!=a.y) return false;
		if(z!=a.z) return false;
		return true;
	}
	
	@Override
	public String toString(){
		return x+", "+y+", "+z;
	}
	
	/**
	 * Writes v1 × v2 into v3 using the right-hand rule, e.g. (1,0,0) × (0,1,0) gives (0,0,1); v3
	 * should not be v1 or v2, since x is overwritten before y and z read it.
	 */
	public static void Cross(Vector3 v1,Vector3 v2,Vector3 v3){
		v3.x = ((v1.y)*(v2.z))-((v1.z)*(v2.y));
		v3.y = ((v1.z)*(v2.x))-((v1.x)*(v2.z));
		v3.z = ((v1.x)*(v2.y))-((v1.y)*(v2.x));
	}
	
	public static float Dot(Vector3 v1,Vector3 v2){
		return (v1.x*v2.x + v1.y*v2.y + v1.z*v2.z);
	}
	
	public static void Add(Vector3 v1,Vector3 v2,Vector3 v3){
	    v3.x = v1.x + v2.x;
	    v3.y = v1.y + v2.y;
	    v3.z = v1.z + v2.z;
	}
	
	public static void Subtract(Vector3 v1,Vector3 v2,Vector3 v3){
	    v3.x = v1.x - v2.x;
	    v3.y = v1.y - v2.y;
	    v3.z = v1.z - v2.z;
	}
	
	
	public Vector3 Subtract(Vector3 v){
		x-=v.x;
	    y-=v.y;
	    z-=v.z;
		return this;
	}
	
	public Vector3 Add(Vector3 v){
	    x+=v.x;
	    y+=v.y;
	    z+=v.z;
		return this;
	}
	
	public float Magnitude(){
	    return (float) Math.sqrt( (x*x) + (y*y) + (z*z) );
	}
	
	public void Normalise(){
	    float magnitude = Magnitude();// get length of the vector
	    // A zero vector is left as (0,0,0) rather than divided by zero.
	    if(magnitude!=0){
	    x /= magnitude; // normalize the x component
	    y /= magnitude; // normalize the y component
	    z /= magnitude; // normalize the z component
	    }
	}
	
	public Vector3 multiply(float i){
		x*=i;
		y*=i;
		z*=i;
		return this;
	}
	
	/**
	 * Leaves this vector unchanged and returns the shared static result rather than a new vector.
	 */
	public Vector3 multiply_r(float i){
		result.x = this.x*i;
		result.y = this.y*i;
		result.z = this.z*i;
		return result;
	}
	
	public static void multiply(Vector3 vInV,float a,Vector3 result){
		result.x = vInV.x * a;
		result.y = vInV.y * a;
		result.z = vInV.z * a;
	}
	
	/**
	 * Divides by the fourth component to leave homogeneous form, e.g. {2, 4, 6, 2} becomes (1, 2,
	 * 3); a zero w gives infinities or NaN.
	 */
	public void setFloatHomogenous(float[] a){
		x = a[0]/a[3];
		y = a[1]/a[3];
		z = a[2]/a[3];
	}
	
	public void set(float a,float b,float c){
		x = a;
		y = b;
		z = c;
	}
	
	public Vector3 set(Vector3 a){
		x=a.x;
		y=a.y;
		z=a.z;
		return this;
	}
	
	public void setFloat(float a[]){
		x=a[0];
		y=a[1];
		z=a[2];
	}
	
	/**
	 * Reused on each getFloat call for this instance, which always writes w as 1 so the array can
	 * be used as a homogeneous point.
	 */
	float[] temp = new float[4];
	public float[] getFloat(){
		temp[0] = x;
		temp[1] = y;
		temp[2] = z;
		temp[3] = 1.0f;
		return temp;
	}
}
