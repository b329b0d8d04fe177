// Stand-in for the game's servers (notice, ranking, Facebook-id score, profile pictures): one loopback HTTP server used as the JVM's HTTP proxy.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class GameServers {
	private static final int MAX_ROWS = 60;
	private static final Pattern NOTICE = Pattern.compile("/ads/[^/]+/notice\\.php");
	private static final Pattern RANKING = Pattern.compile("/highscore/3letter/(world|country|today)ranking");

	private static final class Row {
		String name, flag, facebookId, serial;
		int score, combo;
		LocalDate date;
	}

	private final HttpServer server;
	private final List<Row> rows = Collections.synchronizedList(new ArrayList<Row>());
	private volatile String noticeText, noticeLink;
	private volatile String flag = "0";
	private byte[] png;

	private GameServers() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static GameServers start() {
		try {
			return new GameServers();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getPort() { return server.getAddress().getPort(); }

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	/** Null text: the notice reply is empty (no dialog); null link: no <link> (no Download button). */
	public void setNotice(String text, String link) { noticeText = text; noticeLink = link; }

	/** The country flag every posted row gets. */
	public void setFlag(String flag) { this.flag = flag; }

	public void stop() { server.stop(0); }

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath();
			Map<String, String> query = parseForm(uri.getRawQuery());
			boolean post = ex.getRequestMethod().equals("POST");
			Matcher m;
			if (post && NOTICE.matcher(path).matches()) {
				ex.getRequestBody().readAllBytes();
				String link = noticeLink == null ? "" : "<link>" + xml(noticeLink) + "</link>";
				reply(ex, 200, "text/xml", noticeText == null ? "" : "<notice_data><notice>" + xml(noticeText) + "</notice>" + link + "</notice_data>");
			} else if (post && path.equals("/highscore/3letter/ranking")) {
				Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Row row = new Row();
				row.name = form.getOrDefault("name", "");
				row.score = toInt(form.get("score"));
				row.combo = toInt(form.get("combo"));
				row.facebookId = form.getOrDefault("facebookid", "0");
				row.serial = form.getOrDefault("serial", "");
				row.flag = flag;
				row.date = LocalDate.now();
				rows.add(row);
				reply(ex, 200, "text/plain", "ok");
			} else if (!post && (m = RANKING.matcher(path)).matches()) {
				reply(ex, 200, "text/xml", ranking(m.group(1), query.getOrDefault("serial", "")));
			} else if (!post && path.equals("/highscore/3letter/facebook")) {
				Row best = best(snapshot(), r -> r.facebookId.equals(query.get("facebookid")));
				reply(ex, 200, "text/plain", best == null ? "0,0" : best.score + "," + best.combo);
			} else if (!post && path.startsWith("/pic/")) {
				reply(ex, 200, "image/png", png());
			} else {
				reply(ex, 404, "text/plain", "not found");
			}
		} catch (RuntimeException e) {
			reply(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	private String ranking(String kind, String serial) {
		List<Row> all = snapshot();
		Row mine = best(all, r -> r.serial.equals(serial));
		String myFlag = mine != null ? mine.flag : flag;
		LocalDate today = LocalDate.now();
		List<Row> list = new ArrayList<>();
		for (Row r : all) {
			if (kind.equals("today") && !r.date.equals(today)) continue;
			if (kind.equals("country") && !r.flag.equals(myFlag)) continue;
			list.add(r);
		}
		list.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder sb = new StringBuilder("<ranking>");
		for (int i = 0; i < list.size() && i < MAX_ROWS; i++) {
			Row r = list.get(i);
			sb.append("<n>").append(xml(r.name)).append("</n><t>").append(xml(r.flag)).append("</t><s>").append(r.score)
					.append("</s><c>").append(r.combo).append("</c>");
		}
		// The serial's best row in this list (rows are sorted best first, so its first row is its best).
		Row me = null;
		int place = 0;
		for (int i = 0; i < list.size() && me == null; i++) {
			if (list.get(i).serial.equals(serial)) { me = list.get(i); place = i + 1; }
		}
		if (me == null) sb.append("<mn></mn><mr>0</mr><mt></mt><ms>0</ms><mc>0</mc>");
		else sb.append("<mn>").append(xml(me.name)).append("</mn><mr>").append(place).append("</mr><mt>").append(xml(me.flag))
				.append("</mt><ms>").append(me.score).append("</ms><mc>").append(me.combo).append("</mc>");
		return sb.append("</ranking>").toString();
	}

	private List<Row> snapshot() {
		synchronized (rows) {
			return new ArrayList<>(rows);
		}
	}

	private static Row best(List<Row> list, java.util.function.Predicate<Row> which) {
		Row best = null;
		for (Row r : list) if (which.test(r) && (best == null || r.score > best.score)) best = r;
		return best;
	}

	private synchronized byte[] png() throws IOException {
		if (png == null) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, 0x3b5998);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			png = out.toByteArray();
		}
		return png;
	}

	private static Map<String, String> parseForm(String s) {
		Map<String, String> map = new HashMap<>();
		if (s == null) return map;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
		reply(ex, code, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
