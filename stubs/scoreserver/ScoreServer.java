/*
 * Stand-in for the game's online hall-of-fame server, which is not rebuilt here.
 * On the JDK's own HTTP server, in memory, on 127.0.0.1:
 *   /wapsite/SubmitScore.asp?game=G&name=N&score=S  keeps game, name and score;
 *   /wapsite/ShowScore.asp?game=G&top=T             answers that game's scores, highest first,
 *                                                   at most T of them: name~~score~~name~~score
 * Start it with: java stubs/scoreserver/ScoreServer.java [port]   (port 8765 unless given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ScoreServer
{
    // each entry: game, name, score
    static final List<String[]> scores = new ArrayList<>();

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", ex -> {
            Map<String, String> q = query(ex);
            Integer.parseInt(q.get("score")); // a score that is not a number is refused
            synchronized (scores)
            {
                scores.add(new String[] { q.get("game"), q.get("name"), q.get("score") });
            }
            answer(ex, "OK");
        });
        server.createContext("/wapsite/ShowScore.asp", ex -> {
            Map<String, String> q = query(ex);
            String list;
            synchronized (scores)
            {
                list = scores.stream()
                        .filter(s -> s[0].equals(q.get("game")))
                        .sorted((a, b) -> Integer.parseInt(b[2]) - Integer.parseInt(a[2]))
                        .limit(Integer.parseInt(q.get("top")))
                        .map(s -> s[1] + "~~" + s[2])
                        .collect(Collectors.joining("~~"));
            }
            answer(ex, list);
        });
        server.start();
        System.out.println("Score server stand-in on http://127.0.0.1:" + port);
    }

    static Map<String, String> query(HttpExchange ex) throws IOException
    {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0)
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static void answer(HttpExchange ex, String body) throws IOException
    {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
