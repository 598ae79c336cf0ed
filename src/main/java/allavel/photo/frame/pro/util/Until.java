package allavel.photo.frame.pro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bramerel.frame.lib.NativeConfig;

import java.io.File;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.tasks.SaveImageTask;

import pomcoong.library.ad.tools.Utils;

public class Until {

	/**
	 * One thumbnail for each layout of CellHolder.listCells, in the same order.
	 */
	public static int[] ListCells = new int[]{
		R.drawable.cell00, R.drawable.cell01, R.drawable.cell02, R.drawable.cell03,
		R.drawable.cell04, R.drawable.cell05, R.drawable.cell06, R.drawable.cell07,
		R.drawable.cell08, R.drawable.cell09, R.drawable.cell10, R.drawable.cell11,
		R.drawable.cell12, R.drawable.cell13, R.drawable.cell14, R.drawable.cell15,
		R.drawable.cell16, R.drawable.cell17, R.drawable.cell18, R.drawable.cell19,
		R.drawable.cell20, R.drawable.cell21, R.drawable.cell22, R.drawable.cell23,
		R.drawable.cell24, R.drawable.cell25, R.drawable.cell26, R.drawable.cell27,
		R.drawable.cell28
	};

	/**
	 * The saved frame is a square with the side of the screen width, as the editor sizes fl_root.
	 */
	public static int getWidthFrame(Activity activity) {
		return Utils.getWidthScreen(activity);
	}

	public static int getHeightFrame(Activity activity) {
		return Utils.getWidthScreen(activity);
	}

	/**
	 * The app's folder under external storage for that mode, created when missing.
	 */
	public static File getExternalStorage(SaveImageTask.SaveMode mode) {
		String name = mode == SaveImageTask.SaveMode.ORIGINAL ? NativeConfig.FOLDER_NAME : NativeConfig.FOLDER_TEMP;
		File folder = new File(new File(Environment.getExternalStorageDirectory(), NativeConfig.FOLDER_ROOT), name);
		if (!folder.exists() && !folder.mkdirs()) {
			Logger.e(Until.class, "Cannot create " + folder);
		}
		return folder;
	}

	/**
	 * Asks the media scanner to scan the file at path.
	 */
	public static void refreshGallery(Context context, String path) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}
}
