package com.zallaria.continuum;

import android.app.Activity;
import android.os.Bundle;

import com.zallaria.continuum.view.GLView;

/** The app's start: shows the GLView and hands it the Activity's pause and resume. */
public class MainActivity extends Activity {

	private GLView glView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLView(this);
		setContentView(glView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}
	
}
