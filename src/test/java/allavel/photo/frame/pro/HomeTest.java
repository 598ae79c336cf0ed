/*
 * Tests the home screen, IntroductionActivity: home() builds it and waits 1500 ms, and nextUri()
 * reads the data of the next intent it started. One test checks the version label, the
 * promoted-app row filled from the apps answer that startup keeps offline, and a splash that hides
 * after a click. Another maps each icon to the screen or store page it opens. The back-press tests
 * cover three paths: a vote dialog while vote mode is on, an exit dialog from an online fetch, and
 * an exit dialog built from the offline copy when offline.
 */
package allavel.photo.frame.pro;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.dialog.ExitDialogGridView;
import allavel.photo.frame.pro.dialog.VoteAppDialog;
import allavel.photo.frame.pro.util.MConfig;
import pomcoong.library.ad.tools.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its navigation and its back press. */
public class HomeTest extends AppTest {
	/**
	 * Prefix of every store-page intent; the package name is appended.
	 */
	private static final String STORE = "market://details?id=";

	private IntroductionActivity home() throws InterruptedException {
		IntroductionActivity a = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
		// Startup work, including the apps fetch and the offline copy it keeps, must finish within
		// this wait for the later assertions to hold.
		idle(1500);
		return a;
	}

	private String nextUri(IntroductionActivity a) {
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void homeShowsVersionAppsAndSplash() throws Exception {
		IntroductionActivity a = home();
		assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.tv_version_name)).getText().toString());
		// The row's 4 items match the 4 apps in the offline copy checked on the next line.
		assertEquals(4, ((RecyclerView) a.findViewById(R.id.recyclerview_list_tools)).getAdapter().getItemCount());
		assertEquals(4, Utils.getAdsRespondeOffline(app).getJSONArray("apps").length());
		// Startup also stores a package list under olala_package in photo_frame_config.
		assertTrue(app.getSharedPreferences("photo_frame_config", 0).getString("olala_package", "").contains("com.example.promo.nextframe"));
		ImageView splash = a.findViewById(R.id.iv_1);
		assertEquals(View.VISIBLE, splash.getVisibility());
		splash.performClick();
		// The click starts an animation, and after 1500 ms the splash is GONE.
		assertNotNull(splash.getAnimation());
		idle(1500);
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void homeIconsOpenScreensAndStore() throws Exception {
		IntroductionActivity a = home();
		// ids and screens are parallel arrays: entry i of one pairs with entry i of the other, so
		// reordering one needs the same change in the other.
		int[] ids = {R.id.iv_edit_image, R.id.iv_gallery, R.id.iv_setting, R.id.iv_shop};
		Class<?>[] screens = {ChooseCellActivity.class, GalleryActivity.class, SettingActivity.class, PomCoongListAdsActivity.class};
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// The like icon and the vote button both open this app's own store page.
		for (int id : new int[]{R.id.iv_like, R.id.bt_vote}) {
			a.findViewById(id).performClick();
			Intent store = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(STORE + "allavel.photo.frame.pro", store.getDataString());
		}
	}

	@Test
	public void backInVoteModeAsksForRating() throws Exception {
		IntroductionActivity a = home();
		// Vote mode is on for a fresh setup, as RulesTest also asserts, so back shows
		// VoteAppDialog instead of the exit dialog.
		a.onBackPressed();
		idle(600);
		VoteAppDialog vote = (VoteAppDialog) ShadowDialog.getLatestDialog();
		assertTrue(vote.isShowing());
		vote.findViewById(R.id.bt_vote).performClick();
		assertEquals(STORE + "allavel.photo.frame.pro", nextUri(a));
		// Voting turns vote mode off, so later back presses go to the exit dialog.
		assertFalse(MConfig.checkDisplayVoteAppMode(app));
	}

	@Test
	public void backOnlineFetchesAndShowsExitDialog() throws Exception {
		// Turning vote mode off first is what routes the back press to the exit dialog.
		MConfig.setDisplayVoteAppMode(app, false);
		IntroductionActivity a = home();
		a.onBackPressed();
		idle(1500);
		ExitDialogGridView exit = (ExitDialogGridView) ShadowDialog.getLatestDialog();
		GridView grid = exit.findViewById(R.id.gv_listapp);
		assertEquals(4, grid.getAdapter().getCount());
		View first = grid.getChildAt(0);
		ImageView badge = first.findViewById(R.id.iv_order);
		// The first tile's badge is checked through the resource id its drawable was created from.
		assertEquals(R.drawable.ic_1st, shadowOf(badge.getDrawable()).getCreatedFromResId());
		assertEquals("Collage Sample", ((TextView) first.findViewById(R.id.tv_comic_name)).getText().toString());
		first.performClick();
		assertEquals(STORE + "com.example.promo.collage", nextUri(a));
		exit.findViewById(R.id.bt_watch).performClick();
		// bt_watch opens the publisher search and also dismisses the dialog.
		assertEquals("market://search?q=pub:PhotoFrame", nextUri(a));
		assertFalse(exit.isShowing());
	}

	@Test
	public void backOfflineShowsExitDialogFromOfflineCopy() throws Exception {
		IntroductionActivity a = home();
		// A later fetch kept a shorter list than the one the row shows.
		Utils.setAdsRespondeOffline(app, new JSONObject("{\"apps\":[{\"name\":\"Only\",\"package\":\"com.example.only\"}]}"));
		// Offline, the back press cannot fetch, so the dialog is built from the one-app copy
		// instead of the 4 apps shown at startup.
		goOffline();
		a.onBackPressed();
		idle(600);
		ExitDialogGridView exit = (ExitDialogGridView) ShadowDialog.getLatestDialog();
		assertEquals(1, ((GridView) exit.findViewById(R.id.gv_listapp)).getAdapter().getCount());
		exit.findViewById(R.id.bt_close).performClick();
		assertFalse(exit.isShowing());
		// After the close and idle(100), the row shows the same single app as the copy.
		idle(100);
		RecyclerView row = a.findViewById(R.id.recyclerview_list_tools);
		assertEquals(1, row.getChildCount());
		row.getChildAt(0).findViewById(R.id.ll_app_holder).performClick();
		assertEquals(STORE + "com.example.only", nextUri(a));
		// Closing the dialog and opening a store page leave the activity running; only bt_exit
		// finishes it.
		assertFalse(a.isFinishing());
		a.onBackPressed();
		idle(600);
		exit = (ExitDialogGridView) ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.bt_exit).performClick();
		assertTrue(a.isFinishing());
	}
}
