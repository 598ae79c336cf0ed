/*
 * Previews a saved image file and routes button taps. The constructor fixes which buttons show,
 * reloadCoverImage fills the preview, and onClick dismisses before acting on the tapped button.
 * Delete appears only with a real position and reaches the caller only through the registered
 * OnDeleteImageListener. The video-creator button appears only while MConfig's stored JSON is
 * non-empty. Close only dismisses.
 */
package allavel.photo.frame.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import allavel.photo.frame.pro.util.MConfig;

/**
 * Shows a saved image. With a position (the gallery) it offers Delete, which dismisses and calls
 * the listener; when MConfig holds a video-creator JSON it offers GoToVideoCreatorAppDialog.
 */
public class SaveImageSuccessfullyDialog extends Dialog implements View.OnClickListener {

	public interface OnDeleteImageListener {
		void onDeleteImage(String filePath, int position);
	}

	/**
	 * Sentinel for "no gallery position"; the two-argument constructor passes it, which hides
	 * Delete.
	 */
	private static final int NO_POSITION = -1;

	private Context mContext;
	private String mPath;
	private int mPosition;
	private ImageView ivPhoto;
	private View btDelete, btVideoCreator;
	private OnDeleteImageListener mOnDeleteImageListener;

	public SaveImageSuccessfullyDialog(Context context, String path) {
		this(context, path, NO_POSITION);
	}

	public SaveImageSuccessfullyDialog(Context context, String path, int position) {
		super(context);
		mContext = context;
		mPath = path;
		mPosition = position;
		initUI();
		initControl();
	}

	private void initUI() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_save_image_successfully);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
		ivPhoto = findViewById(R.id.iv_photo);
		btDelete = findViewById(R.id.bt_delete);
		btVideoCreator = findViewById(R.id.bt_video_creator);
	}

	private void initControl() {
		btDelete.setVisibility(mPosition == NO_POSITION ? View.GONE : View.VISIBLE);
		// Read once at construction, so a JSON stored later does not reveal the button on this
		// instance.
		btVideoCreator.setVisibility(MConfig.getVideoCreatorJSON(mContext).isEmpty() ? View.GONE : View.VISIBLE);
		btDelete.setOnClickListener(this);
		btVideoCreator.setOnClickListener(this);
		findViewById(R.id.bt_close).setOnClickListener(this);
	}

	public void setOnDeleteImageListener(OnDeleteImageListener listener) {
		mOnDeleteImageListener = listener;
	}

	/** Loads the saved file into the image view. */
	public void reloadCoverImage() {
		ImageLoader.getInstance().displayImage("file://" + mPath, ivPhoto,
				ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Because of the null check, an unset listener makes Delete merely close the dialog.
		if (v.getId() == R.id.bt_delete && mOnDeleteImageListener != null) {
			mOnDeleteImageListener.onDeleteImage(mPath, mPosition);
		} else if (v.getId() == R.id.bt_video_creator) {
			new GoToVideoCreatorAppDialog(mContext).show();
		}
	}
}
