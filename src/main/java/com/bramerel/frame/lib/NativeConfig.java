/*
 * Holds fixed names for the storage folders, a store number kept as a string, and an ordered array
 * of string resource ids.
 */
package com.bramerel.frame.lib;

import com.example.photo_frame_halloween_edition_lib.R;

public class NativeConfig {
	
	public static final String FOLDER_NAME = "Colorful Grid Photo Collage";
	
	public static final String FOLDER_ROOT = "Photo_Frame_Pro";
	public static final String FOLDER_TEMP = "Photo_Frame_Capture";
	public static final String STORE_NUMBER ="2";
	
	/**
	 * The entries are resource ids, not text, so each must be resolved through resources in this
	 * order; some ids repeat.
	 */
	public static int[] urlGetFrameByPosition = new int[]{
		R.string.c,
		R.string.h,
		R.string.a,
		R.string.r,
		
		R.string.m,
		R.string.dash,
		R.string.g,
		R.string.r,
		
		R.string.i,
		R.string.d,
		R.string.dash,
		R.string.p,
		
		R.string.h,
		R.string.o,
		R.string.t,
		R.string.o
	};

}
