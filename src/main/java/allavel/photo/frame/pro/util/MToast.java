/*
 * Holds a Context and a message until show(), which builds and displays a short Toast on each
 * call.
 */
package allavel.photo.frame.pro.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class MToast {
	private Context mContext;
	private String mMessage;

	public MToast(Context context, String message) {
		mContext = context;
		mMessage = message;
	}

	public void show() {
		Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
	}
}
