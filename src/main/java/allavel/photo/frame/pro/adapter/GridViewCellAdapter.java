package allavel.photo.frame.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.util.Until;

public class GridViewCellAdapter extends BaseAdapter {

	private Activity _activity;
	private LayoutInflater inflater;

	public GridViewCellAdapter(Activity activity) {
		this._activity = activity;
	}

	@Override
	public int getCount() {
		return Until.ListCells.length;
	}

	@Override
	public Object getItem(int location) {
		return Until.ListCells[location];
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
			convertView = inflater.inflate(R.layout.item_cell_photo, null);

		ImageView ivThumbnail = convertView
				.findViewById(R.id.thumbnail);

		// getItem returns the array entry boxed as an Integer, so this cast unboxes it back to the
		// resource id.
		int id = (int) getItem(position);

		ImageLoader.getInstance().displayImage("drawable://" + id,
				ivThumbnail, ImageLoaderConfig.getDisplayConfig(),
				ImageLoaderConfig.getImageLoadingListener());

		return convertView;
	}

}
