/*
 * Transparent, title-less dialog with two choices, gallery or camera, that hands the choice back
 * to the FrameEditerActivity that opened it by calling pickImageFromGallery or
 * pickImageFromCamera. The context given to the constructor must be that activity, or the cast in
 * onClick throws ClassCastException.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.FrameEditerActivity;

public class PickPhotoDialog extends Dialog implements View.OnClickListener {

	private LinearLayout llPickFromGallery;
	private LinearLayout llPickFromCamera;

	private Context mContext;

	public PickPhotoDialog(Context context) {
		super(context);

		mContext = context;

		initUI();
		initControl();
	}

	private void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pick_photo);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		llPickFromGallery = findViewById(R.id.ll_pick_image_from_gallery);
		llPickFromCamera = findViewById(R.id.ll_pick_image_from_camera);
	}

	private void initControl() {
		llPickFromGallery.setOnClickListener(this);
		llPickFromCamera.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the activity is called, whichever row was tapped.
		dismiss();
		if (v.getId() == R.id.ll_pick_image_from_gallery) {
			((FrameEditerActivity) mContext).pickImageFromGallery();
			return;
		}

		if (v.getId() == R.id.ll_pick_image_from_camera) {
			((FrameEditerActivity) mContext).pickImageFromCamera();
			return;
		}
	}
}
