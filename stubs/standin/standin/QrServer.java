/*
 * QR binding and pattern login API stand-in (stubs/). It keeps the binding codes (each naming the
 * user it binds and whether it is bound yet) and each user's pattern. POST /pattern_lock/qr
 * {qr, patternLock} binds an unbound code, PUT on the same path sets a new pattern for a code's
 * user, POST /login/pattern_lock {username, patternLock} logs a user in. Each answers {code, token}:
 * 0 with a new token, 4002 for a code already bound, 4003 for a wrong pattern, 4004 for an unknown
 * code or user.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class QrServer {
    public static final int ALREADY_BOUND = 4002;
    public static final int WRONG_PATTERN = 4003;
    public static final int UNKNOWN = 4004;

    private final HttpServer server;
    private final Map<String, String> codeUsers = new ConcurrentHashMap<>();
    private final Map<String, String> patterns = new ConcurrentHashMap<>();

    QrServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pattern_lock/qr", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject body = Json.read(exchange);
                Json.send(exchange, 200, setPattern(Json.text(body, "qr"), Json.text(body, "patternLock"),
                        exchange.getRequestMethod().equals("PUT")));
            }
        });
        server.createContext("/login/pattern_lock", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject body = Json.read(exchange);
                String pattern = patterns.get(Json.text(body, "username"));
                int code = pattern == null ? UNKNOWN : pattern.equals(Json.text(body, "patternLock")) ? 0 : WRONG_PATTERN;
                Json.send(exchange, 200, answer(code));
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A new binding code for a user, as the web site's binding page shows it.
     */
    public void addCode(String qr, String username) {
        codeUsers.put(qr, username);
    }

    /**
     * A user who bound a code before and drew this pattern.
     */
    public void addUser(String username, String pattern) {
        patterns.put(username, pattern);
    }

    public String pattern(String username) {
        return patterns.get(username);
    }

    void reset() {
        codeUsers.clear();
        patterns.clear();
        addCode("QR-ALICE", "alice01");
    }

    private synchronized JsonObject setPattern(String qr, String pattern, boolean reset) {
        String username = codeUsers.get(qr);
        if (username == null) {
            return answer(UNKNOWN);
        }
        if (!reset && patterns.containsKey(username)) {
            return answer(ALREADY_BOUND);
        }
        patterns.put(username, pattern);
        return answer(0);
    }

    private static JsonObject answer(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (code == 0) {
            answer.addProperty("token", UUID.randomUUID().toString());
        }
        return answer;
    }
}
