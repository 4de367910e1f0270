/*
 * Plain JUnit checks of Plane and Vector3 arithmetic against hand-worked numbers, with no
 * Robolectric runner. assertVector compares through isEqual and puts the vector's text in the
 * failure message.
 */
package com.zallaria.continuum.render.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaneTest {

	private static void assertVector(float x, float y, float z, Vector3 v) {
		assertTrue(v.toString(), v.isEqual(new Vector3(x, y, z)));
	}

	@Test
	public void planeFromThreePointsGivesSignedDistances() {
		// (1,0,5), (0,0,5) and (0,1,5) lie in z = 5, which gives normal (0,0,1) and D = -5.
		// CheckPointOnPlane then returns z - 5: 2 for z = 7, and -5 at the origin.
		Plane plane = new Plane(new Vector3(1, 0, 5), new Vector3(0, 0, 5), new Vector3(0, 1, 5));
		assertVector(0, 0, 1, plane.vNormal);
		assertEquals(-5, plane.D, 0);
		assertEquals(2, plane.CheckPointOnPlane(new Vector3(3, 3, 7)), 0);
		assertEquals(-5, plane.CheckPointOnPlane(0, 0, 0), 0);
	}

	@Test
	public void normalizeKeepsAPlaneFromANormalAndAPoint() {
		Plane plane = new Plane(new Vector3(0, 0, 2), new Vector3(0, 0, 5));
		// From normal (0,0,2) and point (0,0,5), D = -(2·5) = -10; Normalize divides both by the
		// normal's length, 2.
		assertEquals(-10, plane.D, 0);
		plane.Normalize();
		assertVector(0, 0, 1, plane.vNormal);
		assertEquals(-5, plane.D, 0);
	}

	@Test
	public void lineIntersectionPointParallelAndInPlane() {
		Plane plane = new Plane(new Vector3(0, 0, 1), new Vector3(0, 0, 5));
		assertVector(0, 0, 5, plane.intersectsLine(new Vector3(), new Vector3(0, 0, 2)));
		// A line along x from the origin never meets z = 5, so null comes back; a line lying in
		// the plane returns a copy of its start point.
		assertNull(plane.intersectsLine(new Vector3(), new Vector3(1, 0, 0)));

		Vector3 inPlane = new Vector3(1, 1, 5);
		Vector3 copy = plane.intersectsLine(inPlane, new Vector3(1, 0, 0));
		assertVector(1, 1, 5, copy);
		assertNotSame(inPlane, copy);
	}

	@Test
	public void projectionOntoAPlaneLeavesTheNormalAlone() {
		Vector3 norm = new Vector3(0, 0, 2);
		Vector3 projection = new Vector3();
		// (1,0,3) loses its part along the normal, 6/4·(0,0,2) = (0,0,3), which leaves (1,0,0) in
		// the plane.
		Plane.projectVectorOnPlane(norm, new Vector3(1, 0, 3), projection);
		assertVector(1, 0, 0, projection);
		assertVector(0, 0, 2, norm);
	}

	@Test
	public void crossAndNormaliseOfAZeroVector() {
		Vector3 cross = new Vector3();
		Vector3.Cross(new Vector3(1, 0, 0), new Vector3(0, 1, 0), cross);
		assertVector(0, 0, 1, cross);

		Vector3 zero = new Vector3();
		zero.Normalise();
		// A zero vector stays zero rather than dividing by its zero length.
		assertVector(0, 0, 0, zero);
	}
}
