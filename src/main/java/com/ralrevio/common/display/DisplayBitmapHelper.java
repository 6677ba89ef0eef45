/*
 * Loads bitmaps through BitmapFactory, writes them as PNG files and scales them with a Matrix,
 * logging each load and save.
 */
package com.ralrevio.common.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ralrevio.common.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Provides wrapper functions to load, save and resize Bitmap files.
 */
public class DisplayBitmapHelper {
	private static final String TAG = "DisplayBitmapHelper";
	private static final Logger L = new Logger(TAG);
	
	public static Bitmap load(File file) {
		return load(file.getAbsolutePath());
	}
	
	public static Bitmap load(String filename) {
		L.d("load", filename);
		// decodeFile returns null when the file is missing or cannot be decoded, so callers must
		// check the result.
		return BitmapFactory.decodeFile(filename);
	}
	
	public static boolean save(Bitmap bitmap, File file) {
		L.d("save", file);
		// Never overwrites: an existing file is logged and false is returned.
		if (!file.exists()) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				// Returns true once compress has run; PNG is lossless, so the quality argument has
				// no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				return true;
			} catch (FileNotFoundException e) {
				L.e("save", e.getMessage());
				e.printStackTrace();
				// When the stream cannot be opened, any partial file is removed, and a failed
				// delete is only logged.
				if (!file.delete())
					L.e("save delete FAILED", file);
			} finally {
				// The stream is closed on every path, including after the return inside try.
				try {
					if (out != null)
						out.close();
				} catch (IOException e) {
					L.e("save", e.getMessage());
					e.printStackTrace();
				}
			}
		} else {
			L.e("save cannot save, file exists", file);
		}
		return false;
	}
	
	public static Bitmap resize(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Separate x and y factors let the aspect ratio follow the requested size: 200x100 to
		// 100x100 scales by 0.5 and 1.0. Passing filter=false skips bilinear smoothing.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
}
