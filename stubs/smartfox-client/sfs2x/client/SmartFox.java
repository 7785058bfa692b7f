/*
 * Stand-in for the SmartFox client API's SmartFox class (the client library is not served by any
 * registry). It speaks the stand-in protocol over a real TCP socket to the game server stand-in
 * and raises the events the app listens for: "connection" (argument "success"), "login",
 * "loginError" ("errorMessage"), "extensionResponse" ("cmd", "params") and "connectionLost"
 * ("reason"). Connecting and sending run on one worker thread; events arrive on the reader thread.
 */
package sfs2x.client;

import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.BaseRequest;

public class SmartFox {
    private static final int CONNECT_TIMEOUT_MILLIS = 10000;

    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile String disconnectReason;

    public synchronized void addEventListener(String type, IEventListener listener) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<IEventListener>());
        }
        listeners.get(type).add(listener);
    }

    public synchronized void removeAllEventListeners() {
        listeners.clear();
    }

    private void dispatch(String type, Object... arguments) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) {
            args.put((String) arguments[i], arguments[i + 1]);
        }
        List<IEventListener> targets;
        synchronized (this) {
            targets = listeners.containsKey(type) ? new ArrayList<>(listeners.get(type)) : new ArrayList<IEventListener>();
        }
        BaseEvent event = new BaseEvent(type, args);
        for (IEventListener listener : targets) {
            listener.dispatch(event);
        }
    }

    public void connect(final String host, final int port) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Socket connection = new Socket();
                try {
                    connection.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
                    out = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                    socket = connection;
                    disconnectReason = null;
                    startReader(connection);
                } catch (IOException e) {
                    dispatch("connection", "success", Boolean.FALSE, "errorMessage", String.valueOf(e.getMessage()));
                    return;
                }
                dispatch("connection", "success", Boolean.TRUE);
            }
        });
    }

    private void startReader(final Socket connection) throws IOException {
        final DataInputStream in = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
        Thread reader = new Thread("SmartFox reader") {
            @Override
            public void run() {
                try {
                    while (true) {
                        String kind = in.readUTF();
                        if (kind.equals("login")) {
                            // The login event carries no arguments in this stub, while the
                            // SmartFox client's login event carries the user and the data object.
                            dispatch("login");
                        } else if (kind.equals("loginError")) {
                            dispatch("loginError", "errorMessage", in.readUTF());
                        } else if (kind.equals("extension")) {
                            String command = in.readUTF();
                            dispatch("extensionResponse", "cmd", command, "params", SFSObject.readFrom(in));
                        } else if (kind.equals("disconnect")) {
                            disconnectReason = in.readUTF();
                        }
                    }
                } catch (IOException e) {
                    // the server closed the connection, or disconnect() did
                }
                if (socket == connection) {
                    socket = null;
                }
                closeQuietly(connection);
                dispatch("connectionLost", "reason", disconnectReason != null ? disconnectReason : "unknown");
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    public boolean isConnected() {
        Socket connection = socket;
        return connection != null && connection.isConnected() && !connection.isClosed();
    }

    public void send(final BaseRequest request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    return;
                }
                try {
                    request.writeTo(out);
                    out.flush();
                } catch (IOException e) {
                    closeQuietly(socket);
                }
            }
        });
    }

    public void disconnect() {
        Socket connection = socket;
        if (connection != null) {
            disconnectReason = "manual";
            socket = null;
            closeQuietly(connection);
        }
    }

    private static void closeQuietly(Socket connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }
}
