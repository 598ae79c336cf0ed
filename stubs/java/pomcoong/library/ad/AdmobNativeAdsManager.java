// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Native-ad stand-in: every load reports an error; the holder stays empty. */
public class AdmobNativeAdsManager {
	public static final int ERROR_CODE_NO_FILL = 3;

	public interface OnAdLoadedDelegate {
		void onAdmobNativeAdLoaded(UnifiedNativeAd ad);
	}

	public interface OnAdErrorDelegate {
		void onAdmobNativeAdError(int errorCode);
	}

	private OnAdLoadedDelegate loadedDelegate;
	private OnAdErrorDelegate errorDelegate;

	public AdmobNativeAdsManager(Activity activity, String adUnitId, FrameLayout holder, int margin) {
	}

	public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
		loadedDelegate = delegate;
	}

	public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
		errorDelegate = delegate;
	}

	public void loadAd() {
		if (errorDelegate != null) {
			errorDelegate.onAdmobNativeAdError(ERROR_CODE_NO_FILL);
		}
	}

	public void show() {
	}
}
