// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;
import java.util.Vector;

import pomcoong.library.ad.model.PomCoongAppModel;

public class Utils {
	private static final String PREFS = "pomcoong_ads";
	private static final String KEY_OFFLINE = "ads_responde_offline";

	public static int getWidthScreen(Activity activity) {
		return metrics(activity).widthPixels;
	}

	public static int getHeightScreen(Activity activity) {
		return metrics(activity).heightPixels;
	}

	private static DisplayMetrics metrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** Adds one model per entry of the "apps" array of an app-list answer; null or malformed adds none. */
	public static void parseListAdsModel(Context context, JSONObject json, Vector<PomCoongAppModel> models) {
		JSONArray apps = json == null ? null : json.optJSONArray("apps");
		if (apps == null) {
			return;
		}
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.optJSONObject(i);
			if (app != null && app.has("package")) {
				models.add(new PomCoongAppModel(app.optString("name"), app.optString("icon"),
						app.optString("package"), app.optInt("position", i)));
			}
		}
	}

	public static void setAdsRespondeOffline(Context context, JSONObject json) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(KEY_OFFLINE, json == null ? null : json.toString()).apply();
	}

	/** The last kept app-list answer, or null when there is none. */
	public static JSONObject getAdsRespondeOffline(Context context) {
		String s = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_OFFLINE, null);
		try {
			return s == null ? null : new JSONObject(s);
		} catch (Exception e) {
			return null;
		}
	}

	/** Opens the store page of the package; the https page when nothing handles market:. */
	public static void voteApp(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			} catch (ActivityNotFoundException e2) {
				Logger.e("Utils", "No store or browser for " + packageName);
			}
		}
	}

	/** Shows a random app of the kept answer in the views, a tap opens its store page; hides them when there is none. */
	public static void showRandomIconAds(final Activity activity, ImageView ivAds, TextView tvAds) {
		Vector<PomCoongAppModel> apps = new Vector<>();
		parseListAdsModel(activity, getAdsRespondeOffline(activity), apps);
		if (apps.isEmpty()) {
			ivAds.setVisibility(View.GONE);
			tvAds.setVisibility(View.GONE);
			return;
		}
		final PomCoongAppModel app = apps.get(new Random().nextInt(apps.size()));
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				voteApp(activity, app.getPackageName());
			}
		};
		ivAds.setVisibility(View.VISIBLE);
		tvAds.setVisibility(View.VISIBLE);
		Glide.with(activity).load(app.getIcon()).into(ivAds);
		tvAds.setText(app.getName());
		ivAds.setOnClickListener(open);
		tvAds.setOnClickListener(open);
	}
}
