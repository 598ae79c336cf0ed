package allavel.photo.frame.pro.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Named in the manifest; initialises Universal Image Loader once for the whole app.
 */
public class MApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
					.defaultDisplayImageOptions(ImageLoaderConfig.getDisplayConfig())
					.build());
		}
	}
}
