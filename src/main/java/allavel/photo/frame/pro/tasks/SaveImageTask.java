package allavel.photo.frame.pro.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import allavel.photo.frame.pro.util.Until;

/**
 * Draws the view into a PNG named by the current time in the folder of the mode, asks the media
 * scanner to refresh, and returns the File (null on failure).
 */
public class SaveImageTask extends MAsyncTask {
	public enum SaveMode { ORIGINAL, TEMP }

	private Context mContext;
	private View mView;
	private SaveMode mMode;

	public SaveImageTask(Context context, View view, SaveMode mode) {
		mContext = context;
		mView = view;
		mMode = mode;
	}

	@Override
	protected Object getResult() {
		Bitmap bitmap = drawView();
		File file = new File(Until.getExternalStorage(mMode), System.currentTimeMillis() + ".png");
		boolean saved = false;
		try {
			FileOutputStream out = new FileOutputStream(file);
			saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			saved = false;
		} finally {
			bitmap.recycle();
		}
		if (!saved) {
			file.delete();
			return null;
		}
		Until.refreshGallery(mContext, file.getAbsolutePath());
		return file;
	}

	private Bitmap drawView() {
		Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
		mView.draw(new Canvas(bitmap));
		return bitmap;
	}
}
