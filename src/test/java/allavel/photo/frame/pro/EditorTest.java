/*
 * Opens FrameEditerActivity with cell-layout and frame indexes as extras and checks the editor's
 * behaviour. This covers the square root layout and its cell views, the frame image fetched over
 * HTTP, the tutorial, gallery and camera picking, dragging, saving and leaving. Helpers find a
 * cell's photo view by child index, send one-pointer touch events and read a frame PNG's top-left
 * pixel from disk for comparison. The last two tests call GetFrameByPosition directly and walk
 * every CellHolder layout.
 */
package allavel.photo.frame.pro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.GoToVideoCreatorAppDialog;
import allavel.photo.frame.pro.dialog.PickPhotoDialog;
import allavel.photo.frame.pro.dialog.SaveImageSuccessfullyDialog;
import allavel.photo.frame.pro.dialog.SavePhotoBeforQuitDialog;
import allavel.photo.frame.pro.dialog.SuccessDialog;
import allavel.photo.frame.pro.dialog.TutorialDialog;
import allavel.photo.frame.pro.model.Cell;
import allavel.photo.frame.pro.model.CellHolder;
import allavel.photo.frame.pro.tasks.GetFrameByPosition;
import allavel.photo.frame.pro.tasks.SaveImageTask;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.Until;
import pomcoong.library.ad.tools.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's frame, photos, save and back; and the rules under them. */
public class EditorTest extends AppTest {

	private FrameEditerActivity open(int cell, int frame) {
		Intent i = new Intent(app, FrameEditerActivity.class).putExtra("positionCell", cell).putExtra("positionFrames", frame);
		return Robolectric.buildActivity(FrameEditerActivity.class, i).setup().get();
	}

	/** The photo view of cell i: fl_root holds iv_frame, then a background and a photo per cell. */
	private static ImageView cell(Activity a, int i) {
		// For example, cell 0's photo is child 2 and cell 1's is child 4; child 1 is cell 0's
		// background.
		return (ImageView) ((ViewGroup) a.findViewById(R.id.fl_root)).getChildAt(2 + 2 * i);
	}

	private static void touch(View v, int action, float x, float y) {
		// Down time, event time and meta state are all 0; the view receives a one-finger event at
		// (x, y) in its own coordinates.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static int serverFramePixel(int n) throws Exception {
		// Decodes frame n's PNG from the test data folder, with n zero-padded to two digits (5
		// gives frame05.png), and returns its top-left pixel.
		return BitmapFactory.decodeStream(new FileInputStream(String.format("stubs/server/data/frames/frame%02d.png", n))).getPixel(0, 0);
	}

	private static Bitmap shown(ImageView v) {
		// Null when the view has no drawable, so tests can assert an empty cell; any drawable that
		// is set is assumed to be a BitmapDrawable.
		return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	@Test
	public void editorShowsCellsServerFrameCameraFlagAndTutorial() throws Exception {
		FrameEditerActivity a = open(17, 5);
		assertTrue(ShadowDialog.getLatestDialog() instanceof TutorialDialog);
		ViewGroup root = a.findViewById(R.id.fl_root);
		assertEquals(Utils.getWidthScreen(a), root.getWidth());
		assertEquals(Utils.getWidthScreen(a), root.getHeight());
		// One child for iv_frame, plus a background and a photo view for each cell of layout 17.
		assertEquals(1 + 2 * new CellHolder(a).listCells.get(17).length, root.getChildCount());
		// Lets the frame request and the image load finish before pixels are compared.
		idle(2000);
		assertEquals(serverFramePixel(5), shown((ImageView) a.findViewById(R.id.iv_frame)).getPixel(0, 0));
		assertTrue(MConfig.isCameraActived(a));

		// Dismissed so that a showing TutorialDialog afterwards can only come from the iv_help
		// click.
		ShadowDialog.getLatestDialog().dismiss();
		a.findViewById(R.id.iv_help).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof TutorialDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void editorOfflineToastsAndShowsNoFrame() throws Exception {
		goOffline();
		FrameEditerActivity a = open(0, 5);
		idle(500);
		assertEquals("Please connect your network", ShadowToast.getTextOfLatestToast());
		assertNull(((ImageView) a.findViewById(R.id.iv_frame)).getDrawable());
	}

	@Test
	public void doubleTapPicksPhotoFromGalleryIntoThatCellAndDragMovesIt() throws Exception {
		FrameEditerActivity a = open(1, 0);
		ImageView target = cell(a, 1);
		// Two downs at the same point count as a double tap and open PickPhotoDialog.
		touch(target, MotionEvent.ACTION_DOWN, 10, 10);
		touch(target, MotionEvent.ACTION_DOWN, 10, 10);
		PickPhotoDialog pick = (PickPhotoDialog) ShadowDialog.getLatestDialog();
		pick.findViewById(R.id.ll_pick_image_from_gallery).performClick();
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());

		File png = new File(a.getCacheDir(), "photo.png");
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		// The picked Uri is a file Uri of a 40x40 red PNG. A red pixel in the target cell, with
		// cell 0 left empty, proves the photo went only to the tapped cell.
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		idle(1000);
		assertEquals(Color.RED, shown(target).getPixel(5, 5));
		assertNull(cell(a, 0).getDrawable());

		touch(target, MotionEvent.ACTION_DOWN, 10, 10);
		// Moving from (10,10) to (40,30) drags by 30 and 20, and the matrix translation must then
		// equal that, so the photo starts untranslated.
		touch(target, MotionEvent.ACTION_MOVE, 40, 30);
		float[] m = new float[9];
		target.getImageMatrix().getValues(m);
		assertEquals(30f, m[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, m[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void cameraGetsProviderUriAndMissingPathToasts() {
		FrameEditerActivity a = open(0, 0);
		touch(cell(a, 0), MotionEvent.ACTION_DOWN, 10, 10);
		touch(cell(a, 0), MotionEvent.ACTION_DOWN, 10, 10);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_pick_image_from_camera).performClick();
		Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output Uri comes from a content provider with this authority, not a file Uri.
		assertEquals("allavel.photo.frame.pro.provider", out.getAuthority());

		a.pickImageFromGallery();
		// A result Intent with no data makes the editor toast about the missing path instead of
		// loading anything.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals("Path of image not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheEditorImageThenOffersVideoCreator() throws Exception {
		FrameEditerActivity a = open(0, 5);
		idle(2000);
		a.findViewById(R.id.iv_save).performClick();
		idle(1000);
		SuccessDialog success = (SuccessDialog) ShadowDialog.getLatestDialog();
		File[] saved = Until.getExternalStorage(SaveImageTask.SaveMode.ORIGINAL).listFiles();
		// One file proves a single save went to the ORIGINAL folder.
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
		int side = Utils.getWidthScreen(a);
		assertEquals(side, png.getWidth());
		assertEquals(side, png.getHeight());
		// The corner pixel (1,1) must match the server frame, and the centre, with no photo
		// picked, must be white.
		assertEquals(serverFramePixel(5), png.getPixel(1, 1));
		assertEquals(Color.WHITE, png.getPixel(side / 2, side / 2));

		// 3.5 seconds outlasts SuccessDialog's 3-second display, after which the preview dialog
		// must be showing.
		idle(3500);
		assertFalse(success.isShowing());
		SaveImageSuccessfullyDialog done = (SaveImageSuccessfullyDialog) ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		assertNotNull(((ImageView) done.findViewById(R.id.iv_photo)).getDrawable());
		View offerButton = done.findViewById(R.id.bt_video_creator);
		// The button is visible only when MConfig holds a non-empty video-creator JSON, so by now
		// one has been stored.
		assertEquals(View.VISIBLE, offerButton.getVisibility());
		offerButton.performClick();
		GoToVideoCreatorAppDialog offer = (GoToVideoCreatorAppDialog) ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.bt_yes).performClick();
		assertEquals("market://details?id=com.example.promo.videocreator", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksToSaveOnlyAfterATouch() {
		FrameEditerActivity untouched = open(0, 0);
		// With no touch, the editor finishes at once on back.
		untouched.onBackPressed();
		assertTrue(untouched.isFinishing());

		FrameEditerActivity touched = open(0, 0);
		touch(cell(touched, 0), MotionEvent.ACTION_DOWN, 10, 10);
		// A single touch on a cell is enough to make back show the save prompt and keep the
		// activity open.
		touched.onBackPressed();
		assertFalse(touched.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof SavePhotoBeforQuitDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Only an answer of success 1 with full data gives the frame's URL. */
	@Test
	public void frameAnswerGivesUrlOnlyForSuccessWithData() throws Exception {
		// Index 5 resolves to the frame's URL on the test server; index 99 resolves to null.
		assertEquals("http://localhost:18089/frames/frame05.png", new GetFrameByPosition(app, 5).execute(app).get());
		assertNull(new GetFrameByPosition(app, 99).execute(app).get());

		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		noData.createContext("/", ex -> {
			// success is 1 but there is no data field, and this must still give null.
			byte[] body = "{\"success\":1,\"camera_function\":1}".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		noData.start();
		String url = "http://localhost:" + noData.getAddress().getPort() + "/frame";
		// Overrides only the photo_frame_api_url string, so code reading that string through this
		// Context gets this server's URL; other ids resolve as usual.
		Context ctx = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources r = super.getResources();
				return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.photo_frame_api_url ? url : r.getString(id);
					}
				};
			}
		};
		try {
			assertNull(new GetFrameByPosition(ctx, 5).execute(ctx).get());
		} finally {
			noData.stop(0);
		}
	}

	/** Every cell of every layout lies inside the square editor, one layout per thumbnail. */
	@Test
	public void cellsOfEveryLayoutLieInsideTheSquare() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		int side = Utils.getWidthScreen(a);
		CellHolder holder = new CellHolder(a);
		assertEquals(Until.ListCells.length, holder.listCells.size());
		for (Cell[] layout : holder.listCells) {
			for (Cell c : layout) {
				assertTrue(c.getOx() >= 0 && c.getOy() >= 0 && c.getWidth() > 0 && c.getHeight() > 0);
				// Each cell's right and bottom edges (offset plus size) must stay within the side.
				// On a side of 480, for example, ox 240 with width 240 passes and width 241 fails.
				assertTrue(c.getOx() + c.getWidth() <= side && c.getOy() + c.getHeight() <= side);
			}
		}
	}
}
