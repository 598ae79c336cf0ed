package allavel.photo.frame.pro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import allavel.photo.frame.lib.R;

/**
 * Server settings and the app's small stored state, all kept in one SharedPreferences file.
 */
public class MConfig {
	public static final String urlVideoCreator = "/video_creator";
	public static final String urlPackage = "/package";

	private static final String PREF_NAME = "photo_frame_config";
	private static final String KEY_PACKAGE = "olala_package";
	private static final String KEY_VOTE_APP_MODE = "vote_app_mode";
	private static final String KEY_FIRST_TIME_EDITER = "first_time_editer";
	private static final String KEY_VIDEO_CREATOR_JSON = "video_creator_json";
	private static final String KEY_CAMERA_ACTIVED = "camera_actived";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getCommonApiUrl(Context context, String path) {
		return context.getString(R.string.common_api_url) + path;
	}

	/**
	 * The photo frame setting followed by the values of the ids' string resources, in order.
	 */
	public static String getPhotoFrameApiUrl(Context context, int[] ids) {
		StringBuilder url = new StringBuilder(context.getString(R.string.photo_frame_api_url));
		for (int id : ids) {
			url.append(context.getString(id));
		}
		return url.toString();
	}

	/**
	 * True when no Context is given (local work needs no network); otherwise whether the first
	 * Context sees a connected network.
	 */
	public static boolean getConnectionStatus(Context... contexts) {
		if (contexts == null || contexts.length == 0 || contexts[0] == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) contexts[0].getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Runs on the caller's thread. Until an answer has been kept, asks the package path of the
	 * common API and keeps the answer.
	 */
	public static void getOlalaPackageFirstTime(Context context) {
		if (getPrefs(context).contains(KEY_PACKAGE)) {
			return;
		}
		RestClient client = new RestClient();
		client.get(getCommonApiUrl(context, urlPackage));
		if (client.getResponse() != null) {
			getPrefs(context).edit().putString(KEY_PACKAGE, client.getResponse()).apply();
		}
	}

	/**
	 * True until the user has rated the app in VoteAppDialog.
	 */
	public static boolean checkDisplayVoteAppMode(Context context) {
		return getPrefs(context).getBoolean(KEY_VOTE_APP_MODE, true);
	}

	public static void setDisplayVoteAppMode(Context context, boolean display) {
		getPrefs(context).edit().putBoolean(KEY_VOTE_APP_MODE, display).apply();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * True on the first call only.
	 */
	public static boolean isFirstTimeUsingEditer(Context context) {
		boolean firstTime = getPrefs(context).getBoolean(KEY_FIRST_TIME_EDITER, true);
		if (firstTime) {
			getPrefs(context).edit().putBoolean(KEY_FIRST_TIME_EDITER, false).apply();
		}
		return firstTime;
	}

	/**
	 * The stored video creator JSON, or an empty string when none is stored.
	 */
	public static String getVideoCreatorJSON(Context context) {
		return getPrefs(context).getString(KEY_VIDEO_CREATOR_JSON, "");
	}

	public static void setVideoCreatorJSON(Context context, String json) {
		getPrefs(context).edit().putString(KEY_VIDEO_CREATOR_JSON, json).apply();
	}

	public static boolean isCameraActived(Context context) {
		return getPrefs(context).getBoolean(KEY_CAMERA_ACTIVED, false);
	}

	public static void setCameraActived(Context context, boolean actived) {
		getPrefs(context).edit().putBoolean(KEY_CAMERA_ACTIVED, actived).apply();
	}
}
