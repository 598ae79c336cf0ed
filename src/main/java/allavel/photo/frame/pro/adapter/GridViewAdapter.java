/*
 * Adapter for a GridView of photos, where each cell shows one ImageInfo's file path through the
 * shared ImageLoader, center-cropped into a fixed size. The caller supplies the width, and the
 * constructor derives the height once so that every cell keeps the frame's aspect ratio from
 * Until.
 */
package allavel.photo.frame.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.model.ImageInfo;
import allavel.photo.frame.pro.util.Until;

public class GridViewAdapter extends BaseAdapter {

	private Activity _activity;
	private LayoutInflater inflater;
	private List<ImageInfo> photosList = new ArrayList<>();
	private int imageWidth, imageHeight;

	public GridViewAdapter(Activity activity, List<ImageInfo> photosList,
			int imageWidth) {
		this._activity = activity;
		this.photosList = photosList;
		this.imageWidth = imageWidth;
		// Multiplying before dividing keeps integer precision: with imageWidth 300 and a frame 600
		// wide and 800 high, the height is 300 * 800 / 600 = 400.
		imageHeight = imageWidth * Until.getHeightFrame(activity)
				/ Until.getWidthFrame(activity);
	}

	@Override
	public int getCount() {
		return photosList.size();
	}

	@Override
	public Object getItem(int location) {
		return photosList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on the first getView call and reused after that.
		if (inflater == null)
			inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_gallery, null);

		ImageView ivThumbnail = convertView
				.findViewById(R.id.thumbnail);

		ImageInfo photo = photosList.get(position);

		ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The layout params are reset on every call, recycled views included, so each cell takes
		// the size computed in the constructor.
		ivThumbnail.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth,
				imageHeight));

		ImageLoader.getInstance().displayImage(
				photo.filePath,
				ivThumbnail, ImageLoaderConfig.getDisplayConfig(),
				ImageLoaderConfig.getImageLoadingListener());

		return convertView;
	}

}
