package allavel.photo.frame.pro;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.MActivity;

import pomcoong.library.ad.tools.Utils;

public class SettingActivity extends MActivity implements View.OnClickListener {

	// UI
	private LinearLayout llEmailUs;
	private LinearLayout llShareWithFriends;
	private LinearLayout llVoteApp;
	private LinearLayout llFacebook;
	private LinearLayout llUpdateApp;

	private TextView tvVersionApp;
	private ImageView ivAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// initUI must run first, because iniControl calls methods on the views that initUI
		// assigns.
		initUI();
		iniControl();
	}

	private void initUI() {
		llEmailUs = findViewById(R.id.ll_email_us);
		llShareWithFriends = findViewById(R.id.ll_share_with_friends);
		llVoteApp = findViewById(R.id.ll_vote_app);
		llFacebook = findViewById(R.id.ll_facebook);
		llUpdateApp = findViewById(R.id.ll_version_app);

		tvVersionApp = findViewById(R.id.tv_version);

		ivAds = findViewById(R.id.iv_ads);
	}

	private void iniControl() {
		llEmailUs.setOnClickListener(this);
		llShareWithFriends.setOnClickListener(this);
		llVoteApp.setOnClickListener(this);
		llFacebook.setOnClickListener(this);
		llUpdateApp.setOnClickListener(this);

		tvVersionApp.setOnClickListener(this);

		// The version name comes from this app's own PackageInfo, looked up with flags 0; if the
		// lookup throws NameNotFoundException, the error is only printed and the text view keeps
		// whatever text the layout set.
		PackageManager packageManager = getPackageManager();

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			tvVersionApp.setText(String.format(
					getString(R.string.version), packageInfo.versionName));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == llEmailUs.getId()) {
			// ACTION_SENDTO with a mailto: URI limits the chooser to mail apps, and the subject
			// line is the app name from resources.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			emailIntent.setData(Uri.parse("mailto:feedback@app.example"));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.resource_app_name));
			startActivity(Intent.createChooser(emailIntent,
					"Send mail to " + getString(R.string.resource_app_name)));
			return;
		}

		if (v.getId() == llShareWithFriends.getId()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The share text ends with a store link built from getPackageName(), so the link
			// always names whichever package is running.
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"So much fun to edit your photos and pictures. Download this free picture editor now (^O^) : https://play.google.com/store/apps/details?id="
							+ getPackageName());
			startActivity(Intent.createChooser(intent, "Share app with friends"));
			return;
		}

		if (v.getId() == llVoteApp.getId()) {
			Utils.voteApp(SettingActivity.this, getPackageName());
			return;
		}

		if (v.getId() == llFacebook.getId()) {
			try {
				String url = "fb://page/100000000000000";
				Uri uri = Uri.parse(url);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SettingActivity.this,
						"Facebook application not found", Toast.LENGTH_SHORT)
						.show();
			}
			return;
		}

		if (v.getId() == llUpdateApp.getId()) {
			Utils.voteApp(SettingActivity.this, getPackageName());
			return;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
