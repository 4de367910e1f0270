/*
 * Plain holder for the framebuffer, colour texture, depth renderbuffer and texture unit set by
 * createFrameBuffer.
 */
package com.zallaria.continuum.render.framebuffer;

public class FrameBuffer {

	int activeTexture;
	int id;
	int quadTex;
	int rbo;
	
}
