/*
 * Config server stand-in (stubs/): serves, over HTTPS, the two files PhoneApp.loadConfig fetches in
 * a release build (the system JSON at /configs/auth.json and the DES-encrypted mobile JSON at
 * /mobile/app-android.json) and answers the server lines' pings, each after a delay that shrinks as
 * the server's index grows (line 1 is the slowest), so the lines measure differently. The system JSON points the server lines, the
 * trial API and the QR API at the other stand-ins.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import shared.app.com.utils.CipherUtils;

public class ConfigServer {
    public static final String FORWARD_BASE_URL = "https://www.production.example/game/";
    public static final String DOWNLOAD_URL = "https://www.production.example/download/app.apk";
    public static final int CURRENT_VERSION = 10003;
    public static final int MIN_VERSION = 10000;
    private static final int LINES = 3;
    private static final int PING_DELAY_STEP_MILLIS = 1000;

    public enum Mode { SERVE, REFUSE, GARBLE }

    private final HttpsServer server;
    private final String systemJson;
    private volatile Mode mode = Mode.SERVE;
    private volatile int currentVersion = CURRENT_VERSION;
    private volatile int minVersion = MIN_VERSION;

    ConfigServer(int port, String keyStore, int gamePort, String trialUrl, String qrUrl) throws IOException, GeneralSecurityException {
        systemJson = "{\"configs\":[{\"key\":\"lbs\",\"value\":\"https://www.production.example/lbs\"}],"
                + "\"serverlines\":[" + line(1, gamePort) + "," + line(2, gamePort) + "," + line(LINES, gamePort) + "],"
                + "\"urls\":[{\"type\":\"freeTrialServer\",\"url\":\"" + trialUrl + "\"},{\"type\":\"qrcodeapi\",\"url\":\"" + qrUrl + "\"}],"
                + "\"videos\":[{\"id\":\"hall\",\"type\":0,\"urls\":[{\"index\":1,\"url\":\"https://www.production.example/video/hall\",\"type\":0}]}]}";
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private static String line(int index, int gamePort) {
        return "{\"index\":" + index + ",\"servers\":[{\"index\":" + index + ",\"host\":\"127.0.0.1\",\"port\":" + gamePort
                + ",\"ping\":\"www.production.example\"}]}";
    }

    private static SSLContext sslContext(String keyStore) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * SERVE answers normally, REFUSE answers every file with 503, GARBLE serves files that do not parse.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setVersions(int currentVersion, int minVersion) {
        this.currentVersion = currentVersion;
        this.minVersion = minVersion;
    }

    String mobileJson() {
        String version = "{\"current_version\":" + currentVersion + ",\"min_version\":" + minVersion
                + ",\"download_url\":\"" + DOWNLOAD_URL + "\"}";
        return "{\"configs\":[{\"key\":\"forwardbaseurl\",\"value\":\"" + FORWARD_BASE_URL + "\"},"
                + "{\"key\":\"android_m_version\",\"value\":\"" + version.replace("\"", "\\\"") + "\"}]}";
    }

    static String encrypt(String json) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CipherUtils.DesCipher.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(CipherUtils.DesCipher.DEFAULT_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/") && query != null && query.startsWith("ping=")) {
            // The wait is (LINES - index) * 1000 ms, so ping=1 waits 2000 ms, ping=2 waits 1000 ms
            // and ping=3 answers at once; pings get an answer in every mode, REFUSE included,
            // because this branch is tested first.
            sleep((LINES - Integer.parseInt(query.substring(5))) * PING_DELAY_STEP_MILLIS);
            Json.send(exchange, 200, "text/plain", "pong");
        } else if (mode == Mode.REFUSE) {
            Json.send(exchange, 503, "text/plain", "");
        } else if (path.equals("/configs/auth.json")) {
            Json.send(exchange, 200, "application/json", mode == Mode.GARBLE ? "{\"configs\":" : systemJson);
        } else if (path.equals("/mobile/app-android.json")) {
            try {
                Json.send(exchange, 200, "text/plain", mode == Mode.GARBLE ? "not encrypted" : encrypt(mobileJson()));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        } else {
            Json.send(exchange, 404, "text/plain", "");
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
