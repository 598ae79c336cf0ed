/*
 * RecyclerView adapter for a horizontal strip of promoted apps, each shown by the icon of one
 * PomCoongAppModel. onCreateViewHolder inflates one row per holder, and onBindViewHolder attaches
 * the data: Glide loads the icon URL, and a click on the row passes that model's package name to
 * Utils.voteApp.
 */
package allavel.photo.frame.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.listener.OnItemClickListenerDelegate;
import allavel.photo.frame.pro.widget.PomCoongAppViewHolder;

import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.Logger;
import pomcoong.library.ad.tools.Utils;

public class PomCoongAppAdapter extends RecyclerView.Adapter<PomCoongAppViewHolder> {

	private OnItemClickListenerDelegate mOnItemClickListener;
	private List<PomCoongAppModel> listTools;
	private Context mContext;

	public PomCoongAppAdapter(Context context, List<PomCoongAppModel> listTools) {
		this.listTools = listTools;
		this.mContext = context;
	}

	@Override
	public PomCoongAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_horizontal_listview_apps, parent, false);

		return new PomCoongAppViewHolder(v);
	}

	@Override
	public void onBindViewHolder(PomCoongAppViewHolder holder, int position) {

		final PomCoongAppModel model = listTools.get(position);

		// A new listener is set on every bind, so a recycled holder always acts on the model at
		// its current position. mContext must be an Activity for the cast inside onClick to
		// succeed.
		holder.llAppHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.voteApp((Activity) mContext, model.getPackageName());
			}
		});

		// The icon URL is logged on every bind through the library's error-level logger.
		Logger.e(getClass().getSimpleName(), "URL = " + model.getIcon());
		Glide.with(mContext).load(model.getIcon()).into(holder.ivIconApp);
	}

	@Override
	public int getItemCount() {
		return listTools.size();
	}

	public void setOnItemClickListener(OnItemClickListenerDelegate onItemclickListenerDelegate) {

		mOnItemClickListener = onItemclickListenerDelegate;
	}

}
