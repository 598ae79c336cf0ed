// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad;

import android.app.Activity;

/** Interstitial stand-in: never loaded, so nothing is shown and the listener is never called. */
public class InterstitialAdManager {
	public interface OnInterstitialAdsClosedListener {
		void onInterstitialAdsClosed();
	}

	private OnInterstitialAdsClosedListener listener;

	public InterstitialAdManager(Activity activity, String adUnitId) {
	}

	public void setOnInterstitialAdsClosedListener(OnInterstitialAdsClosedListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void showInterstitialAds(boolean appRunning) {
	}

	public void reloadPomCoongAd() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
