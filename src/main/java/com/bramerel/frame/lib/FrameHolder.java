/*
 * Resolves frame indexes to drawables of the R class imported from another package, so the entries
 * are that library's resources rather than the app's own R.
 */
package com.bramerel.frame.lib;

import com.example.photo_frame_halloween_edition_lib.R;

/**
 * Holds only a static table; its 40 entries match the 40-item frame grid that ChooserTest expects.
 */
public class FrameHolder {

	/**
	 * The frames frame00 to frame39, in that order.
	 */
	public static int[] ListFrame = new int[]{
		R.drawable.frame00, R.drawable.frame01, R.drawable.frame02, R.drawable.frame03,
		R.drawable.frame04, R.drawable.frame05, R.drawable.frame06, R.drawable.frame07,
		R.drawable.frame08, R.drawable.frame09, R.drawable.frame10, R.drawable.frame11,
		R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
		R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19,
		R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23,
		R.drawable.frame24, R.drawable.frame25, R.drawable.frame26, R.drawable.frame27,
		R.drawable.frame28, R.drawable.frame29, R.drawable.frame30, R.drawable.frame31,
		R.drawable.frame32, R.drawable.frame33, R.drawable.frame34, R.drawable.frame35,
		R.drawable.frame36, R.drawable.frame37, R.drawable.frame38, R.drawable.frame39
	};
}
