/*
 * Fixed slot numbers 0 to 4 for kinds of vertex data; TOTAL sizes AttributesMgr's flag array.
 */
package com.zallaria.continuum.render.base;

public class ATTRIBUTES {

	public static final int XYZ = 0;

	public static final int UV = 1;

	public static final int NORMAL = 2;

	public static final int TANGENT = 3;

	public static final int INDICES = 4;

	public static final int TOTAL = 5;

}
