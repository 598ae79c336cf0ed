/*
 * Tests the settings screen, the promoted-app list of PomCoongListAdsActivity and the icon ad on
 * ChooseCellActivity. keepApps writes the offline apps copy that the list and the icon ad read.
 * clickNext clicks a view and returns the intent its activity started, or null if none was
 * started.
 */
package allavel.photo.frame.pro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import allavel.photo.frame.lib.R;
import pomcoong.library.ad.tools.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the promoted-app list and the small icon ad. */
public class ScreensTest extends AppTest {
	/**
	 * Prefix of every store-page intent; the package name is appended.
	 */
	private static final String STORE = "market://details?id=";

	/** Keeps an offline copy of apps given as name, position pairs; each package is "p." + name. */
	private void keepApps(Object... nameAndPosition) throws Exception {
		StringBuilder apps = new StringBuilder();
		// Arguments are read in pairs, so i steps by 2. keepApps("a", 1) keeps
		// {"success":1,"apps":[{"name":"a","icon":"","package":"p.a","position":1}]}. An odd count
		// throws at nameAndPosition[i + 1].
		for (int i = 0; i < nameAndPosition.length; i += 2) {
			// A comma goes before every entry except the first.
			apps.append(i == 0 ? "" : ",").append("{\"name\":\"").append(nameAndPosition[i]).append("\",\"icon\":\"\",\"package\":\"p.")
					.append(nameAndPosition[i]).append("\",\"position\":").append(nameAndPosition[i + 1]).append('}');
		}
		Utils.setAdsRespondeOffline(app, new JSONObject("{\"success\":1,\"apps\":[" + apps + "]}"));
	}

	private Intent clickNext(Activity a, View v) {
		v.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void settingsRowsOpenMailShareStoreAndFacebook() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
		// The email row wraps a mailto SENDTO intent in a chooser; the inner intent sits in
		// EXTRA_INTENT.
		Intent mail = clickNext(a, a.findViewById(R.id.ll_email_us));
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, inner.getAction());
		assertEquals("mailto", inner.getData().getScheme());
		inner = clickNext(a, a.findViewById(R.id.ll_share_with_friends)).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, inner.getAction());
		assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=allavel.photo.frame.pro"));
		// The vote row and the version row both open this app's store page.
		for (int id : new int[]{R.id.ll_vote_app, R.id.ll_version_app}) {
			assertEquals(STORE + "allavel.photo.frame.pro", clickNext(a, a.findViewById(id)).getDataString());
		}
		// With activity checking on, an intent that no activity resolves is not started. The
		// social-page row then starts nothing and shows a toast instead of crashing.
		shadowOf(app).checkActivities(true);
		assertNull(clickNext(a, a.findViewById(R.id.ll_facebook)));
		assertEquals("Facebook application not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appListShowsOfflineCopySortedAndOpensStore() throws Exception {
		// The apps are given out of order, as positions 3, 1, 4 and 2, so the list must sort them
		// by position into a, b, c, d.
		keepApps("c", 3, "a", 1, "d", 4, "b", 2);
		PomCoongListAdsActivity a = Robolectric.buildActivity(PomCoongListAdsActivity.class).setup().get();
		ListView list = a.findViewById(R.id.lv_list_apps);
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals("abcd".substring(i, i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.tv_comic_name)).getText().toString());
		}
		// Child 2 is "c" after sorting, so clicking it opens the page for p.c.
		assertEquals(STORE + "p.c", clickNext(a, list.getChildAt(2)).getDataString());
	}

	@Test
	public void iconAdShowsKeptAppOrHides() throws Exception {
		ChooseCellActivity none = Robolectric.buildActivity(ChooseCellActivity.class).setup().get();
		// With no offline copy, both the icon and its label are hidden.
		assertEquals(View.GONE, none.findViewById(R.id.iv_ads).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.tv_ads).getVisibility());
		keepApps("a", 1);
		ChooseCellActivity a = Robolectric.buildActivity(ChooseCellActivity.class).setup().get();
		// After keepApps, a newly built activity shows the kept app's name and opens its store
		// page.
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_ads).getVisibility());
		assertEquals("a", ((TextView) a.findViewById(R.id.tv_ads)).getText().toString());
		assertEquals(STORE + "p.a", clickNext(a, a.findViewById(R.id.iv_ads)).getDataString());
	}
}
