// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad.tools;

public class PomCoongAdConfig {
	/** Path of the promoted-app list on the common API. */
	public static String urlAds = "/apps";
}
