/*
 * Checks the logic under the screens without any activity: GetAppForAdsTask, RestClient and the
 * MConfig settings. fetchApps runs the task with callbacks that record into results and
 * noInternet, waits, and requires exactly one post-execute call. Each test then reads the vector
 * the task filled and the kept offline copy. JUnit makes a new instance for each test, so both
 * lists start empty.
 */
package allavel.photo.frame.pro;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import allavel.photo.frame.pro.tasks.GetAppForAdsTask;
import allavel.photo.frame.pro.util.MConfig;
import allavel.photo.frame.pro.util.RestClient;
import pomcoong.library.ad.model.PomCoongAppModel;
import pomcoong.library.ad.tools.Utils;

import static org.junit.Assert.*;

/** The rules under the screens: the tasks, the REST client and the kept settings. */
public class RulesTest extends AppTest {
	/**
	 * Each post-execute result, with null recorded as the string "null" so a null result can be
	 * told from no call at all.
	 */
	private final List<Object> results = new ArrayList<>();
	/**
	 * Each argument passed to the no-internet callback.
	 */
	private final List<Object> noInternet = new ArrayList<>();

	private Vector<PomCoongAppModel> fetchApps(Vector<PomCoongAppModel> apps) throws Exception {
		GetAppForAdsTask task = new GetAppForAdsTask(app, apps);
		task.setOnPostExecuteDelegate((t, result) -> results.add(result == null ? "null" : result));
		task.setOnNoInternetConnectionDelegate(noInternet::add);
		task.execute(app);
		idle(1000);
		assertEquals(1, results.size());
		// Returns the same vector it was given, so the caller sees what the task added in place.
		return apps;
	}

	@Test
	public void appTaskFetchesSortsAndKeepsAnswerOnline() throws Exception {
		Vector<PomCoongAppModel> apps = fetchApps(new Vector<>());
		assertNotEquals("null", results.get(0));
		assertEquals(4, apps.size());
		// Online, the 4 apps come back sorted by position: index 0 holds position 1, and index 3
		// holds position 4.
		for (int i = 0; i < 4; i++) {
			assertEquals(i + 1, apps.get(i).getPosition());
		}
		assertEquals(4, Utils.getAdsRespondeOffline(app).getJSONArray("apps").length());
		assertTrue(noInternet.isEmpty());
	}

	@Test
	public void appTaskAsksNothingOfflineOrWhenFilled() throws Exception {
		Vector<PomCoongAppModel> filled = new Vector<>();
		// A vector that already holds an app makes the task fetch nothing: the result is null, no
		// offline copy is kept, and the size stays 1.
		filled.add(new PomCoongAppModel("kept", "", "p.kept", 1));
		assertEquals(1, fetchApps(filled).size());
		assertEquals("null", results.get(0));
		assertNull(Utils.getAdsRespondeOffline(app));
		results.clear();
		// Offline with an empty vector, the task reports no internet once, returns null and keeps
		// no copy.
		goOffline();
		assertEquals(0, fetchApps(new Vector<>()).size());
		assertEquals("null", results.get(0));
		assertEquals(1, noInternet.size());
		assertNull(Utils.getAdsRespondeOffline(app));
	}

	@Test
	public void restClientSendsParamsAndNullsFailures() {
		RestClient client = new RestClient();
		client.addParam("store_id", 7);
		client.get(MConfig.getCommonApiUrl(app, "/apps"));
		assertTrue(client.getResponse().contains("com.example.promo.other"));
		// A path the server does not serve and a port with nothing listening both leave
		// getResponse() null.
		client.get(MConfig.getCommonApiUrl(app, "/missing"));
		assertNull(client.getResponse());
		client.get("http://localhost:1/apps");
		assertNull(client.getResponse());
	}

	@Test
	public void configKeepsFlagsAndConnection() {
		assertTrue(MConfig.isFirstTimeUsingEditer(app));
		// The first read returns true and the second false, so reading the flag also clears it.
		assertFalse(MConfig.isFirstTimeUsingEditer(app));
		assertTrue(MConfig.checkDisplayVoteAppMode(app));
		MConfig.setDisplayVoteAppMode(app, false);
		assertFalse(MConfig.checkDisplayVoteAppMode(app));
		SharedPreferences prefs = app.getSharedPreferences("photo_frame_config", Context.MODE_PRIVATE);
		prefs.edit().putString("olala_package", "kept").apply();
		// An olala_package value that is already stored is not overwritten.
		MConfig.getOlalaPackageFirstTime(app);
		assertEquals("kept", prefs.getString("olala_package", null));
		assertTrue(MConfig.getConnectionStatus());
		assertTrue(MConfig.getConnectionStatus(app));
		goOffline();
		// The overload without a context stays true here; only the context overload reflects
		// goOffline.
		assertFalse(MConfig.getConnectionStatus(app));
	}
}
