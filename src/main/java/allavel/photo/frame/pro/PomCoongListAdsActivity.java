/*
 * Shows a full-screen list of promoted apps read from the stored offline response; tapping a row
 * passes that app's package name to Utils.voteApp. onCreate runs initUI, which creates the
 * adapter, and then iniControl, which loads the background and fills vtAppAds. The list is
 * shuffled, sorted and bound to the adapter only when it has entries.
 */
package allavel.photo.frame.pro;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Collections;
import java.util.Vector;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.Logger;
import allavel.photo.frame.pro.util.MActivity;

import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.Utils;

public class PomCoongListAdsActivity extends MActivity {

	private Vector<PomCoongAppModel> vtAppAds = new Vector<>();
	private ListView lvListPomCoongAds;
	private ListAppAdapter adapter;
	private ImageView ivBackground;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_pomcoongads);
		initUI();
		iniControl();
	}

	private void initUI() {
		lvListPomCoongAds = findViewById(R.id.lv_list_apps);
		adapter = new ListAppAdapter();
		ivBackground = findViewById(R.id.iv_background);
	}

	private void iniControl() {
		int width = Utils.getWidthScreen(this);
		int height = Utils.getHeightScreen(this);

		// Loads the background scaled to the screen size and skips both caches. The override
		// supplies the size up front, so the empty getSize does not hold up the load.
		Glide.with(this)
			.load(R.drawable.bg_main_1)
			.apply(new RequestOptions().override(width, height))
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.skipMemoryCache(true)
			.into(new Target<Drawable>() {
				@Override
				public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
					// Set as the view's background rather than its image.
					ivBackground.setBackground(resource);
				}

				@Override
				public void onLoadStarted(@Nullable Drawable placeholder) {

				}

				@Override
				public void onLoadFailed(@Nullable Drawable errorDrawable) {

				}

				@Override
				public Request getRequest() {
					return null;
				}

				@Override
				public void setRequest(Request request) {

				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {

				}


				@Override
				public void getSize(SizeReadyCallback cb) {

				}

				@Override
				public void removeCallback(SizeReadyCallback cb) {

				}

				@Override
				public void onStart() {

				}

				@Override
				public void onStop() {

				}

				@Override
				public void onDestroy() {

				}
			});

		// Entries always come from the offline response; nothing is fetched here.
		Utils.parseListAdsModel(this, Utils.getAdsRespondeOffline(this), vtAppAds);
		Logger.e(getClass(), "Size of list apps = " + vtAppAds.size());
		if(vtAppAds.size() > 0) {
			// Collections.sort is stable, so shuffling first puts entries that compare equal in a
			// random order; two apps with the same sort key can swap places between visits.
			Collections.shuffle(vtAppAds);
			Collections.sort(vtAppAds);
			// With an empty list no adapter is set, and the ListView shows nothing.
			lvListPomCoongAds.setAdapter(adapter);
		}
	}

	/**
	 * Reads vtAppAds directly, so its count and rows follow the vector's current contents.
	 */
	private class ListAppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vtAppAds.size();
		}

		@Override
		public Object getItem(int index) {
			return vtAppAds.get(index);
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public View getView(int index, View view, final ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row is reused; only a null view is inflated.
            if(view == null){
                view = inflater.inflate(R.layout.item_comicbook_horizontal, null);
            }

			ImageView ivPhoto = view.findViewById(R.id.iv_photo);
			ivPhoto.setTag(R.string.data, "ZOOM");
			TextView tvAppName = view.findViewById (R.id.tv_comic_name);

			final PomCoongAppModel model = vtAppAds.get(index);
			Glide.with(PomCoongListAdsActivity.this).load(model.getIcon()).into(ivPhoto);

			tvAppName.setText(model.getName());

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The cast holds because this list lives inside PomCoongListAdsActivity, whose
					// context the parent carries.
					Utils.voteApp((Activity) viewGroup.getContext(), model.getPackageName());
				}
			});

			return view;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void finish() {
		super.finish();
	}

}
