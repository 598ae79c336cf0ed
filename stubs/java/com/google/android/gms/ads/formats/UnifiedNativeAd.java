// Stand-in for Google's native-ad type (play-services-ads is not served here): never instantiated.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
