package allavel.photo.frame.pro.application;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import allavel.photo.frame.pro.util.Logger;

/**
 * Display options and listener shared by every ImageLoader call of the app.
 */
public class ImageLoaderConfig {

	/**
	 * ARGB_8888 keeps the transparent inside of the frames, so the photos show through.
	 */
	public static DisplayImageOptions getDisplayConfig() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	public static ImageLoadingListener getImageLoadingListener() {
		return new SimpleImageLoadingListener() {
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				Logger.e(ImageLoaderConfig.class, "Loading failed: " + imageUri);
			}
		};
	}
}
