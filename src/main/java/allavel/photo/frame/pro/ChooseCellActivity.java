/*
 * Shows a two-column grid of cell layouts and, when one is tapped, opens ChooseFrameActivity with
 * the tapped grid index. All setup runs once in onCreate: views are looked up, the grid is sized,
 * the adapter and click listener are attached, and a banner ad manager is built. The lifecycle
 * callbacks then pause, resume and destroy that manager.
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

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewCellAdapter;
import allavel.photo.frame.pro.util.MActivity;

import pomcoong.library.ad.BannerAdManager;
import pomcoong.library.ad.tools.Utils;

public class ChooseCellActivity extends MActivity {

	private GridViewCellAdapter adapter;
	private GridView gridView;
	private ImageView ivAds;
	private BannerAdManager mBannerAdManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_cell);
		initUI();
		// initUI must run first because initControl uses gridView and ivAds.
		initControl();
	}

	private void initUI() {
		gridView = findViewById(R.id.grid_view);
		ivAds = findViewById(R.id.iv_ads);
	}

	private void initControl() {
		Utils.showRandomIconAds(this, ivAds, findViewById(R.id.tv_ads));
		InitilizeGridLayout();
		adapter = new GridViewCellAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(ChooseCellActivity.this, ChooseFrameActivity.class);
				// ChooseFrameActivity reads this "position" key, with 0 as the default.
				i.putExtra("position", position);
				startActivity(i);
			}
		});

		LinearLayout ll_holder = findViewById(R.id.ll_admob_holder);
		FrameLayout fl_holder = findViewById(R.id.fl_pomcoong_ad_holder);
		// The manager exists only once onCreate has finished, and the lifecycle methods below use
		// it without a null check.
		mBannerAdManager = new BannerAdManager(ChooseCellActivity.this, getString(R.string.admob_banner), ll_holder, fl_holder);
	}

	private void InitilizeGridLayout() {
		// 10dp in pixels, e.g. 30.0 at density 3. It gives 15px padding on each side and 30px
		// between cells. Each padding term is cast to int before the division, so 15.0 at density
		// 1.5 gives 15 / 2 = 7.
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
		mBannerAdManager.destroy();
		super.onDestroy();
	}

}
