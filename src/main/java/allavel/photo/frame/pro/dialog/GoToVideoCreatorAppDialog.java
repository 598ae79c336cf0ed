/*
 * Dialog that offers a related video app. It reads a JSON object from MConfig.getVideoCreatorJSON,
 * takes the package name and icon URL under keys stored as string resources, and shows the icon.
 * On Yes it passes the package name to Utils.voteApp, and every button click dismisses the dialog
 * first.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.util.MConfig;

import org.json.JSONException;
import org.json.JSONObject;

import pomcoong.library.ad.tools.Utils;

public class GoToVideoCreatorAppDialog extends Dialog implements View.OnClickListener {

	private Button btYes, btNo;

	private Context mContext;

	private String strVideoCreatorPackageName;

	public GoToVideoCreatorAppDialog(Context context) {
		super(context);
		mContext = context;
		initUI(context);
		initControl(context);
	}

	private void initUI(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_go_to_video_creator);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
		btYes = findViewById(R.id.bt_yes);
		btNo = findViewById(R.id.bt_no);
	}

	private void initControl(Context context) {
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);

		try {
			String strJSONObject = MConfig.getVideoCreatorJSON(mContext);
			JSONObject videoCreatorJsonObject = new JSONObject(strJSONObject);

			// If the JSON is malformed or a key is missing, the JSONException skips the rest of
			// the block, so strVideoCreatorPackageName stays null and no icon is loaded.
			strVideoCreatorPackageName = videoCreatorJsonObject.getString(mContext.getString(R.string.ads_package));
			String strIconUrl = videoCreatorJsonObject.getString(mContext.getString(R.string.ads_icon));

			ImageLoader.getInstance().displayImage(strIconUrl, (ImageView)findViewById(R.id.iv_app_icon),
					ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == btYes.getId()) {
			gotoPlayStore();
		}

		if (v.getId() == btNo.getId()) {

		}
	}

	private void gotoPlayStore() {
		// mContext must be an Activity for this cast to succeed.
		Utils.voteApp((Activity) mContext, strVideoCreatorPackageName);
	}
}
