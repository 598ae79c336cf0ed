/*
 * Collects name/value pairs with addParam; on get, it appends them URL-encoded to the URL and
 * reads the whole body of a GET as UTF-8. Parameters persist across calls, so a reused instance
 * sends them again. Each get first clears the previous response, so getResponse reflects only the
 * latest call.
 */
package allavel.photo.frame.pro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a GET with URL-encoded query parameters. get() never throws: any failure leaves the
 * response null, as does an answer other than 200.
 */
public class RestClient {
	/**
	 * In milliseconds; applied to both connecting and reading.
	 */
	private static final int TIMEOUT = 15000;

	private List<String[]> mParams = new ArrayList<>();
	private String mResponse;

	public void addParam(String name, String value) {
		mParams.add(new String[]{name, value});
	}

	public void addParam(String name, int value) {
		addParam(name, String.valueOf(value));
	}

	public void get(String url) {
		mResponse = null;
		HttpURLConnection connection = null;
		try {
			StringBuilder query = new StringBuilder();
			for (String[] param : mParams) {
				query.append(query.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(param[1], "UTF-8"));
			}
			// Joins with & when the URL already has a query. For example, url a?x=1 with param
			// q="b c" gives a?x=1&q=b+c.
			String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;

			connection = (HttpURLConnection) new URL(fullUrl).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				in.close();
				mResponse = out.toString("UTF-8");
			} else {
				Logger.e(getClass(), "HTTP " + connection.getResponseCode() + " for " + fullUrl);
			}
		} catch (Exception e) {
			Logger.e(getClass(), "GET failed: " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public String getResponse() {
		return mResponse;
	}
}
