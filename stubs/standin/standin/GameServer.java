/*
 * Game server stand-in (stubs/; a game's server is not rebuilt). It speaks the SmartFox client
 * stand-in's protocol over TCP: it takes the zone login for "GameServer" and answers with the
 * extension responses the app reads, "login" (result code A, message B, and on success the user's
 * id C, name D, level E, session key F, token G and the server time H) and "pulseRequest". It
 * decides from what it holds: accounts (a quick login sends the MD5 of the password) and sessions
 * (id and token, from an app or web page, or issued by the trial stand-in). A test can make it
 * send "logout" or end the connections with a reason, or stop answering logins.
 */
package standin;

import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer {
    public static final String ZONE = "GameServer";
    public static final int WRONG_CREDENTIALS = 1;
    public static final int UNKNOWN_SESSION = 6075;
    public static final int WRONG_TOKEN = 6076;

    private final ServerSocket serverSocket;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> logins = new CopyOnWriteArrayList<>();
    private final AtomicInteger pulses = new AtomicInteger();
    private volatile boolean answeringLogins = true;

    GameServer() throws IOException {
        accounts.put("player01", "pass1234");
        sessions.put("S-APP-1", "T-APP-1");
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread("game server stand-in") {
            @Override
            public void run() {
                while (true) {
                    try {
                        Client client = new Client(serverSocket.accept());
                        clients.add(client);
                        client.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    public void addSession(String sessionId, String token) {
        sessions.put(sessionId, token);
    }

    /**
     * Every login request taken, oldest first: its account (a, b), session (h, i), login type (g)
     * and language (l).
     */
    public List<Map<String, Object>> logins() {
        return logins;
    }

    public int pulses() {
        return pulses.get();
    }

    public void setAnsweringLogins(boolean answering) {
        answeringLogins = answering;
    }

    public void sendLogout(int code) {
        SFSObject params = new SFSObject();
        params.putInt("A", code);
        for (Client client : clients) {
            client.sendExtension("logout", params);
        }
    }

    /**
     * Ends every connection, telling the client why ("idle", "kick", "ban", ...).
     */
    public void disconnectAll(String reason) {
        for (Client client : clients) {
            client.close(reason);
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A quick login names the account (a) and the MD5 of its password (b); a session login names
     * the session (h) and its token (i).
     */
    int check(SFSObject params) {
        if (params.containsKey("a") && params.containsKey("b")) {
            String password = accounts.get(params.getUtfString("a"));
            return password != null && md5Hex(password).equals(params.getUtfString("b")) ? 0 : WRONG_CREDENTIALS;
        }
        if (params.containsKey("h") && params.containsKey("i")) {
            String token = sessions.get(params.getUtfString("h"));
            if (token == null) {
                return UNKNOWN_SESSION;
            }
            return token.equals(params.getUtfString("i")) ? 0 : WRONG_TOKEN;
        }
        return WRONG_CREDENTIALS;
    }

    private class Client extends Thread {
        private final Socket socket;
        private final DataOutputStream out;

        Client(Socket socket) throws IOException {
            super("game server stand-in client");
            setDaemon(true);
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    String kind = in.readUTF();
                    if (kind.equals("login")) {
                        String user = in.readUTF();
                        in.readUTF();
                        String zone = in.readUTF();
                        login(user, zone, SFSObject.readFrom(in));
                    } else if (kind.equals("extension")) {
                        String command = in.readUTF();
                        SFSObject params = SFSObject.readFrom(in);
                        if (command.equals("pulseRequest")) {
                            pulses.incrementAndGet();
                            SFSObject answer = new SFSObject();
                            answer.putInt("A", 0);
                            sendExtension("pulseRequest", answer);
                        }
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
            clients.remove(this);
        }

        private void login(String user, String zone, SFSObject params) {
            if (!ZONE.equals(zone)) {
                send("loginError", "Zone " + zone + " does not exist");
                return;
            }
            Map<String, Object> login = new HashMap<>();
            for (String key : new String[] {"a", "b", "h", "i"}) {
                if (params.containsKey(key)) {
                    login.put(key, params.getUtfString(key));
                }
            }
            login.put("g", params.getInt("g"));
            login.put("l", params.getInt("l"));
            logins.add(login);
            send("login", null);
            int code = check(params);
            System.out.println("[game server stand-in] login user=" + user + " params=" + params + " -> " + code);
            if (!answeringLogins) {
                return;
            }
            SFSObject answer = new SFSObject();
            answer.putInt("A", code);
            answer.putUtfString("B", code == 0 ? "ok" : "login refused");
            if (code == 0) {
                String name = params.containsKey("a") ? params.getUtfString("a") : params.getUtfString("h");
                answer.putInt("C", 1000 + logins.size());
                answer.putUtfString("D", name);
                answer.putInt("E", 100);
                answer.putUtfString("F", UUID.randomUUID().toString());
                answer.putUtfString("G", UUID.randomUUID().toString());
                answer.putLong("H", System.currentTimeMillis());
            }
            sendExtension("login", answer);
        }

        synchronized void send(String kind, String text) {
            try {
                out.writeUTF(kind);
                if (text != null) {
                    out.writeUTF(text);
                }
                out.flush();
            } catch (IOException e) {
                // the client went away
            }
        }

        synchronized void sendExtension(String command, SFSObject params) {
            try {
                out.writeUTF("extension");
                out.writeUTF(command);
                params.writeTo(out);
                out.flush();
            } catch (IOException e) {
                // the client went away
            }
        }

        synchronized void close(String reason) {
            send("disconnect", reason);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
