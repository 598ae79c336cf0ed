package allavel.photo.frame.pro.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import allavel.photo.frame.pro.util.Logger;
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
		Bitmap bitmap;
		try {
			bitmap = drawView();
		} catch (Exception e) {
			Logger.e(getClass(), "Drawing on the worker failed, drawing on the main thread: " + e);
			bitmap = drawViewOnMainThread();
		}
		if (bitmap == null) {
			return null;
		}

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

	private Bitmap drawViewOnMainThread() {
		final Bitmap[] result = new Bitmap[1];
		final CountDownLatch latch = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = drawView();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					latch.countDown();
				}
			}
		});
		try {
			latch.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return result[0];
	}
}
