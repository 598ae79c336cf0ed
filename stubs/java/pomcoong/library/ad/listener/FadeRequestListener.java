// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad.listener;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Fades the image in once Glide has it; Glide still sets the image itself. */
public class FadeRequestListener implements RequestListener<Drawable> {
	private ImageView imageView;

	public FadeRequestListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(300);
		imageView.startAnimation(fade);
		return false;
	}
}
