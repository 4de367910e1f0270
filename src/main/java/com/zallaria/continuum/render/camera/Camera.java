/*
 * Keeps a perspective projection and a look-at view matrix, and caches their product as the MVP.
 * setProjection must run first, because matProjection starts all zeros. After that, updateEye and
 * doRotationStep recompute the view and the MVP. The eye circles the origin in the XZ plane at
 * eyeDistance.
 */
package com.zallaria.continuum.render.camera;

import android.opengl.Matrix;

import com.zallaria.continuum.render.math.Vector3;

public class Camera {

	final float FOV = 70f;
	final float NEAR = 1;
	final float FAR = 400;
	float angle = 84f;

	final float step = 0.001f;
	
	public float eyeDistance = 16f;
	
	float[] matProjection = new float[16];

	float[] matModelView = new float[16];

	float[] matMVP = new float[16];

	Vector3 vLookAt = new Vector3(0, 0, 0);
	Vector3 vUp = new Vector3(0, 1, 0);
	/**
	 * Built when the fields are initialised, so the first eye sits at (0, 0, 16). Later changes to
	 * eyeDistance take effect only through doRotationStep.
	 */
	Vector3 vEye = new Vector3(0, 0, eyeDistance);
	
	public Camera() {
		Matrix.setLookAtM(matModelView, 0, vEye.x, vEye.y, vEye.z, vLookAt.x , vLookAt.y, vLookAt.z , vUp.x, vUp.y, vUp.z);
	}
	
	public void setProjection(float width, float height) {
		
		Matrix.perspectiveM(matProjection, 0, FOV, width / height, NEAR, FAR);

		Matrix.multiplyMM(matMVP, 0, matProjection, 0, matModelView, 0);

	}
	
	public void doRotationStep() {
	     // angle is in radians, so each 0.001 step turns the eye about 0.057 degrees.
	     angle += step;
	
	     //the cosinus represent X
	     // the sinus represents Z moving around the cirlce
	     // the Y does not move around if declared constant
	     updateEye(eyeDistance * (float) Math.cos(angle), 0, eyeDistance * (float) Math.sin(angle));
	}

	public void updateEye(float x, float y, float z) {
		
		this.vEye.x = x;
		this.vEye.y = y;
		this.vEye.z = z;
		
		
		Matrix.setLookAtM(matModelView, 0, vEye.x, vEye.y, vEye.z, vLookAt.x , vLookAt.y, vLookAt.z , vUp.x, vUp.y, vUp.z);
		
		Matrix.multiplyMM(matMVP, 0, matProjection, 0, matModelView, 0);
	}
	
	
	public float[] getMatrixMVP(){
		return matMVP;
	}

}
