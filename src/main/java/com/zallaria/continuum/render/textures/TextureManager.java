/*
 * Loads asset images into OpenGL textures and returns their ids. For a 2D texture, loadTexture
 * looks up the file extension with TextureUtils, decodes the asset with getBitmap, uploads it with
 * TextureUtils.createTexture, and caches the id by name in a static map. Cube maps are built
 * without caching from six face files, each either ETC1 compressed data or a decoded bitmap. bind
 * makes an id current on a unit for drawing.
 */
package com.zallaria.continuum.render.textures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.zallaria.continuum.utils.TextureUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager {

	/**
	 * Maps an asset name without its extension to a texture id; entries stay until clearAll.
	 */
	private static HashMap<String,Integer> textureMap = new HashMap<String, Integer>();
	
	public static void clearAll(){
		textureMap.clear();
	}
	
	public static void bind(GL10 gl,int stage,int texID){
		gl.glActiveTexture(stage);
		gl.glBindTexture(GLES20.GL_TEXTURE_2D, texID);
	}
	
	public static int loadTexture(GL10 gl,int stage,String textureName,Context context){
		
		// A cached name returns its first id, even when a different stage or gl is passed.
		if(textureMap.get(textureName) != null){
			return textureMap.get(textureName);
		}else{
			
			Bitmap bitmap = getBitmap(textureName + TextureUtils.getTextureFileExtension(context, textureName),context);
			int textureID = TextureUtils.createTexture(gl, stage, bitmap);
			textureMap.put(textureName, textureID);
			// The pixels are already on the GPU, so the decoded bitmap is released at once.
			bitmap.recycle();
			
			return textureID;
		}
	}
	
	/**
	 * naming 2 builds "folder/skyX+.png"; any other value builds "folder/sky_posx.png". Faces load
	 * in the order of faceTargets.
	 */
	public static int loadCubeMapTexture(GL10 gl,int stage,String folder,String textureName,String textureformat,Context context,int naming){
		
		gl.glActiveTexture(stage);
	    int[] textures = new int[1];
	    gl.glGenTextures(1, textures, 0);
	    // The filter calls below act on whichever cube map is bound, so they must follow this
	    // bind.
	    gl.glBindTexture(GLES20.GL_TEXTURE_CUBE_MAP, textures[0]);

	   
	    
	    String faceNames[] ={"posx","negx","posy","negy","posz","negz"};
	    String axisFaceNames[] ={"X+","X-","Y+","Y-","Z+","Z-"};
	    int faceTargets[] = new int[]{
	    		GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_X,
	    		GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_X,
	    		GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_Y,
	    		GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_Y,
	    		GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_Z,
	    		GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_Z
	    };
	    
	    GLES20.glTexParameteri(GLES20.GL_TEXTURE_CUBE_MAP, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
	    GLES20.glTexParameteri(GLES20.GL_TEXTURE_CUBE_MAP, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
	    
	    
	    if(naming == 2){
	    	faceNames = axisFaceNames;
	    }
	    for(int i = 0 ; i < 6 ; i++){
	    String filename = folder + "/"+ textureName + "_" + faceNames[i] + "." +textureformat; 
	    
	    if(naming == 2){
	    	 filename = folder + "/"+ textureName + faceNames[i] + "." +textureformat; 
	    }
	    
		    // The check ignores case, so a format of "PKM" also goes through loadEtcTexture; any
		    // other format is decoded as a bitmap.
		    if(textureformat.equalsIgnoreCase("pkm")){
		    	loadEtcTexture(context, filename, faceTargets[i]);	
		    }else{
			    Bitmap bitmap = getBitmap(filename,context);
			    GLUtils.texImage2D(faceTargets[i], 0, bitmap, 0);
			    bitmap.recycle();
		    }
	    }
		
		return textures[0];
	
		
		
	}
	

	
	private static void loadEtcTexture(Context context,String name,int type){
		
		
		 try {
			 
			 InputStream in = context.getAssets().open(name);
	    	 ETC1Util.ETC1Texture etcTexture = ETC1Util.createTexture(in);
	         ByteBuffer etcBuffer = etcTexture.getData();
	         // The buffer's whole capacity is passed as the compressed data size.
	         GLES20.glCompressedTexImage2D(type, 0, ETC1.ETC1_RGB8_OES, etcTexture.getWidth(), etcTexture.getHeight(), 0, etcBuffer.capacity(), etcBuffer);
	         in.close();
	     
	            
		    } catch (Exception e) {
		      // Open, read or upload errors are printed and swallowed, so this face is left
		      // without an image.
		      e.printStackTrace();
		    }
		
		
		
	}
	
	
	private static Bitmap getBitmap(String name,Context context){
		
		Bitmap bitmap = null;
		try{
			
			InputStream is = context.getAssets().open(name);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// Keeps the image at its stored pixel size rather than scaling it for screen density;
			// any failure leaves null as the result.
			options.inScaled = false;
			bitmap = BitmapFactory.decodeStream(is,null,options);
			is.close();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}

	
	
}
