package allavel.photo.frame.pro.util;

import android.util.Log;

/**
 * Writes to android.util.Log; a class tag is its simple name.
 */
public class Logger {

	public static void e(Class<?> cls, String message) {
		e(cls.getSimpleName(), message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void d(Class<?> cls, String message) {
		Log.d(cls.getSimpleName(), String.valueOf(message));
	}
}
