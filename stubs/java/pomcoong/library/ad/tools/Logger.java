// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad.tools;

import android.util.Log;

public class Logger {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
