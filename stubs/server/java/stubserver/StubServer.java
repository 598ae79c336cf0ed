// Stand-in for the app's server, which can't be had: JDK HttpServer on localhost, answers computed
// from the data files in stubs/server/data and the request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /frame?id=N, /frames/frameNN.png, /apps?store_id=S, /icons/x.png, /video_creator, /package.
 * The data directory is the system property stubserver.data, else stubs/server/data.
 */
public class StubServer {
	public static final int DEFAULT_PORT = 18089;

	private final HttpServer server;
	private final File data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
	private final Map<Integer, Integer> downloads = new HashMap<>();

	private StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("StubServer on " + s.base() + " with data " + s.data.getAbsolutePath());
	}

	private String base() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.equals("/frame")) {
				send(ex, 200, "application/json", frame(q.get("id")).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/apps")) {
				send(ex, 200, "application/json", apps(q.get("store_id")).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/video_creator")) {
				JSONObject v = readJson("video_creator.json");
				JSONObject o = new JSONObject().put("success", 1).put("ads_package", v.getString("ads_package"))
						.put("ads_icon", base() + "/icons/" + v.getString("ads_icon"));
				send(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/package")) {
				JSONObject o = new JSONObject().put("success", 1).put("package", readJson("package.json").getString("package"));
				send(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.matches("/(frames|icons)/[\\w-]+\\.png") && new File(data, path).isFile()) {
				send(ex, 200, "image/png", Files.readAllBytes(new File(data, path).toPath()));
			} else {
				send(ex, 404, "application/json", "{\"success\":0}".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The frame for id: its image URL and how often it was asked for; success 0 when there is no such frame. */
	private JSONObject frame(String id) throws Exception {
		int n;
		try {
			n = Integer.parseInt(id);
		} catch (NumberFormatException e) {
			return new JSONObject().put("success", 0);
		}
		String name = String.format("frame%02d.png", n);
		if (n < 0 || !new File(data, "frames/" + name).isFile()) {
			return new JSONObject().put("success", 0);
		}
		int count;
		synchronized (downloads) {
			count = downloads.merge(n, 1, Integer::sum);
		}
		JSONObject d = new JSONObject().put("position", n).put("url", base() + "/frames/" + name).put("download", count);
		return new JSONObject().put("success", 1).put("camera_function", 1).put("data", d);
	}

	/** The promoted apps of apps.json whose store_id is the one asked for. */
	private JSONObject apps(String storeId) throws Exception {
		JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(data, "apps.json").toPath()), StandardCharsets.UTF_8));
		JSONArray out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.getJSONObject(i);
			if (a.getString("store_id").equals(storeId)) {
				out.put(new JSONObject().put("name", a.getString("name")).put("icon", base() + "/icons/" + a.getString("icon"))
						.put("package", a.getString("package")).put("position", a.getInt("position")));
			}
		}
		return new JSONObject().put("success", out.length() > 0 ? 1 : 0).put("apps", out);
	}

	private JSONObject readJson(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
