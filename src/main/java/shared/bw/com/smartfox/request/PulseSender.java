/*
 * Sends one keep-alive request carrying a random int from 0 to 999 under key a, named
 * pulseRequest.
 */
package shared.bw.com.smartfox.request;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.Random;

import shared.app.com.utils.SmartFoxManager;

public class PulseSender {

  public static void sendPulse() {
    ISFSObject data = new SFSObject();
    data.putInt("a", Math.abs(new Random().nextInt(1000)));
    SmartFoxManager.sendRequest("pulseRequest", data);
  }
}
