/*
 * Keeps one SmartFox client connection and turns its events into objects posted on the default
 * EventBus. Static connect lazily creates the shared instance and opens a connection, and
 * openConnection first rebuilds the client through initClient so listeners are in place before
 * SmartFoxManager.connect runs. dispatch receives the registered events, posting connection
 * outcomes as ConnectionEvent and routing extension responses to handleResponse, which picks a
 * parser by command name. A separate static keep-alive timer sends pulses until stopKeepAlive, and
 * shutdown disconnects and drops the instance.
 */
package shared.bw.com.restart;

import com.orhanobut.logger.Logger;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

import shared.bw.com.smartfox.request.PulseSender;
import shared.bw.com.sfs.AccountInfo;
import shared.bw.com.sfs.ConnectionEvent;
import shared.bw.com.sfs.CountInfo;
import shared.bw.com.sfs.LevelInfo;
import shared.bw.com.sfs.OptionalUnit;
import shared.bw.com.sfs.RankInfo;
import shared.bw.com.sfs.ResourceSync;
import shared.bw.com.sfs.TextHolder;
import shared.bw.com.sfs.UnitParser;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.SmartFoxManager;

public class SmartFoxService implements IEventListener {
  /**
   * Single shared service, created by connect and cleared by shutdown.
   */
  private static SmartFoxService instance;
  /**
   * At most one keep-alive timer exists; null means none is running.
   */
  private static Timer keepAliveTimer = null;
  /**
   * Obtained from SmartFoxManager and replaced on each openConnection.
   */
  private SmartFox client;

  public static void shutdown() {
    if (instance != null) {
      if (instance.isConnected()) {
        instance.disconnectClient();
      }
      // Clearing the instance makes the next connect build a fresh service.
      instance = null;
    }
  }

  public static void connect(String host, int port) {
    Logger.d("Starting SmartFoxService");

    // A second connect reuses the existing service and reopens on it after rebuilding its client.
    if (instance == null) {
      instance = new SmartFoxService();
    }
    instance.openConnection(host, port);
  }

  // Turns an extension response into its event and posts it on the event bus.
  private void handleResponse(String action, ISFSObject data) {
    // Any extension response counts as activity, stamped before parsing.
    SmartFoxManager.setLastActivityTime(System.currentTimeMillis());
    // If reading the error code throws, a shorter line is logged instead, so the routing below
    // still runs.
    try {
      Logger.d(
          "<--- Parsing SmartFox CMD = " + action + " errorCode = " + data.getInt("A"));
    } catch (Exception e) {
      Logger.d("Exception caught: <--- Parsing SmartFox CMD = " + action);
    }

    // Command names match case-insensitively; an unmatched command is logged and dropped with
    // nothing posted.
    if (action.equalsIgnoreCase("login")) {
      EventBus.getDefault().post(UnitParser.parseUnit(data));
    } else if (action.equalsIgnoreCase("pushUserPlatformInfo")) {
      EventBus.getDefault().post(OptionalUnit.parse(data));
    } else if (action.equalsIgnoreCase("pushUserInfo")) {
      EventBus.getDefault().post(ResourceSync.syncResources(data));
    } else if (action.equalsIgnoreCase("pulseRequest")) {
      EventBus.getDefault().post(RankInfo.parse(data));
    } else if (action.equalsIgnoreCase("logoutLimitTable")) {
      EventBus.getDefault().post(AccountInfo.parse(data));
    } else if (action.equalsIgnoreCase("logout")) {
      EventBus.getDefault().post(LevelInfo.parse(data));
    } else if (action.equalsIgnoreCase("getSecretKey")) {
      EventBus.getDefault().post(TextHolder.parse(data));
    } else if (action.equalsIgnoreCase("reSettingPassword")) {
      EventBus.getDefault().post(CountInfo.parse(data));
    }
  }

  public static void startKeepAlive() {
    // The null check keeps repeated calls from stacking timers; each tick calls
    // PulseSender.sendPulse, whose reply returns as a pulseRequest command.
    if (keepAliveTimer == null) {
      keepAliveTimer = AppUtils.startTimer(10000, new Runnable() {
        @Override
        public void run() {
          PulseSender.sendPulse();
        }
      });
    }
  }

  public static void stopKeepAlive() {
    if (SmartFoxService.keepAliveTimer != null) {
      SmartFoxService.keepAliveTimer.cancel();
    }
    // Clearing the field lets a later startKeepAlive create a new timer.
    SmartFoxService.keepAliveTimer = null;
  }

  private void initClient() {
    // Listeners come off before the old client is disconnected and disposed, so its teardown
    // events do not reach dispatch.
    if (client != null) {
      client.removeAllEventListeners();
      client.disconnect();
      SmartFoxManager.disposeSmartFox();
    }
    client = null;
    client = SmartFoxManager.getSmartFox();
    // dispatch has branches for connection, connectionLost, login and extensionResponse; other
    // registered types pass through it with no effect.
    client.addEventListener("connection", this);
    client.addEventListener("connectionLost", this);
    client.addEventListener("login", this);
    client.addEventListener("loginError", this);
    client.addEventListener("extensionResponse", this);
  }

  private void disconnectClient() {
    if (client != null) {
      try {
        client.disconnect();
      } catch (Exception e) {
        Logger.d(e.toString());
      }
    }
  }

  public void openConnection(String host, int port) {
    // The client and its listeners are set up before the connect call is made.
    initClient();
    SmartFoxManager.connect(host, port);
  }

  public boolean isConnected() {
    // Returns false both when there is no client and when the check throws.
    if (client != null) {
      try {
        return client.isConnected();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  @Override
  public void dispatch(BaseEvent event) {
    // A failed connection attempt posts nothing here.
    if (event.getType().equalsIgnoreCase("connection")) {
      if (event.getArguments().get("success").toString() == "true") {
        ConnectionEvent connectionEvent = new ConnectionEvent("connection", 0);
        EventBus.getDefault().post(connectionEvent);
      }
    } else if (event.getType().equalsIgnoreCase("connectionLost")) {
      Map<String, Object> args = event.getArguments();

      // Code 1 marks a lost connection and carries the reason argument as text.
      ConnectionEvent connectionEvent = new ConnectionEvent((String) args.get("reason"), 1);
      EventBus.getDefault().post(connectionEvent);
    } else if (event.getType().equalsIgnoreCase("login")) {
      Logger.d("<---  Event: Login to Smartfox");
    } else if (event.getType().equalsIgnoreCase("extensionResponse")) {
      // The cmd and params arguments become handleResponse's action and data.
      Map<String, Object> args = event.getArguments();
      String action = (String) args.get("cmd");
      ISFSObject data = (ISFSObject) args.get("params");
      handleResponse(action, data);
    }
  }
}
