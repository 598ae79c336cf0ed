/*
 * Requests the frame stored at a given position and returns its url string. It returns null when
 * there is no response, the JSON is unreadable, success is not 1, or a required key is missing.
 */
package allavel.photo.frame.pro.tasks;

import android.content.Context;

import com.bramerel.frame.lib.NativeConfig;

import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFrameByPosition extends MAsyncTask {
	private Context mContext;
	private int position = 0;

	public GetFrameByPosition(Context context, int position) {
		mContext = context;
		this.position = position;
	}

	@Override
	protected Object getResult() {
		String url = MConfig.getPhotoFrameApiUrl(mContext, NativeConfig.urlGetFrameByPosition);

		RestClient client = new RestClient();
		client.addParam("id", position);
		client.get(url);

		if (client.getResponse() == null) {
			return null;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(client.getResponse());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.e(getClass(), "jsonObject = " + jsonObject);

		try {
			if (jsonObject != null && jsonObject.has("success") && jsonObject.getInt("success") == 1) {
				// The camera flag is only ever switched on here, never off, and it stays set even
				// if reading data below fails.
				if (!MConfig.isCameraActived(mContext) && jsonObject.has("camera_function") && jsonObject.getInt("camera_function") == 1) {
					MConfig.setCameraActived(mContext, true);
				}

				JSONObject jsonData = jsonObject.getJSONObject("data");
				// The position and download values are discarded, but a missing or non-numeric key
				// throws, and the method then returns null instead of the link.
				jsonData.getInt("position");
				String link = jsonData.getString("url");

				jsonData.getInt("download");

				return link;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
