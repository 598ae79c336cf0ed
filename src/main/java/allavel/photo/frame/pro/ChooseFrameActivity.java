/*
 * Shows a two-column grid of frames for the cell chosen on the previous screen. When a frame is
 * tapped and a connection is available, it opens FrameEditerActivity with the frame and cell
 * indexes; otherwise it shows a no-connection dialog. getData must run before initControl because
 * the adapter is built with positionCell. A banner ad manager follows the activity's pause, resume
 * and destroy callbacks.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.frame.lib.FrameHolder;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewFrameAdapter;
import allavel.photo.frame.pro.dialog.NoInternetConnectionDialog;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.MConfig;

import pomcoong.library.ad.BannerAdManager;
import pomcoong.library.ad.tools.Utils;

public class ChooseFrameActivity extends MActivity {

	private GridViewFrameAdapter adapter;
	private BannerAdManager mBannerAdManager;
	private GridView gridView;
	private ImageView ivAds;
	/**
	 * Cell index passed in by ChooseCellActivity; it stays 0 when the extra is absent.
	 */
	private int positionCell = 0;
	/**
	 * Frame index sent to the editor, set in goToEditActivity.
	 */
	private int selectedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_frame);
		getData();
		initUI();
		initControl();
	}

	private void getData() {
		// The key matches the one ChooseCellActivity puts.
		positionCell = getIntent().getIntExtra("position", 0);
	}

	private void initUI() {
		gridView = findViewById(R.id.grid_view);
		ivAds = findViewById(R.id.iv_ads);
	}

	private void initControl() {
		Utils.showRandomIconAds(this, ivAds, findViewById(R.id.tv_ads));
		InitilizeGridLayout();
		adapter = new GridViewFrameAdapter(this, positionCell);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Connectivity is checked again on every tap, not once when the screen opens.
				if (MConfig.getConnectionStatus(ChooseFrameActivity.this)) {
					goToEditActivity(position);
				} else {
					NoInternetConnectionDialog dialog = new NoInternetConnectionDialog(ChooseFrameActivity.this);
					dialog.show();
				}
			}
		});

		LinearLayout ll_holder = findViewById(R.id.ll_admob_holder);
		FrameLayout fl_holder = findViewById(R.id.fl_pomcoong_ad_holder);
		mBannerAdManager = new BannerAdManager(ChooseFrameActivity.this, getString(R.string.admob_banner), ll_holder, fl_holder);

	}

	private void goToEditActivity(int position) {
		Intent i = new Intent(ChooseFrameActivity.this, FrameEditerActivity.class);
		// The grid index is counted from the end of FrameHolder.ListFrame. With 10 frames, tap 0
		// gives 9 and tap 9 gives 0.
		this.selectedPosition = FrameHolder.ListFrame.length - 1 - position;
		i.putExtra("positionFrames", selectedPosition);
		// The editor receives both indexes under the keys "positionFrames" and "positionCell".
		i.putExtra("positionCell", positionCell);
		startActivity(i);
	}

	private void InitilizeGridLayout() {
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());
		gridView.setNumColumns(2);
		gridView.setPadding((int) padding / 2, (int) padding / 2, (int) padding / 2, (int) padding / 2);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	@Override
	public void onPause() {
		mBannerAdManager.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mBannerAdManager.resume();
	}

	@Override
	public void onDestroy() {
		// The ad manager is released before the activity tears down.
		mBannerAdManager.destroy();
		super.onDestroy();
	}
}
