package allavel.photo.frame.pro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.util.MConfig;

import pomcoong.library.ad.tools.Utils;

/**
 * Asks for a rating on leaving the home screen. Rate opens this app's store page and ends vote
 * mode; Exit finishes the activity. context must be an Activity.
 */
public class VoteAppDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	public VoteAppDialog(Context context) {
		super(context);
		mContext = context;
		initUI();
		initControl();
	}

	private void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vote_app);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
	}

	private void initControl() {
		findViewById(R.id.bt_vote).setOnClickListener(this);
		findViewById(R.id.bt_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.bt_vote) {
			MConfig.setDisplayVoteAppMode(mContext, false);
			Utils.voteApp((Activity) mContext, mContext.getPackageName());
		} else if (v.getId() == R.id.bt_exit) {
			((Activity) mContext).finish();
		}
	}
}
