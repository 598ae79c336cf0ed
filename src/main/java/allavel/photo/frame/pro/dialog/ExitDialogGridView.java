/*
 * Exit dialog that lists promoted apps in a grid and has three buttons: exit dismisses the dialog
 * and finishes the host activity, more-apps opens a store URL taken from resources, and close only
 * dismisses. The constructor builds the window and wires the buttons, then sizes the window from
 * the screen and fills the grid through displayAppWithStore. GridAppAdapter reads the same
 * vtAppAds list that the dialog reorders, and the first three positions get ranking badges. The
 * context passed in must be an Activity, because it is cast to one for the screen size, store
 * calls and finish.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import allavel.photo.frame.lib.R;

import pomcoong.library.ad.listener.FadeRequestListener;
import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.Utils;

public class ExitDialogGridView extends Dialog implements
		android.view.View.OnClickListener {

	private Button btExit, btMoreApp, btClose;
	private GridView gvListApp;
	private Context mContext;
	private List<PomCoongAppModel> vtAppAds;

	public ExitDialogGridView(Context context, Vector<PomCoongAppModel> vtAppAds) {
		super(context);
		this.mContext = context;
		this.vtAppAds = vtAppAds;
		initUI();
		initControl();
	}

	private void initUI() {
		// requestWindowFeature has to come before setContentView, otherwise the platform throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_exit_gridview);
		getWindow()
				.setBackgroundDrawableResource(R.drawable.bg_border_black_clicked);
		btExit = findViewById(R.id.bt_exit);
		btMoreApp = findViewById(R.id.bt_watch);
		btClose = findViewById(R.id.bt_close);
		gvListApp = findViewById(R.id.gv_listapp);
	}

	private void initControl() {
		btExit.setOnClickListener(this);
		btMoreApp.setOnClickListener(this);
		btClose.setOnClickListener(this);

		int widthScreen = Utils.getWidthScreen((Activity) mContext);
		int heightScreen = Utils.getHeightScreen((Activity) mContext);
		// The window is 100 px narrower than the screen and two thirds of its height; on a 1080 x
		// 1920 screen that gives 980 x 1280.
		getWindow().setLayout(widthScreen - 100, heightScreen * 2 / 3);

		displayAppWithStore();
	}

	private void displayAppWithStore() {

		// With an empty list the grid is hidden and the scroll animation never starts.
		if (vtAppAds.size() > 0) {
			// Collections.sort is stable, so shuffling first puts apps that compare as equal in a
			// random order each time the dialog opens; the sort itself follows the ordering that
			// PomCoongAppModel defines.
			Collections.shuffle(vtAppAds);
			Collections.sort(vtAppAds);
			gvListApp.setAdapter(new GridAppAdapter());
			startShowSlideAnimation();
		} else {
			gvListApp.setVisibility(View.GONE);
		}
	}

	public void startShowSlideAnimation() {
		if (gvListApp != null) {
			// post waits until the grid has been laid out; the grid then scrolls to the last app
			// and, 1200 ms after posting, back to the first.
			gvListApp.post(new Runnable() {
				@Override
				public void run() {
					gvListApp.smoothScrollToPosition(vtAppAds.size() - 1);
				}
			});

			gvListApp.postDelayed(new Runnable() {
				@Override
				public void run() {
					gvListApp.smoothScrollToPosition(0);
				}
			}, 1200);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == btExit.getId()) {
			dismiss();
			((Activity) mContext).finish();
		}

		if (id == btMoreApp.getId()) {
			Uri uri = Uri.parse(mContext.getString(R.string.market_url_more_app));
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(goToMarket);
			dismiss();
		}

		if (id == btClose.getId()) {
			dismiss();
		}
	}

	public class GridAppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vtAppAds.size();
		}

		@Override
		public Object getItem(int location) {
			return vtAppAds.get(location);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The inflater is looked up on every call, while a recycled convertView skips the
			// inflate.
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_comicbook_gridview,
						null);

			ImageView ivPhoto = convertView
					.findViewById(R.id.iv_photo);

			ImageView ivOrder = convertView
					.findViewById(R.id.iv_order);

			TextView tvAppName = convertView
					.findViewById(R.id.tv_comic_name);

			final PomCoongAppModel pomCoongAppModel = vtAppAds.get(position);

			Glide.with(mContext).load(pomCoongAppModel.getIcon()).addListener(new FadeRequestListener(ivPhoto)).into(ivPhoto);

			// Only positions 0 to 2 get a badge; the default clears the image so that a recycled
			// view does not keep a badge from an earlier position.
			switch (position) {
			case 0:
				ivOrder.setImageResource(R.drawable.ic_1st);
				break;
			case 1:
				ivOrder.setImageResource(R.drawable.ic_2nd);
				break;
			case 2:
				ivOrder.setImageResource(R.drawable.ic_3rd);
				break;

			default:
				ivOrder.setImageBitmap(null);
				break;
			}

			tvAppName.setText(pomCoongAppModel.getName());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Utils.voteApp((Activity) mContext, pomCoongAppModel.getPackageName());

				}
			});
			return convertView;
		}

	}
}
