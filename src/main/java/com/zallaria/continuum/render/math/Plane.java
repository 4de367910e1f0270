package com.zallaria.continuum.render.math;

/**
 * Represents a plane in  mathematical  form
 * The plane is defined by a 3D vector [vNormal] 
 * and an offset [D] along that vector
 */
public class Plane {
	public Vector3 vNormal = new Vector3();
	public float D=0;
	
	/**
	 * create a default plane
	 */
	public Plane(){
		vNormal.x = 0f;
		vNormal.y = 0f;
		vNormal.z = 0f;
		D = 0;
	}
	
	/**
	 * 
	 * @param A x value for the normal vector
	 * @param B y value for the normal vector
	 * @param C z value for the normal vector
	 * @param d offset along the normal vector
	 */
	public Plane(float A, float B, float C, float d){
		vNormal.x = A;
		vNormal.y = B;
		vNormal.z = C;
		D = d;
	}
	
	/**
	 * 
	 * @param normal a pointer to a vector storing the normal of the plane
	 * @param point 	a pointer to a vector storing the point on the plane of interest
	 */
	public Plane(Vector3 normal, Vector3 point){
		vNormal.set(normal);
		// D is chosen so that normal·point + D = 0 for the given point. For example, normal
		// (0,0,1) and point (0,0,5) give D = -5.
		D = -Vector3.Dot(normal, point);
	}
	
	/**
	 * Utility Constructor for building a plane from a three points
	 * 
	 * @param a  the first point
	 * @param b  the second point
	 * @param c  the third point
	 * 
	 */
	public Plane(Vector3 a, Vector3 b, Vector3 c){
		Vector3 temp1 = new Vector3();
		Vector3 temp2 = new Vector3();
		Vector3.Subtract(a, b, temp1);
		Vector3.Subtract(c, b, temp2);
		// The normal is (a-b)×(c-b), so swapping a and c flips its sign. Collinear points give a
		// zero normal, which Normalise leaves at zero.
		Vector3.Cross(temp1, temp2, vNormal);
		vNormal.Normalise();
		// D is taken from b after normalising, so CheckPointOnPlane returns true distances for
		// this plane.
		D = -Vector3.Dot(vNormal, b);
	}
	
	/**
	 * Intersects the line through point a with direction b with this plane.
	 * 
	 * @return the intersection point, a copy of a if the line lies in the plane,
	 *         or null if the line is parallel to the plane.
	 */
	public Vector3 intersectsLine(Vector3 a, Vector3 b) {
        Vector3 returnVal = null;
        float num = Vector3.Dot(vNormal, b);
        // This is an exact float test. Lines that are nearly parallel pass it and give very
        // distant points.
        if (num != 0) {
            // This is t = -(n·a + D)/(n·b), the step along b to reach the plane. For example, n
            // (0,0,1), D -5, a at the origin and b (0,0,2) give t = 2.5 and the point (0,0,5).
            num = -(Vector3.Dot(this.vNormal, a) + this.D)/num;
            returnVal = new Vector3();
            // multiply_r returns the shared static vector, so Add must read it before any other
            // multiply_r call.
            Vector3.Add(a, b.multiply_r(num), returnVal);
        } else if ((Vector3.Dot(this.vNormal,a) + this.D) == 0) {
            returnVal = new Vector3(a);
        }
        return returnVal;
    }
	
	/**
	 * The same array is returned on every call, so each call overwrites the previous result.
	 */
	float temp[] = new float[4];
	public float[] getFloat(){
		temp[0] = vNormal.x;
		temp[1] = vNormal.y;
		temp[2] = vNormal.z;
		temp[3] = D;
		return temp;
	}
	
	public void set(float[] a){
		vNormal.x = a[0];
		vNormal.y = a[1];
		vNormal.z = a[2];
		D = a[3];
	}
	
	public void set(float x,float y, float z,float a){
		vNormal.x = x;
		vNormal.y = y;
		vNormal.z = z;
		D = a;
	}
	
	/**
	 * This method normalizes the normal to the plane and also adjusts
	 * the D value accordingly to keep the plane the same.
	 * 
	 */
	public void Normalize(){
		// The length is read before normalising so that D can be scaled by the same factor. With a
		// zero normal, D becomes infinite or NaN.
		float g = vNormal.Magnitude();
		vNormal.Normalise();
		D = D/g;
	}
	
	/**
	 * 
	 * @param vPoint  an input point
	 * @return the signed distance from the 3D point to the plane (if 0, the point lies on the plane)
	 */
	public float CheckPointOnPlane(Vector3 vPoint)
	{
	    // This is a true distance only for a unit normal. Otherwise the result is scaled by the
	    // normal's length.
	    return Vector3.Dot(vPoint,vNormal)+D;
	}
	
	/**
	 * 
	 * @param x  x value of an input point
	 * @param y  y value of an input point
	 * @param z  z value of an input point 
	 * @return the signed distance from the 3D point to the plane (if 0, the point lies on the plane)
	 */
	public float CheckPointOnPlane(float x, float y, float z)
	{
	    return ((x*vNormal.x)+(y*vNormal.y)+(z*vNormal.z))+D;
	}
	
	/**
	 * project a vector onto a plane defined by a normal
	 * @param norm a normal direction
	 * @param h a pointer to a vector that is to be projected onto a plane
	 * @param projection the result of the projection
	 */
	public static void projectVectorOnPlane(Vector3 norm,Vector3 h,Vector3 projection){
		float a=norm.Magnitude();
		Vector3 temp2=new Vector3();
		Vector3.multiply(norm, Vector3.Dot(h,norm)/(a*a), temp2);
		// The result is h minus its component along norm. For example, norm (0,0,2) and h (1,0,3)
		// give a factor of 6/4 = 1.5, so the projection is (1,0,0).
		Vector3.Subtract(h, temp2, projection);
	}
}
