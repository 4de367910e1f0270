/*
 * Saves and reads the chosen skybox as the string under key "texture" in the private
 * shared-preferences file com.zallaria.continuum.
 */
package com.zallaria.continuum.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Simple shared preferences. */
public class Preferences {
	
	public final static String key = "texture";

	public static void saveSkybox(Context context,String file) {

		SharedPreferences prefs = context.getSharedPreferences("com.zallaria.continuum", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, file);
		// apply updates the in-memory value at once and writes to disk in the background, so a
		// following getSkybox already sees the new value.
		edit.apply();
		
	}
	
	/**
	 * Returns defaultValue until a value has been saved.
	 */
	public static String getSkybox(Context context,String defaultValue) {

		SharedPreferences prefs = context.getSharedPreferences("com.zallaria.continuum", Context.MODE_PRIVATE);
		
		return prefs.getString(key, defaultValue);
		
	}

	
}
