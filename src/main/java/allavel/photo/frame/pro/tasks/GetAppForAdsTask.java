/*
 * Loads the ad app list into a vector shared with the caller, but only while that vector is still
 * empty; a filled vector skips the request. The response JSON is parsed into the vector, saved for
 * offline use and returned. A missing response or any exception yields null.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import com.bramerel.frame.lib.NativeConfig;

import java.util.Collections;
import java.util.Vector;

import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONObject;

import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.PomCoongAdConfig;
import pomcoong.library.ad.tools.Utils;

public class GetAppForAdsTask extends MAsyncTask {
	private Context mContext;
	private Vector<PomCoongAppModel> vtAppAds;

	public GetAppForAdsTask(Context context, Vector<PomCoongAppModel> vtAppAds) {
		mContext = context;
		this.vtAppAds = vtAppAds;
	}

	@Override
	protected Object getResult() {

		// A non-empty vector means ads are already loaded, so null is returned without any
		// request.
		if (vtAppAds.size() > 0) {
			return null;
		}

		try {
			String url = MConfig.getCommonApiUrl(mContext, PomCoongAdConfig.urlAds);

			RestClient client = new RestClient();
			client.addParam("store_id", NativeConfig.STORE_NUMBER);
			client.get(url);

			if (client.getResponse() == null) {
				return null;
			}

			JSONObject jsonObject = new JSONObject(client.getResponse());
			Logger.d(getClass(), "jsonObject = " + jsonObject);

			Utils.parseListAdsModel(mContext, jsonObject, vtAppAds);
			if (vtAppAds.size() > 0) {
				// Shuffling before the stable sort randomizes the order of apps that compare as
				// equal, while keeping the sorted order between unequal ones.
				Collections.shuffle(vtAppAds);
				Collections.sort(vtAppAds);
			}

			// set respond online to offline:
			Utils.setAdsRespondeOffline(mContext, jsonObject);

			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
