/*
 * Per-object on/off switches indexed by ATTRIBUTES constants. All start false, and an index
 * outside 0 to 4 throws.
 */
package com.zallaria.continuum.render.base;

public class AttributesMgr {

	private final int numAttribs = ATTRIBUTES.TOTAL;
	
	protected boolean [] flags = new boolean[numAttribs];
	
	public AttributesMgr() {
		
	}
	
	public void enable(int attribute){
		flags[attribute] = true;
	}
	
	public boolean isEnabled(int attribute){
		return flags[attribute];
	}
	
}
