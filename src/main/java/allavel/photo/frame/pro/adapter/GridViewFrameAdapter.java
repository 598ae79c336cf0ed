/*
 * Adapter for a grid of frame previews, where each item lays one frame drawable from
 * FrameHolder.ListFrame over the background of a single cell shape chosen by the caller. The
 * constructor resolves that cell once from Until.ListCells, so every item shows the same cell and
 * only the frame changes.
 */
package allavel.photo.frame.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.frame.lib.FrameHolder;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.util.Until;

public class GridViewFrameAdapter extends BaseAdapter {

	private Activity _activity;
	private LayoutInflater inflater;
	/**
	 * The array length is captured once, when the adapter is created, and getView uses it to index
	 * frames from the end.
	 */
	private int count = FrameHolder.ListFrame.length;
	private int resourceIdCell = 0;

	public GridViewFrameAdapter(Activity activity, int position) {
		this._activity = activity;
		// position indexes Until.ListCells, so it must lie within that array or the constructor
		// throws ArrayIndexOutOfBoundsException.
		this.resourceIdCell = Until.ListCells[position];
	}

	@Override
	public int getCount() {
		return FrameHolder.ListFrame.length;
	}

	@Override
	public Object getItem(int location) {
		return FrameHolder.ListFrame[location];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
			convertView = inflater.inflate(R.layout.grid_item_photo, null);

		ImageView ivFrame = convertView
				.findViewById(R.id.iv_frame);

		ImageView ivCell = convertView
				.findViewById(R.id.iv_cell);

		// frames are shown in reverse order
		int idFrame = FrameHolder.ListFrame[count - 1 - position];
		ImageLoader.getInstance().displayImage("drawable://" + idFrame,
				ivFrame, ImageLoaderConfig.getDisplayConfig(),
				ImageLoaderConfig.getImageLoadingListener());

		ivCell.setBackgroundResource(resourceIdCell);

		return convertView;
	}

}
