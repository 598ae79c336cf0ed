/*
 * Gives the gallery grid's column count, fixed at 3 whatever Context is passed in.
 */
package allavel.photo.frame.pro.util;

import android.content.Context;

/**
 * Display preferences of the gallery.
 */
public class PrefManager {
	private static final int NO_OF_GRID_COLUMNS = 3;

	private Context mContext;

	public PrefManager(Context context) {
		mContext = context;
	}

	public int getNoOfGridColumns() {
		return NO_OF_GRID_COLUMNS;
	}
}
