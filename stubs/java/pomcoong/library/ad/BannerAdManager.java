// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** Banner stand-in: the holders stay empty. */
public class BannerAdManager {
	public BannerAdManager(Activity activity, String adUnitId, ViewGroup admobHolder, ViewGroup pomCoongHolder) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
