/*
 * Trial API stand-in (stubs/): GET /captcha draws a random text into a small PNG and answers
 * {code, image (Base64 PNG), token}; POST /session with header x-token and {captcha} checks the
 * answer and its age (4002 expired, 4003 wrong or unknown) and on success issues a session id and
 * token that the game server stand-in then takes for the guest login.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TrialServer {
    public static final int EXPIRED = 4002;
    public static final int INVALID = 4003;
    public static final long LIFETIME_MILLIS = 120000;
    private static final int NETWORK_DELAY_MILLIS = 200;
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer server;
    private final GameServer game;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private volatile long lifetimeMillis = LIFETIME_MILLIS;
    private volatile String latestAnswer;

    private static class Captcha {
        final String text;
        final long issuedAt = System.currentTimeMillis();

        Captcha(String text) {
            this.text = text;
        }
    }

    TrialServer(GameServer game) throws IOException {
        this.game = game;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/captcha", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                issueCaptcha(exchange);
            }
        });
        server.createContext("/session", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                checkCaptcha(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The text of the newest captcha, as a person reads it off the image.
     */
    public String latestAnswer() {
        return latestAnswer;
    }

    public void setLifetimeMillis(long millis) {
        lifetimeMillis = millis;
    }

    private void issueCaptcha(HttpExchange exchange) throws IOException {
        // as a server across the network answers: not before the asking screen has drawn
        try {
            Thread.sleep(NETWORK_DELAY_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        String token = UUID.randomUUID().toString();
        captchas.put(token, new Captcha(text.toString()));
        latestAnswer = text.toString();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("image", Base64.getEncoder().encodeToString(png(text.toString())));
        answer.addProperty("token", token);
        Json.send(exchange, 200, answer);
    }

    private static byte[] png(String text) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xECEFF1));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(new Color(0x263238));
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        graphics.drawString(text, 18, 29);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void checkCaptcha(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("x-token");
        String answerText = Json.text(Json.read(exchange), "captcha");
        // The captcha is removed before it is checked, so each token answers once and a wrong
        // answer uses it up too. A wrong or unknown answer is tested before age, so a wrong answer
        // to an expired captcha gives 4003, not 4002; the text match ignores case.
        Captcha captcha = token != null ? captchas.remove(token) : null;
        JsonObject answer = new JsonObject();
        if (captcha == null || !captcha.text.equalsIgnoreCase(answerText)) {
            answer.addProperty("code", INVALID);
        } else if (System.currentTimeMillis() - captcha.issuedAt > lifetimeMillis) {
            answer.addProperty("code", EXPIRED);
        } else {
            String sessionId = "GUEST-" + UUID.randomUUID();
            String sessionToken = UUID.randomUUID().toString();
            game.addSession(sessionId, sessionToken);
            answer.addProperty("code", 0);
            answer.addProperty("sessionId", sessionId);
            answer.addProperty("token", sessionToken);
        }
        Json.send(exchange, 200, answer);
    }
}
