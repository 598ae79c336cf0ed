/*
 * Two-button dialog that forwards its clicks to the hosting editor by casting the stored Context.
 * It dismisses first, so the dialog is gone before the save starts or the activity finishes. Any
 * other Context makes either button throw ClassCastException.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.FrameEditerActivity;
import allavel.photo.frame.pro.tasks.SaveImageTask;

/**
 * Asked when leaving the editor with changes: Save starts the editor's save, Quit leaves without
 * saving. context must be the FrameEditerActivity.
 */
public class SavePhotoBeforQuitDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	public SavePhotoBeforQuitDialog(Context context) {
		super(context);
		mContext = context;
		initUI();
		initControl();
	}

	private void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_save_before_quit);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
	}

	private void initControl() {
		findViewById(R.id.bt_save).setOnClickListener(this);
		findViewById(R.id.bt_quit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before acting, so the dialog is no longer attached when the activity finishes.
		dismiss();
		if (v.getId() == R.id.bt_save) {
			((FrameEditerActivity) mContext).initSaveImageTask(SaveImageTask.SaveMode.ORIGINAL);
		} else if (v.getId() == R.id.bt_quit) {
			((FrameEditerActivity) mContext).finish();
		}
	}
}
