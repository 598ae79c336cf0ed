/*
 * Drives the gallery and the storage-permission flow under Robolectric, using the application and
 * the idle and goOffline helpers of AppTest. The first test writes two PNGs into the directory
 * used for ORIGINAL-mode saves, then opens the gallery. It opens the first item's dialog and
 * deletes that photo, then checks the file, the grid, the toast and the media-scan broadcast. The
 * second test loops over the frame editor and the gallery, taking each through a denial with
 * rationale, a denial without rationale that leads to app settings, and a grant on a fresh
 * instance. started() tells whether a screen has begun its normal work.
 */
package allavel.photo.frame.pro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.YesNoDialog;
import allavel.photo.frame.pro.model.ImageInfo;
import allavel.photo.frame.pro.tasks.SaveImageTask;
import allavel.photo.frame.pro.util.Until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery, and the storage permission of the editor and the gallery. */
public class GalleryTest extends AppTest {
	/**
	 * The permission name used for every request, answer, grant and denial in these tests.
	 */
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	@Test
	public void galleryShowsSavedPhotosAndDeletesOne() throws Exception {
		// The expected grid count of 2 relies on this directory holding only these two files when
		// the test starts.
		File dir = Until.getExternalStorage(SaveImageTask.SaveMode.ORIGINAL);
		for (String name : new String[]{"1.png", "2.png"}) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(dir, name)));
		}
		GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		idle(500);
		GridView grid = a.findViewById(R.id.grid_view);
		assertEquals(2, grid.getCount());
		// Three columns are expected even with only two items.
		assertEquals(3, grid.getNumColumns());

		// filePath holds a URI string, and its parsed path is the file on disk. The file is taken
		// before deleting so that its absence and the scan broadcast can be checked afterwards.
		File first = new File(Uri.parse(((ImageInfo) grid.getItemAtPosition(0)).filePath).getPath());
		// A click on position 0 with a null view is enough to open the dialog, which is then read
		// as the latest dialog.
		grid.performItemClick(null, 0, 0);
		SaveImageSuccessfullyDialog shown = (SaveImageSuccessfullyDialog) ShadowDialog.getLatestDialog();
		idle(500);
		// The drawable is checked only after idle, so the photo may load after the dialog is
		// shown.
		assertNotNull(((ImageView) shown.findViewById(R.id.iv_photo)).getDrawable());
		shown.findViewById(R.id.bt_delete).performClick();
		assertFalse(first.exists());
		// The grid drops from 2 to 1 without being rebuilt by the test, so the delete must update
		// the adapter itself.
		assertEquals(1, grid.getCount());
		assertEquals(1, dir.listFiles().length);
		assertEquals("Delete photo successful", ShadowToast.getTextOfLatestToast());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast must be a media-scan request for the deleted file's URI, so the
		// system's media index forgets it.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(first), scan.getData());
	}

	/**
	 * The gallery counts as started once its grid has an adapter; the other screen counts as
	 * started once fl_root holds more than one child.
	 */
	private static boolean started(Activity a) {
		return a instanceof GalleryActivity ? ((GridView) a.findViewById(R.id.grid_view)).getAdapter() != null
				: ((ViewGroup) a.findViewById(R.id.fl_root)).getChildCount() > 1;
	}

	/**
	 * Replays a result for WRITE alone, under the request code of the activity's last request, so
	 * the activity takes it as the reply to its own request.
	 */
	private static void answer(Activity a, int result) {
		a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[]{WRITE}, new int[]{result});
	}

	@Test
	public void deniedAsksAgainDeniedForGoodOpensSettingsGrantedStarts() throws Exception {
		for (Class<? extends Activity> screen : Arrays.asList(FrameEditerActivity.class, GalleryActivity.class)) {
			// The permission is denied before the build, so setup's check fails and the activity
			// asks for it instead of starting.
			shadowOf(app).denyPermissions(WRITE);
			Activity a = Robolectric.buildActivity(screen).setup().get();
			PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
			assertEquals(WRITE, asked.requestedPermissions[0]);
			assertFalse(started(a));

			// With rationale allowed, a denial brings a retry dialog; ACCEPT must issue a new
			// request, seen as a new PermissionsRequest object.
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
			answer(a, PackageManager.PERMISSION_DENIED);
			YesNoDialog again = (YesNoDialog) ShadowDialog.getLatestDialog();
			assertEquals("ACCEPT", again.btYes.getText().toString());
			assertEquals("BACK", again.btNo.getText().toString());
			again.btYes.performClick();
			assertNotSame(asked, shadowOf(a).getLastRequestedPermission());

			// Without rationale the denial is treated as final: GO SETTINGS opens this package's
			// details page and finishes the activity.
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
			answer(a, PackageManager.PERMISSION_DENIED);
			YesNoDialog settings = (YesNoDialog) ShadowDialog.getLatestDialog();
			assertEquals("GO SETTINGS", settings.btYes.getText().toString());
			settings.btYes.performClick();
			Intent open = shadowOf(a).getNextStartedActivity();
			assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
			assertEquals("package:" + app.getPackageName(), open.getDataString());
			assertTrue(a.isFinishing());

			// b is built while WRITE is still denied, so it requests again; the grant followed by
			// a GRANTED answer must then start the screen.
			Activity b = Robolectric.buildActivity(screen).setup().get();
			shadowOf(app).grantPermissions(WRITE);
			answer(b, PackageManager.PERMISSION_GRANTED);
			idle(300);
			assertTrue(started(b));
		}
	}
}
