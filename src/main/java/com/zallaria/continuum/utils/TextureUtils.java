/*
 * Uploads bitmaps and raw pixel bytes as OpenGL 2D textures, and finds asset file extensions. Both
 * uploadGLTextureMipMaps overloads set filtering and repeat wrapping on the given id, then upload
 * ever smaller levels down to 1x1; the byte overload first packs its data with createBitmap.
 * createTexture instead generates a new id and uploads a single level.
 */
package com.zallaria.continuum.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class TextureUtils {

	public static void uploadGLTextureMipMaps(GL10 gl, Bitmap bitmap,int textureId, int minification_mode,boolean recycle) {
		
		gl.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,minification_mode);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);

		
		
		int level = 0;
		// A copy, so the loop below never recycles the caller's bitmap as its first level.
		Bitmap mutable = bitmap.copy(bitmap.getConfig(), true);
		int height = mutable.getHeight();
		int width = mutable.getWidth();
		Bitmap currentBitmap = mutable;
		Bitmap old;
		// Upload each mip level, halving the size until 1x1
		while (true) {
			// For example, a 5x3 image uploads level 0 at 5x3, level 1 at 2x1 and level 2 at 1x1,
			// with the last height clamped up from 0.
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, level, currentBitmap, 0);
			if (height == 1 && width == 1)
				break;
			level++;
			width >>= 1;
			height >>= 1;
			if (width < 1)
				width = 1;
			if (height < 1)
				height = 1;
			old = currentBitmap;
			currentBitmap = Bitmap.createScaledBitmap(currentBitmap, width,
					height, true);
			// Each level is scaled from the one before, so the previous bitmap is freed only after
			// scaling; the final level is freed after the loop.
			old.recycle();
		}
		currentBitmap.recycle();
		
		if(recycle){
			bitmap.recycle();
		}

	}
	
	public static void uploadGLTextureMipMaps(GL10 gl, byte [] data,int w,int h,int textureId,int minification_mode){
		
		// Unlike the bitmap overload, this one always switches to unit 0 before binding.
		gl.glActiveTexture(GLES20.GL_TEXTURE0);
		gl.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,minification_mode);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
		gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);

		int level = 0;
		Bitmap mutable = createBitmap(data, w, h);
		int height = mutable.getHeight();
		int width = mutable.getWidth();
		Bitmap currentBitmap = mutable;
		Bitmap old;
		// Upload each mip level, halving the size until 1x1
		while (true) {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, level, currentBitmap, 0);
			if (height == 1 && width == 1)
				break;
			level++;
			width >>= 1;
			height >>= 1;
			if (width < 1)
				width = 1;
			if (height < 1)
				height = 1;
			old = currentBitmap;
			currentBitmap = Bitmap.createScaledBitmap(currentBitmap, width,
					height, true);
			old.recycle();
		}
		currentBitmap.recycle();
		
	}
	
	public static int createTexture(GL10 gl,int textureStage,Bitmap bitmap){
		
        gl.glActiveTexture(textureStage);
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        // Linear filtering with no mipmaps; only level 0 is uploaded, and recycling the bitmap is
        // left to the caller.
        gl.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		
		return textures[0];
		
	}
	
	
	public static Bitmap createBitmap( byte[] data,int width, int height) {

		int pixel_size = 4;
		// data must hold at least 4 bytes for each of the width times height pixels.
		int[] pixels = new int[width * height];

		// Pack 4-byte RGBx input into opaque ARGB pixels
		for (int i = 0, k = 0; i < pixels.length; i++, k += pixel_size) {

			// For example, bytes 10, 20 and 30 give 0xFF0A141E; the fourth byte is ignored and
			// alpha is always opaque.
			pixels[i] = 255 << 24 | (data[k] & 255) << 16 | (data[k + 1] & 255)
					<< 8 | (data[k + 2] & 255) << 0;

		}

		
		// An RGB_565 bitmap stores each pixel in 16 bits, so setPixels reduces the precision of
		// the packed 8-bit channels.
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.RGB_565);
		
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}
	
	public static String getTextureFileExtension(Context context,String file){
		
		  final AssetManager mgr = context.getAssets();
		  String filename = file;
		  
	      try {
				String[] list;
				String folder = "";
				int pos = file.lastIndexOf('/');
				if(pos != -1){
					// For example, "textures/black_button" lists the folder "textures" and
					// searches for "black_button"; a name with no slash lists the asset root.
					folder = file.substring(0, pos);
					filename = file.substring(pos + 1,file.length());
				}
				list = mgr.list(folder);
				for(int j = 0 ; j < list.length ; j++){
					int index = list[j].indexOf(filename);
					if(index != -1){
						// The first listed entry that contains the name wins, and the text after
						// the name is returned, so "black_button.png" gives ".png".
						return list[j].substring(index + filename.length() ,  list[j].length());
					}
				}
		  } catch (IOException e) {
		    e.printStackTrace();
		  }
			// Reached when no entry matches or the listing fails.
			return null;
	}
}
