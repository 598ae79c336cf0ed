/*
 * Looks up a row's container and icon views once, when the holder is created, so an adapter
 * binding the row can set them without repeating findViewById.
 */
package allavel.photo.frame.pro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import allavel.photo.frame.lib.R;

/**
 * Holder of one item_horizontal_listview_apps row.
 */
public class PomCoongAppViewHolder extends RecyclerView.ViewHolder {
	public LinearLayout llAppHolder;
	public ImageView ivIconApp;

	public PomCoongAppViewHolder(View itemView) {
		super(itemView);
		llAppHolder = itemView.findViewById(R.id.ll_app_holder);
		ivIconApp = itemView.findViewById(R.id.iv_icon_app);
	}
}
