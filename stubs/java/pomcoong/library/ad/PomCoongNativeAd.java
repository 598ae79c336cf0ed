// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import pomcoong.library.ad.model.PomCoongAppModel;

/** Native-ad stand-in: every load reports an error; the holder stays empty. */
public class PomCoongNativeAd {
	public static final int ERROR_CODE_NO_FILL = 3;

	public interface OnAdLoadedDelegate {
		void onPomCoongNativeAdLoaded(PomCoongAppModel model);
	}

	public interface OnAdErrorDelegate {
		void onPomCoongNativeAdError(int errorCode);
	}

	private OnAdLoadedDelegate loadedDelegate;
	private OnAdErrorDelegate errorDelegate;

	public PomCoongNativeAd(Activity activity, FrameLayout holder, int margin) {
	}

	public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
		loadedDelegate = delegate;
	}

	public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
		errorDelegate = delegate;
	}

	public void loadAd() {
		if (errorDelegate != null) {
			errorDelegate.onPomCoongNativeAdError(ERROR_CODE_NO_FILL);
		}
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
