/*
 * Keeps one process-wide SmartFox client and wraps connecting, logging in and sending extension
 * requests on it. getSmartFox must run first: it creates the client under a lock, while the other
 * methods only read the volatile field and log, notify or return false when it is null. The first
 * request sent while connected arms a repeating timer. That timer waits for setLastActivityTime to
 * report activity and posts a disconnection ConnectionEvent if none arrives within ten ticks. All
 * state is static and shared by every caller.
 */
package shared.app.com.utils;

import com.orhanobut.logger.Logger;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

import shared.bw.com.sfs.ConnectionEvent;
import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;

public class SmartFoxManager {
    /**
     * Counts watchdog ticks; it is reset only in stopTimer.
     */
    private static int retryCount = 0;
    private static Timer timer;
    public static boolean timerRunning = false;
    /**
     * startTime marks when the watchdog was armed; lastRequestTime starts equal to it and only
     * setLastActivityTime moves it forward.
     */
    private static long startTime, lastRequestTime;
    private static volatile SmartFox smartFox;
    private static final Lock smartFoxLock = new ReentrantLock();

    public static SmartFox getSmartFox() {
        try {
            smartFoxLock.lock();
            // Checked under the lock so concurrent first calls create only one client; later calls
            // return the existing one.
            if (smartFox == null) {
                smartFox = new SmartFox();
            }
        } finally {
            smartFoxLock.unlock();
        }

        return smartFox;
    }

    public static void setLastActivityTime(long time) {
        lastRequestTime = time;
    }

    public static void sendLogin(String username, String password, ISFSObject message) {
        if (smartFox != null) {
            // The password is sent as its MD5 hex digest, with GameServer as the zone name.
            smartFox.send(new LoginRequest(username, CryptoUtils.md5Hex(password), "GameServer", message));
            Logger.d(" ==> Request sent: Login");
        } else {
            Logger.e("Smartfox Instance is NULL");
        }
    }

    public static boolean connect(String host, int port) {
        // Returns false when no client exists or connect throws; true only means connect returned
        // without throwing.
        boolean success = smartFox != null;
        try {
            if (smartFox != null) {
                smartFox.connect(host, port);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            success = false;
        }

        return success;
    }

    public static boolean sendRequest(String action, ISFSObject params) {
        if (smartFox != null) {
            try {
                if (smartFox.isConnected()) {
                    // Only one watchdog runs at a time; requests sent while it is armed neither
                    // restart it nor move startTime.
                    if (!timerRunning) {
                        timerRunning = true;
                        startTime = System.currentTimeMillis();
                        lastRequestTime = startTime;
                        // Polls every second; gives up after 10 ticks, or stops once activity is recorded
                        timer = AppUtils.startTimer(1000, new Runnable() {
                            @Override
                            public void run() {
                                retryCount++;
                                if (retryCount >= 10) {
                                    stopTimer();
                                    notifyDisconnected();
                                } else {
                                    // Example: armed at t=5000 ms, setLastActivityTime(5400) makes
                                    // the difference 400, so the next tick stops the timer and
                                    // resets retryCount to 0.
                                    if ((lastRequestTime - startTime) > 0) {
                                        stopTimer();
                                    }
                                }
                            }
                        });
                    }

                    smartFox.send(new ExtensionRequest(action, params));
                    Logger.d(" ==> Request sent: " + action);

                    return true;
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }

        // Reached when the client is null, not connected, or send threw; every such call posts a
        // disconnection event.
        notifyDisconnected();

        return false;
    }

    public static int getResponseCode(ISFSObject params) {
        // Reads the int stored under key A; getMessage below reads the string stored under key B.
        return params.getInt("A");
    }

    public static String getMessage(ISFSObject params) {
        return params.getUtfString("B");
    }

    public static void disposeSmartFox() {
        // Only drops the reference and makes no disconnect call; the next getSmartFox builds a
        // fresh client.
        smartFox = null;
    }

    private static void notifyDisconnected() {
        ConnectionEvent event =
                new ConnectionEvent("unknown", 2);
        // Posted on the default EventBus to whichever subscribers handle ConnectionEvent.
        EventBus.getDefault().post(event);
    }

    private static void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Resetting here lets the next watchdog count its ten ticks from zero.
        retryCount = 0;
        timerRunning = false;
    }
}
