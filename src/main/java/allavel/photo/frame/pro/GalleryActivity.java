/*
 * Lists saved images in a grid, but only once write-storage permission is held. Without it,
 * onCreate only requests the permission. On grant, onRequestPermissionsResult runs init; on
 * denial, one of two dialogs lets the user ask again, open app settings, or leave. init builds the
 * views and ad manager, then starts a GetListImageTask whose result arrives in actionPost. Tapping
 * an image opens a detail dialog whose delete callback removes the file and its list entry.
 * Because the ad manager may not exist yet, the lifecycle methods null-check it.
 */
package allavel.photo.frame.pro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.adapter.GridViewAdapter;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.YesNoDialog;
import allavel.photo.frame.pro.model.ImageInfo;
import allavel.photo.frame.pro.tasks.GetListImageTask;
import allavel.photo.frame.pro.tasks.MAsyncTask;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;
import allavel.photo.frame.pro.util.PrefManager;
import allavel.photo.frame.pro.util.Until;

import pomcoong.library.ad.BannerAdManager;
import pomcoong.library.ad.tools.Utils;

public class GalleryActivity extends MActivity implements MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

	/**
	 * Marks this activity's own permission request, so that onRequestPermissionsResult can tell
	 * its result apart; other codes go to super.
	 */
	private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 999;

	private GridViewAdapter adapter;
	private GridView gridView;
	/**
	 * Computed in InitilizeGridLayout and handed to the adapter in actionPost, so the layout must
	 * be set before the task returns.
	 */
	private int columnWidth;
	/**
	 * Replaced by the task result; click and delete positions index into this list.
	 */
	private List<ImageInfo> photosList = new ArrayList<>();
	private GetListImageTask mGetListImageTask;
	private ImageView ivAds;
	private BannerAdManager mBannerAdManager;
	private PrefManager pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gallery);

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Logger.e(getClass(), "CONCRETE | PERMISSION AVAILABLE");
			// The permission is already held, so setup runs at once.
			init();
		} else {
			Logger.e(getClass(), "CONCRETE | PERMISSION NOT AVAILABLE");
			// Setup waits until onRequestPermissionsResult reports a grant.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
		}
	}

	private void init() {
		initUI();
		// initControl creates pref and sets columnWidth, which the task's result handling needs,
		// so it runs before the task starts.
		initControl();
		initGetListImageTask();
	}

	private void initUI() {
		gridView = findViewById(R.id.grid_view);
		ivAds = findViewById(R.id.iv_ads);
	}

	private void initControl() {
		Utils.showRandomIconAds(this, ivAds, findViewById(R.id.tv_ads));
		// pref must exist before InitilizeGridLayout, which reads the column count from it.
		pref = new PrefManager(this);
		InitilizeGridLayout();

		LinearLayout ll_holder = findViewById(R.id.ll_admob_holder);
		FrameLayout fl_holder = findViewById(R.id.fl_pomcoong_ad_holder);
		mBannerAdManager = new BannerAdManager(GalleryActivity.this, getString(R.string.admob_banner), ll_holder, fl_holder);
	}

	private void initGetListImageTask() {
		mGetListImageTask = new GetListImageTask();
		mGetListImageTask.setOnPreExecuteDelegate(this);
		mGetListImageTask.setOnPostExecuteDelegate(this);
		mGetListImageTask.execute();
	}

	private void InitilizeGridLayout() {
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics());
		// Takes the screen width, subtracts one padding per gap (two outer edges plus the spaces
		// between columns), and splits the rest equally. Example: width 1080px, 3 columns, padding
		// 30px gives (1080 - 4 * 30) / 3 = 320.
		columnWidth = (int) ((Utils.getWidthScreen(this) - (pref.getNoOfGridColumns() + 1) * padding) / pref.getNoOfGridColumns());
		gridView.setNumColumns(pref.getNoOfGridColumns());
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps each column at exactly columnWidth instead of spreading leftover
		// pixels.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	@Override
	public void actionPost(MAsyncTask task, Object result) throws Exception {
		// Only the image-list task is handled; any other task's result is ignored.
		if (task instanceof GetListImageTask) {
			// Unchecked cast: the task's result is taken to be a List<ImageInfo>.
			photosList = (List<ImageInfo>) result;
			adapter = new GridViewAdapter(this, photosList, columnWidth);
			gridView.setAdapter(adapter);
			// The click listener is attached only after the data arrives, so no tap can index an
			// empty list.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ImageInfo imageInfo = photosList.get(position);
					String filePath = imageInfo.filePath.replace("file://", "");
					openDialogDetailImage(filePath, position);
				}
			});
		}
	}

	private void openDialogDetailImage(String filePath, int position) {
		SaveImageSuccessfullyDialog dialog = new SaveImageSuccessfullyDialog(this, filePath, position);
		dialog.setOnDeleteImageListener(new SaveImageSuccessfullyDialog.OnDeleteImageListener() {
			@Override
			public void onDeleteImage(String filePath, int position) {
				File file = new File(filePath);
				// File.delete reports failure by returning false rather than by throwing.
				boolean deleted = file.delete();
				if (deleted) {
					Toast.makeText(GalleryActivity.this, "Delete photo successful", Toast.LENGTH_SHORT).show();
					// The entry is removed only when the file was actually deleted, at the
					// position captured when the dialog opened.
					photosList.remove(position);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(GalleryActivity.this, "Delete photo NOT successful", Toast.LENGTH_SHORT).show();

				}
				// Refresh photo gallery
				Until.refreshGallery(GalleryActivity.this, file.getAbsolutePath());
			}
		});
		dialog.show();
		dialog.reloadCoverImage();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_CODE) {
			// An empty result array, as when the request is interrupted, is treated as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Logger.e(getClass(), "CONCRETE | PERMISSION GRANTED");
				init();
			} else {
				Logger.e(getClass(), "CONCRETE | PERMISSION NOT GRANTED");
				// Android returns true here after a plain denial and false once the user has
				// blocked further prompts. So the first branch asks again, and the second can only
				// point to settings.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
					showPermissionDialog();
				} else {
					Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
					showGoToSettingPermissionDialog();
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void showPermissionDialog() {
		// The dialog cannot be cancelled (see below), so the user must either re-request the
		// permission, which loops back into onRequestPermissionsResult, or leave.
		YesNoDialog dialog = new YesNoDialog(this, null, "Before editing, please turn on photo storage access");
		dialog.btYes.setText("ACCEPT");
		dialog.btNo.setText("BACK");
		dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				ActivityCompat.requestPermissions(GalleryActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
			}

			@Override
			public void actionNo() {
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	private void showGoToSettingPermissionDialog() {
		YesNoDialog dialog = new YesNoDialog(this, null, "Please go to settings to re-grant permission for application");
		dialog.btYes.setText("GO SETTINGS");
		dialog.btNo.setText("BACK");
		dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				// Opens this app's own details page in system settings and then closes the
				// gallery.
				Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}

			@Override
			public void actionNo() {
				finish();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onPause() {
		// The manager stays null while permission is pending, since it is created only inside
		// init.
		if (mBannerAdManager != null) {
			mBannerAdManager.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBannerAdManager != null) {
			mBannerAdManager.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mBannerAdManager != null) {
			mBannerAdManager.destroy();
		}
		super.onDestroy();
	}

	@Override
	public ProgressBar actionPre(MAsyncTask task) throws Exception {
		// No ProgressBar is handed to the task.
		return null;
	}
}
