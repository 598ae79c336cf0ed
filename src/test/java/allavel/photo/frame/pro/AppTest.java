package allavel.photo.frame.pro;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server stand-in on the configured port, storage permission granted, and
 * Glide and Universal Image Loader torn down after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static StubServer server;
	protected Application app;

	@Before
	public void startServer() throws IOException {
		if (server == null) {
			server = StubServer.start(18089);
		}
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	@After
	public void tearDownLoaders() {
		Glide.tearDown();
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper, clock included, for about ms while background work finishes. */
	protected static void idle(long ms) throws InterruptedException {
		for (long waited = 0; waited < ms; waited += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void goOffline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
