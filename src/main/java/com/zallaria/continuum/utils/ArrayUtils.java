/*
 * Boxes each element of a float or short array into a new ArrayList, keeping the order.
 */
package com.zallaria.continuum.utils;

import java.util.ArrayList;

/** Array utils. Converts arrays to ArrayLists. */
public class ArrayUtils {
	
	public static ArrayList<Float> convertFloat(float[] array ){
		
		ArrayList<Float> list = new ArrayList<Float>();
		// A null array yields an empty list, not null.
		if(array != null){
		  for(float a: array){
			  list.add(a);
		  }
		}
		
		return list;
		
	}
	
	public static ArrayList<Short> convertShort(short[] array ){
		
		ArrayList<Short> list = new ArrayList<Short>();
		if(array != null){
		  for(short a: array){
			  list.add(a);
		  }
		}
		
		return list;
		
	}
	

}
