// Stand-in for YouTube's servers (Data API v3, suggest, thumbnails, watch pages, streams), used by the start command and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Serves the invented videos, channels and playlists of stubs/standin/youtube-data.tsv on 127.0.0.1
 * (paths are read from the working directory, the project root). Paths under the base URL:
 * <ul>
 * <li>youtube/v3/search, videos, channels, playlists, playlistItems, subscriptions: Data API v3 JSON
 * (page tokens are "PAGE" + offset);</li>
 * <li>complete/search?output=toolbar&amp;q=...: suggestions in the toolbar XML form;</li>
 * <li>vi/&lt;id&gt;/&lt;name&gt;: a solid-colour PNG thumbnail;</li>
 * <li>watch?v=&lt;id&gt;: a page holding one "streams": "..." pair, the stream list (itags 17, 36, 18, 22);</li>
 * <li>videoplayback?id=&lt;id&gt;&amp;itag=&lt;n&gt;: a few video/mp4 bytes.</li>
 * </ul>
 * Account calls (playlists mine/insert/update/delete, playlistItems insert/delete, subscriptions) take the token
 * from "Authorization: Bearer &lt;token&gt;" or an access_token/oauth_token parameter. The text after the token's
 * first '-' names the account ("token-ann@example.com" is ann@example.com); a token without '-' is the name itself.
 * Each account's playlists, playlist items and subscriptions are kept in memory, starting empty.
 */
public final class YouTubeServer implements HttpHandler {

	static final String DIR = "stubs/standin/";
	static final String JSON = "application/json; charset=UTF-8";
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final List<String> ITAGS = Arrays.asList("17", "36", "18", "22");
	static final byte[] MP4 = "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom\0\0\0\bfree".getBytes(Charset.forName("ISO-8859-1"));

	static String base;
	static byte[] png;
	static int seq;
	/** Videos, channels and playlists by id; playlists made through the API have an owner. */
	static final Map<String, Item> items = new LinkedHashMap<String, Item>();
	/** Subscriptions: {id, account, channelId, publishedAt}. */
	static final List<String[]> subscriptions = new ArrayList<String[]>();

	static final class Item {
		String kind, id, title, channel, published, duration, owner;
		long views, likes, subscribers;
		/** Playlist items: {itemId, videoId, publishedAt}. */
		final List<String[]> entries = new ArrayList<String[]>();
	}

	static final class Fail extends RuntimeException {
		final int code;

		Fail(int code, String reason) {
			super(reason);
			this.code = code;
		}
	}

	/** Starts the server once and returns its base URL, like http://127.0.0.1:PORT/. */
	public static synchronized String start() {
		if (base == null) {
			try {
				for (String line : Files.readAllLines(Paths.get(DIR + "youtube-data.tsv"), UTF8)) {
					String[] f = line.split("\t");
					if (line.startsWith("#") || f.length < 4) continue;
					Item it = new Item();
					it.kind = f[0];
					it.id = f[1];
					it.title = f[2];
					it.channel = f[0].equals("channel") ? f[1] : f[3];
					if (f[0].equals("channel")) it.subscribers = Long.parseLong(f[3]);
					if (f[0].equals("video")) {
						it.duration = f[4];
						it.views = Long.parseLong(f[5]);
						it.likes = Long.parseLong(f[6]);
						it.published = f[7];
					}
					if (f[0].equals("playlist")) for (String v : f[4].split(",")) it.entries.add(new String[] {"PI" + (++seq), v, null});
					items.put(it.id, it);
				}
				// A channel dates from its first video, a playlist and its items from their videos.
				for (Item it : items.values()) {
					Item ch = items.get(it.channel);
					if (it.kind.equals("video") && (ch.published == null || it.published.compareTo(ch.published) < 0)) ch.published = it.published;
					for (String[] e : it.entries) {
						e[2] = items.get(e[1]).published;
						if (it.published == null || e[2].compareTo(it.published) > 0) it.published = e[2];
					}
				}
				png = Files.readAllBytes(Paths.get(DIR + "thumb.png"));
				final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", new YouTubeServer());
				// Started from a daemon thread, the server's own thread is a daemon too and ends with the JVM.
				Thread starter = new Thread() {
					@Override
					public void run() {
						server.start();
					}
				};
				starter.setDaemon(true);
				starter.start();
				starter.join();
				base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return base;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			Map<String, String> p = params(ex.getRequestURI().getRawQuery());
			if (path.startsWith("/youtube/v3/")) {
				JsonObject o = api(path.substring(12), ex.getRequestMethod(), p, ex);
				send(ex, o == null ? 204 : 200, JSON, o == null ? null : o.toString().getBytes(UTF8));
			} else if (path.equals("/complete/search")) {
				send(ex, 200, "text/xml; charset=UTF-8", suggest(p.containsKey("q") ? p.get("q") : "").getBytes(UTF8));
			} else if (path.startsWith("/vi/") && items.containsKey(path.split("/")[2])) {
				send(ex, 200, "image/png", png);
			} else if (path.equals("/watch") && video(p.get("v")) != null) {
				send(ex, 200, "text/html; charset=UTF-8", watchPage(video(p.get("v"))).getBytes(UTF8));
			} else if (path.equals("/videoplayback") && video(p.get("id")) != null && ITAGS.contains(p.get("itag"))) {
				send(ex, 200, "video/mp4", MP4);
			} else {
				throw new Fail(404, "notFound");
			}
		} catch (RuntimeException e) {
			int code = e instanceof Fail ? ((Fail) e).code : 400;
			String reason = e instanceof Fail ? e.getMessage() : "badRequest";
			JsonArray errors = new JsonArray();
			errors.add(obj("domain", "youtube", "reason", reason, "message", String.valueOf(e.getMessage())));
			send(ex, code, JSON, obj("error", obj("code", code, "message", String.valueOf(e.getMessage()), "errors", errors)).toString().getBytes(UTF8));
		}
	}

	static JsonObject api(String res, String method, Map<String, String> p, HttpExchange ex) throws IOException {
		// The real Data API rejects a request that has no part parameter. Here a missing part
		// becomes "", and only() then strips snippet, contentDetails and statistics, leaving kind
		// and id.
		String part = p.containsKey("part") ? p.get("part") : "";
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (res.equals("search")) {
			for (Item it : search(p)) out.add(obj("kind", "youtube#searchResult", "id", obj("kind", "youtube#" + it.kind, it.kind + "Id", it.id), "snippet", snippet(it)));
			return page("youtube#searchListResponse", out, p);
		}
		String kind = res.substring(0, res.length() - 1);
		if (method.equals("GET") && p.containsKey("id")) {
			for (String id : p.get("id").split(",")) {
				if (items.containsKey(id) && items.get(id).kind.equals(kind)) out.add(resource(items.get(id), part));
			}
			p.remove("pageToken");
			p.put("maxResults", "50");
			return page("youtube#" + kind + "ListResponse", out, p);
		}
		if (res.equals("playlistItems") && method.equals("GET")) {
			Item pl = items.get(p.get("playlistId"));
			if (pl == null || !pl.kind.equals("playlist")) throw new Fail(404, "playlistNotFound");
			for (int i = 0; i < pl.entries.size(); i++) out.add(entry(pl, i, part));
			return page("youtube#playlistItemListResponse", out, p);
		}
		if (res.equals("playlists") && method.equals("GET") && p.containsKey("channelId")) {
			for (Item it : items.values()) {
				if (it.kind.equals("playlist") && it.owner == null && it.channel.equals(p.get("channelId"))) out.add(resource(it, part));
			}
			return page("youtube#playlistListResponse", out, p);
		}
		// Only account calls reach this point, and only they need a token. Public reads such as
		// search, id lookups, playlist items and a channel's playlists are served with no API key
		// or token at all, whereas the real Data API wants one or the other on every request.
		String account = account(ex, p);
		JsonObject in = method.equals("POST") || method.equals("PUT") ? body(ex) : null;
		if (res.equals("playlists")) {
			if (method.equals("GET")) {
				for (Item it : items.values()) {
					if (account.equals(it.owner)) out.add(resource(it, part));
				}
				return page("youtube#playlistListResponse", out, p);
			}
			if (method.equals("POST")) {
				Item pl = new Item();
				pl.kind = "playlist";
				pl.id = "PL" + (++seq);
				pl.owner = account;
				pl.channel = "UC_" + account;
				pl.title = str(in, "snippet", "title");
				pl.published = now();
				items.put(pl.id, pl);
				return resource(pl, part);
			}
			Item pl = owned(method.equals("PUT") ? str(in, "id") : p.get("id"), account);
			if (method.equals("DELETE")) {
				items.remove(pl.id);
				return null;
			}
			pl.title = str(in, "snippet", "title");
			return resource(pl, part);
		}
		if (res.equals("playlistItems") && method.equals("POST")) {
			Item pl = owned(str(in, "snippet", "playlistId"), account);
			Item v = video(str(in, "snippet", "resourceId", "videoId"));
			if (v == null) throw new Fail(404, "videoNotFound");
			pl.entries.add(new String[] {"PI" + (++seq), v.id, now()});
			return entry(pl, pl.entries.size() - 1, part);
		}
		if (res.equals("playlistItems") && method.equals("DELETE")) {
			for (Item pl : items.values()) {
				for (Iterator<String[]> i = pl.entries.iterator(); account.equals(pl.owner) && i.hasNext();) {
					if (i.next()[0].equals(p.get("id"))) {
						i.remove();
						return null;
					}
				}
			}
			throw new Fail(404, "playlistItemNotFound");
		}
		if (res.equals("subscriptions") && method.equals("GET")) {
			String only = p.containsKey("forChannelId") ? p.get("forChannelId") : p.get("channelId");
			for (String[] s : subscriptions) {
				if (s[1].equals(account) && (only == null || Arrays.asList(only.split(",")).contains(s[2]))) out.add(subscription(s, part));
			}
			return page("youtube#subscriptionListResponse", out, p);
		}
		if (res.equals("subscriptions") && method.equals("POST")) {
			String channel = str(in, "snippet", "resourceId", "channelId");
			if (!items.containsKey(channel) || !items.get(channel).kind.equals("channel")) throw new Fail(404, "publisherNotFound");
			for (String[] s : subscriptions) {
				if (s[1].equals(account) && s[2].equals(channel)) throw new Fail(400, "subscriptionDuplicate");
			}
			String[] s = {"SB" + (++seq), account, channel, now()};
			subscriptions.add(s);
			return subscription(s, part);
		}
		if (res.equals("subscriptions") && method.equals("DELETE")) {
			for (String[] s : subscriptions) {
				if (s[0].equals(p.get("id")) && s[1].equals(account)) {
					subscriptions.remove(s);
					return null;
				}
			}
			throw new Fail(404, "subscriptionNotFound");
		}
		throw new Fail(404, "notFound");
	}

	/**
	 * Matches the q words (as word prefixes, case-insensitive) against titles, or with relatedToVideoId the
	 * longer title words of that video plus its channel; filters by type and channelId, then sorts by order.
	 */
	static List<Item> search(Map<String, String> p) {
		String type = p.containsKey("type") ? p.get("type") : "video,playlist,channel";
		final String order = p.containsKey("order") ? p.get("order") : "relevance";
		String rel = p.get("relatedToVideoId");
		Item related = items.get(rel);
		List<String> words = rel == null ? words(p.get("q"), 1) : words(related == null ? "" : related.title, 4);
		final Map<Item, Integer> score = new HashMap<Item, Integer>();
		List<Item> found = new ArrayList<Item>();
		for (Item it : items.values()) {
			if (it.owner != null || !type.contains(it.kind) || it.id.equals(rel) || p.containsKey("channelId") && !p.get("channelId").equals(it.channel)) continue;
			int s = 0;
			for (String w : words) {
				for (String t : words(it.title, 1)) {
					if (t.startsWith(w)) {
						s++;
						break;
					}
				}
			}
			if (related != null && related.channel.equals(it.channel)) s++;
			if (s > 0 || rel == null && words.isEmpty()) {
				found.add(it);
				score.put(it, s);
			}
		}
		Collections.sort(found, new Comparator<Item>() {
			@Override
			public int compare(Item a, Item b) {
				if (order.equals("date")) return b.published.compareTo(a.published);
				if (order.equals("rating")) return Long.compare(b.likes + b.subscribers, a.likes + a.subscribers);
				if (order.equals("title")) return a.title.compareToIgnoreCase(b.title);
				if (order.equals("videoCount")) return Long.compare(count(b), count(a));
				if (order.equals("viewCount")) return Long.compare(views(b), views(a));
				return score.get(b) - score.get(a);
			}
		});
		return found;
	}

	static List<String> words(String text, int min) {
		List<String> out = new ArrayList<String>();
		for (String w : (text == null ? "" : text).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
			if (w.length() >= min) out.add(w);
		}
		return out;
	}

	/** Titles starting with q first, then titles with a word starting with q; ten at most, lower-cased. */
	static String suggest(String q) {
		String low = q.toLowerCase(Locale.ROOT);
		Set<String> found = new LinkedHashSet<String>();
		for (int pass = 0; pass < 2; pass++) {
			for (Item it : items.values()) {
				String t = it.title.toLowerCase(Locale.ROOT);
				if (it.owner == null && found.size() < 10 && (pass == 0 ? t.startsWith(low) : t.contains(" " + low))) found.add(t);
			}
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
		for (String s : found) sb.append("<CompleteSuggestion><suggestion data=\"").append(escape(s)).append("\"/></CompleteSuggestion>");
		return sb.append("</toplevel>").toString();
	}

	/** Each stream entry is url=&lt;encoded url&gt;, itag=&lt;n&gt; and type=video%2Fmp4 joined by the JSON escape of '&amp;'; entries joined by commas. */
	static String watchPage(Item v) throws IOException {
		StringBuilder streams = new StringBuilder();
		for (String itag : ITAGS) {
			if (streams.length() > 0) streams.append(',');
			streams.append("url=").append(URLEncoder.encode(base + "videoplayback?id=" + v.id + "&itag=" + itag, "UTF-8"));
			streams.append("\\u0026itag=").append(itag).append("\\u0026type=video%2Fmp4");
		}
		return "<!DOCTYPE html>\n<html><head><title>" + escape(v.title) + "</title></head>\n<body><h1>" + escape(v.title)
				+ "</h1>\n<script>var player = {\"streams\": \"" + streams + "\"};</script>\n</body></html>\n";
	}

	static JsonObject resource(Item it, String part) {
		JsonObject o = obj("kind", "youtube#" + it.kind, "id", it.id, "snippet", snippet(it));
		if (it.kind.equals("video")) {
			// dimension "2d" and definition "sd" are fixed for every video here, while the real
			// service reports each video's own values, for example "hd" for high-definition
			// uploads.
			o.add("contentDetails", obj("duration", it.duration, "dimension", "2d", "definition", "sd"));
			o.add("statistics", obj("viewCount", "" + it.views, "likeCount", "" + it.likes));
		} else if (it.kind.equals("channel")) {
			o.add("statistics", obj("viewCount", "" + views(it), "subscriberCount", "" + it.subscribers, "videoCount", "" + count(it)));
		} else {
			o.add("contentDetails", obj("itemCount", count(it)));
		}
		return only(o, part);
	}

	static JsonObject entry(Item pl, int position, String part) {
		String[] e = pl.entries.get(position);
		JsonObject s = snippet(items.get(e[1]));
		s.addProperty("publishedAt", e[2]);
		s.addProperty("channelId", pl.channel);
		s.addProperty("channelTitle", channelTitle(pl));
		s.addProperty("playlistId", pl.id);
		s.addProperty("position", position);
		s.add("resourceId", obj("kind", "youtube#video", "videoId", e[1]));
		return only(obj("kind", "youtube#playlistItem", "id", e[0], "snippet", s, "contentDetails", obj("videoId", e[1])), part);
	}

	static JsonObject subscription(String[] s, String part) {
		Item c = items.get(s[2]);
		JsonObject snippet = obj("publishedAt", s[3], "title", c.title, "description", "", "channelId", "UC_" + s[1],
				"resourceId", obj("kind", "youtube#channel", "channelId", c.id), "thumbnails", thumbnails(c.id));
		return only(obj("kind", "youtube#subscription", "id", s[0], "snippet", snippet, "contentDetails", obj("totalItemCount", count(c), "newItemCount", 0)), part);
	}

	static JsonObject snippet(Item it) {
		// description is always the empty string in this stub. The real API returns the video's,
		// channel's or playlist's own description text.
		return obj("publishedAt", it.published, "channelId", it.channel, "title", it.title, "description", "",
				"thumbnails", thumbnails(it.id), "channelTitle", channelTitle(it));
	}

	static JsonObject thumbnails(String id) {
		// The thumbnail names end in .png and every one is served as the same solid-colour
		// thumb.png, whatever the size name. Real YouTube thumbnails use the same vi/<id>/ layout
		// but are JPEG files named default.jpg, mqdefault.jpg and hqdefault.jpg.
		String u = base + "vi/" + id + "/";
		return obj("default", obj("url", u + "default.png", "width", 120, "height", 90), "medium", obj("url", u + "mqdefault.png", "width", 320, "height", 180),
				"high", obj("url", u + "hqdefault.png", "width", 480, "height", 360));
	}

	static String channelTitle(Item it) {
		return it.owner != null ? it.owner : items.get(it.channel).title;
	}

	/** Keeps only the parts named in the part parameter. */
	static JsonObject only(JsonObject o, String part) {
		for (String k : new String[] {"snippet", "contentDetails", "statistics"}) {
			if (!Arrays.asList(part.split(",")).contains(k)) o.remove(k);
		}
		return o;
	}

	static JsonObject page(String kind, List<JsonObject> all, Map<String, String> p) {
		int max = p.containsKey("maxResults") ? Integer.parseInt(p.get("maxResults")) : 5;
		String token = p.get("pageToken");
		int from = token != null && token.startsWith("PAGE") ? Integer.parseInt(token.substring(4)) : 0;
		int to = Math.min(all.size(), from + max);
		JsonArray list = new JsonArray();
		for (int i = from; i < to; i++) list.add(all.get(i));
		return obj("kind", kind, "nextPageToken", to < all.size() ? "PAGE" + to : null,
				"pageInfo", obj("totalResults", all.size(), "resultsPerPage", max), "items", list);
	}

	static long views(Item it) {
		long n = it.views;
		for (Item v : items.values()) {
			if (it.kind.equals("channel") && v.kind.equals("video") && v.channel.equals(it.id)) n += v.views;
		}
		for (String[] e : it.entries) n += items.get(e[1]).views;
		return n;
	}

	static long count(Item it) {
		long n = it.entries.size();
		for (Item v : items.values()) {
			if (it.kind.equals("channel") && v.kind.equals("video") && v.channel.equals(it.id)) n++;
		}
		return n;
	}

	static Item video(String id) {
		Item v = items.get(id);
		return v != null && v.kind.equals("video") ? v : null;
	}

	static Item owned(String id, String account) {
		Item pl = items.get(id);
		if (pl == null || !pl.kind.equals("playlist")) throw new Fail(404, "playlistNotFound");
		if (!account.equals(pl.owner)) throw new Fail(403, "playlistForbidden");
		return pl;
	}

	static String account(HttpExchange ex, Map<String, String> p) {
		String h = ex.getRequestHeaders().getFirst("Authorization");
		String token = h != null && h.startsWith("Bearer ") ? h.substring(7) : p.containsKey("access_token") ? p.get("access_token") : p.get("oauth_token");
		// Any non-empty token is accepted without checking it against an issuer or its scope.
		// Because a token with no '-' yields its whole text as the account name, an arbitrary
		// string like "ann" acts as the account ann.
		if (token == null || token.isEmpty()) throw new Fail(401, "required");
		return token.substring(token.indexOf('-') + 1);
	}

	static JsonObject body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
		return new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
	}

	static String str(JsonObject o, String... path) {
		for (int i = 0; i < path.length - 1; i++) o = o.getAsJsonObject(path[i]);
		return o.get(path[path.length - 1]).getAsString();
	}

	/** Builds a JSON object from key, value pairs; null values are left out. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
			else if (v != null) o.addProperty((String) kv[i], (String) v);
		}
		return o;
	}

	static Map<String, String> params(String query) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return p;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String now() {
		return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		if (type != null) ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body == null ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		if (body != null) out.write(body);
		out.close();
	}
}
