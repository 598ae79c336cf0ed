/*
 * Fetches the video-creator endpoint with a plain GET and returns the raw response string, or null
 * when there is no response or the request throws.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

public class GetVideoCreatorPackageTask extends MAsyncTask {
	private Context mContext;

	public GetVideoCreatorPackageTask(Context context) {
		this.mContext = context;
	}

	/**
	 * Implements MAsyncTask.getResult, so it runs on the background thread only after the
	 * connectivity check passes.
	 */
	protected Object getResult() {
		try {
			String url = MConfig.getCommonApiUrl(this.mContext, MConfig.urlVideoCreator);
			RestClient client = new RestClient();
			client.get(url);
			if (client.getResponse() == null) {
				return null;
			}
			Logger.e("CONCRETE", "ADS EXIT = " + client.getResponse());
			return client.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
