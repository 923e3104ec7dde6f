/*
 * Stand-in for the scores server that the app reads at http://scores.example/index.php, which can't
 * be had here. It answers the app's actions from the season in stubs/scores.json, computing the
 * standings, the scorers' pages and the match sheets from its matches and scorers.
 */
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one parsed season and answers each request to /index.php by building the reply from it.
 * Every URL in a reply points back to this server, so the app can follow links from one action to
 * the next.
 */
public class ScoresServer {

	/** The address the app gives to a match still to play. */
	private static final String HOME = "http://www.ff-handball.org";
	/**
	 * Scorers per page of the stats action: page 1 holds ranks 1 to 10, page 2 ranks 11 to 20.
	 */
	private static final int PAGE = 10;

	/**
	 * Only read after construction; no handler modifies it, so every request sees the same season.
	 */
	private final JSONObject season;

	private ScoresServer(JSONObject season) {
		this.season = season;
	}

	/** Starts the server on 127.0.0.1 (port 0 takes a free one) with the season of dataFile. */
	public static HttpServer start(int port, String dataFile) throws IOException, JSONException {
		// The whole file is read as UTF-8 and parsed before any socket is bound, so a missing or
		// malformed file fails start without leaving a server running.
		ScoresServer scores = new ScoresServer(new JSONObject(
				new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/index.php", scores::handle);
		// No executor is set, so HttpServer handles requests one at a time on the thread that
		// start creates.
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		// A missing query gives an empty map. A pair without '=' maps to an empty string. Only
		// values are URL-decoded, and a repeated key keeps its last value.
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		// Links are built from the Host header the client sent, so they use whatever address and
		// port the client reached.
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/index.php?action=";
		String body;
		String type = "application/json";
		try {
			// String.valueOf turns a missing action into "null", which reaches the default branch
			// instead of failing in the switch.
			String action = String.valueOf(query.get("action"));
			switch (action) {
			case "listNationaux":
				body = new JSONObject().put("nationaux", championats(season.getJSONArray("nationaux"), base)).toString();
				break;
			case "listRegions":
				body = places("regions", base);
				break;
			case "listDepartements":
				body = places("departementaux", base);
				break;
			case "championats":
				// Both the array name and the index come from the URL that places built. A missing
				// or non-numeric n raises NumberFormatException, which the catch below answers
				// with 404.
				JSONObject place = season.getJSONArray(query.get("list")).getJSONObject(Integer.parseInt(query.get("n")));
				body = new JSONObject().put("championats", championats(place.getJSONArray("championats"), base)).toString();
				break;
			case "poule":
				body = poule(query.get("id"), base);
				break;
			case "stats":
				body = stats(query.get("id"), Integer.parseInt(query.get("page")), base);
				break;
			case "fdm":
				body = sheet(query.get("id"), Integer.parseInt(query.get("j")), Integer.parseInt(query.get("m")));
				type = "text/html";
				break;
			default:
				throw new IllegalArgumentException("unknown action " + action);
			}
		} catch (JSONException | RuntimeException e) {
			send(exchange, 404, "text/plain", "not found: " + e.getMessage());
			return;
		}
		send(exchange, 200, type, body);
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		// The content length is the UTF-8 byte count, not the character count, so accented names
		// are sent whole.
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * An unknown id is reported as IllegalArgumentException, which handle turns into a 404.
	 */
	private JSONObject find(String id) throws JSONException {
		JSONObject poule = season.getJSONObject("poules").optJSONObject(id);
		if (poule == null)
			throw new IllegalArgumentException("unknown poule " + id);
		return poule;
	}

	/** Championships with, for each poule, its name and its url. */
	private JSONArray championats(JSONArray list, String base) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONArray ids = list.getJSONObject(i).getJSONArray("poules");
			JSONArray poules = new JSONArray();
			for (int j = 0; j < ids.length(); j++) {
				poules.put(new JSONObject().put("name", find(ids.getString(j)).getString("name"))
						.put("url", base + "poule&id=" + ids.getString(j)));
			}
			out.put(new JSONObject().put("name", list.getJSONObject(i).getString("name")).put("poules", poules));
		}
		return out;
	}

	/** The regions or departments, each with the url of its championships. */
	private String places(String list, String base) throws JSONException {
		JSONArray places = season.getJSONArray(list);
		JSONArray out = new JSONArray();
		for (int i = 0; i < places.length(); i++) {
			// n is the position in the season's array, which the championats action uses to pick
			// the entry again.
			out.put(new JSONObject().put("name", places.getJSONObject(i).getString("name"))
					.put("url", base + "championats&list=" + list + "&n=" + i));
		}
		return new JSONObject().put(list, out).toString();
	}

	/** Standings from the played matches, then every journee's matches. */
	private String poule(String id, String base) throws JSONException {
		JSONObject poule = find(id);
		JSONArray journees = poule.getJSONArray("journees");
		// The counters are played, won, drawn, lost, goals for, goals against and points. Indexes
		// 1 to 3 are also the result codes used below.
		Map<String, int[]> teams = new LinkedHashMap<String, int[]>(); // J, G, N, P, +, -, points
		JSONArray calendar = new JSONArray();
		for (int i = 0; i < journees.length(); i++) {
			JSONArray matches = journees.getJSONArray(i).getJSONArray(1);
			JSONArray journee = new JSONArray();
			for (int m = 0; m < matches.length(); m++) {
				JSONArray match = matches.getJSONArray(m);
				// A match is played when its array holds the two scores after the two team names;
				// otherwise it carries only the names.
				boolean played = match.length() > 2;
				JSONObject out = new JSONObject().put("date", journees.getJSONArray(i).getString(0))
						.put("heure", poule.getString("heure")).put("team1", match.getString(0))
						.put("team2", match.getString(1)).put("team1score", played ? match.getString(2) : "")
						.put("team2score", played ? match.getString(3) : "")
						.put("fdm", played ? base + "fdm&id=" + id + "&j=" + i + "&m=" + m : HOME);
				journee.put(out);
				for (int side = 0; side < 2; side++) {
					// Teams are registered even for unplayed matches, so a team with no result
					// still appears in the standings with zeros. Insertion order is first
					// appearance.
					int[] team = teams.computeIfAbsent(match.getString(side), k -> new int[7]);
					if (!played)
						continue;
					int scored = match.getInt(2 + side);
					int conceded = match.getInt(3 - side);
					// 1 is a win, 2 a draw and 3 a loss, so 4 - result gives 3, 2 or 1 points. For
					// example, a 28-25 match gives the home side result 1 and 3 points, and the
					// visitors result 3 and 1 point.
					int result = scored > conceded ? 1 : scored == conceded ? 2 : 3;
					team[0]++;
					team[result]++;
					team[4] += scored;
					team[5] += conceded;
					team[6] += 4 - result;
				}
			}
			calendar.put(new JSONObject().put("journee_" + i, journee));
		}
		List<Map.Entry<String, int[]>> ranking = new ArrayList<Map.Entry<String, int[]>>(teams.entrySet());
		// Ranks by points descending, then by goal difference descending. List.sort is stable, so
		// a full tie keeps first-appearance order.
		ranking.sort((a, b) -> a.getValue()[6] != b.getValue()[6] ? b.getValue()[6] - a.getValue()[6]
				: (b.getValue()[4] - b.getValue()[5]) - (a.getValue()[4] - a.getValue()[5]));
		JSONArray classement = new JSONArray();
		for (int r = 0; r < ranking.size(); r++) {
			int[] t = ranking.get(r).getValue();
			classement.put(new JSONObject().put("rang", r + 1).put("team", ranking.get(r).getKey())
					.put("points", t[6]).put("journee", t[0]).put("gagne", t[1]).put("nuls", t[2])
					.put("perdu", t[3]).put("butplus", t[4]).put("butmoins", t[5]));
		}
		// The standings always link to the first page of scorers.
		return new JSONObject().put("stat_url", base + "stats&id=" + id + "&page=1")
				.put("classement", classement).put("journee", calendar).toString();
	}

	/** Page number page (from 1) of the scorers ranked by goals, and the url of the next page (null past the last). */
	private String stats(String id, int page, String base) throws JSONException {
		JSONArray buteurs = find(id).getJSONArray("buteurs");
		List<JSONArray> ranked = new ArrayList<JSONArray>();
		for (int i = 0; i < buteurs.length(); i++)
			ranked.add(buteurs.getJSONArray(i));
		// Ranks by goal count descending, treating a missing count as 0. Ties keep file order
		// because the sort is stable.
		ranked.sort((a, b) -> b.optInt(3) - a.optInt(3));
		JSONArray stats = new JSONArray();
		// A page past the end yields no rows. Page 0 or below starts at a negative index, and the
		// resulting exception is answered with 404.
		for (int r = (page - 1) * PAGE; r < Math.min(page * PAGE, ranked.size()); r++) {
			JSONArray b = ranked.get(r);
			stats.put(new JSONObject().put("ordre", String.valueOf(r + 1)).put("joueur", b.getString(0))
					.put("club", b.getString(1)).put("nbr_matchs", b.getString(2)).put("nbr_but", b.getString(3))
					.put("moyenne", String.format(Locale.ROOT, "%.2f", (double) b.getInt(3) / b.getInt(2)))
					.put("stat_player_json", "").put("stat_team_json", ""));
		}
		// A next URL is given whenever this page has rows, so with 25 scorers page 3 (5 rows)
		// points to page 4, and only the empty page 4 returns null.
		Object next = stats.length() == 0 ? JSONObject.NULL : base + "stats&id=" + id + "&page=" + (page + 1);
		return new JSONObject().put("url", new JSONObject().put("next_url", next))
				.put("stats", stats).toString();
	}

	/** A played match's sheet: its date, teams and score. */
	private String sheet(String id, int j, int m) throws JSONException {
		// j and m are the indexes that poule wrote into the fdm link. Asking for an unplayed match
		// fails on the missing score and ends as a 404.
		JSONArray journee = find(id).getJSONArray("journees").getJSONArray(j);
		JSONArray match = journee.getJSONArray(1).getJSONArray(m);
		return "<html><body><h1>" + match.getString(0) + " " + match.getString(2) + " - " + match.getString(3) + " "
				+ match.getString(1) + "</h1><p>" + journee.getString(0) + "</p></body></html>";
	}
}
