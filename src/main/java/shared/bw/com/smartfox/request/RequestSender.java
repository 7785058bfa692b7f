/*
 * Builds the SmartFox login payload for two login modes and hands it to SmartFoxManager.sendLogin.
 * sendLogin and sendQuickLogin both funnel into the private sendRequest, each passing empty
 * strings and zeros for the other mode's fields. sendRequest adds optional keys only when their
 * inputs are non-empty or non-zero.
 */
package shared.bw.com.smartfox.request;

import android.graphics.Point;
import android.os.Build;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import shared.app.com.utils.AppUtils;
import shared.app.com.utils.CryptoUtils;
import shared.app.com.utils.SmartFoxManager;

public class RequestSender {
  public static void sendLogin(
      String username,
      String password,
      int channelId,
      int loginType,
      int gameId,
      String params,
      int room,
      int autoCash,
      Point scrSize) {
    // Empty userId, sessionKey and pass skip the session branch, so the payload carries username,
    // password and channel.
    RequestSender.sendRequest(
        "",
        "",
        "",
        username,
        password,
        loginType,
        channelId,
        gameId,
        params,
        room,
        autoCash,
        scrSize);
  }

  public static void sendQuickLogin(
      String userId,
      String sessionKey,
      int gameId,
      String params,
      int room,
      int autoCash,
      String pass,
      Point screenSize) {
    // Empty username and password, with zero loginType and channelId, leave out keys h, i, d and
    // j.
    RequestSender.sendRequest(
        userId, sessionKey, pass, "", "", 0, 0, gameId, params, room,
        autoCash, screenSize);
  }

  private static void sendRequest(
      String userId,
      String sessionKey,
      String pass,
      String username,
      String password,
      int loginType,
      int channelId,
      int gameId,
      String params,
      int room,
      int autoCash,
      Point screenSize) {
    ISFSObject data = new SFSObject();
    data.putInt("c", 1);
    data.putUtfString("e", "1.1.1");
    data.putInt("n", 3);
    data.putByteArray("f", params.getBytes());
    data.putInt("g", gameId);
    data.putInt("k", room);
    data.putInt("l", autoCash);

    final String os = "android";
    final String osVer = Build.VERSION.RELEASE;
    final String screen = screenSize.x + "x" + screenSize.y;

    String infoString = "{";
    infoString += "\"os\":" + "\"" + os + "\",";
    infoString += "\"osVer\":" + "\"" + osVer + "\",";
    infoString += "\"browser\":" + "\"" + "" + "\",";
    infoString += "\"browserVer\":" + "\"" + "" + "\",";
    // For a 1080 by 1920 screen the text ends with "screen":"1080x1920"}, the closing quote coming
    // from the final append.
    infoString += "\"screen\":" + "\"" + screen;
    infoString += "\"}";

    data.putUtfString("o", infoString);

    // With pass set, the key is sent Base64-encoded and pass must parse as an int, or
    // Integer.parseInt throws; with no pass and no credentials, the key's MD5 hex is sent instead.
    if (!AppUtils.isNullOrEmpty(userId) && !AppUtils.isNullOrEmpty(sessionKey)) {
      data.putUtfString("a", userId);

      if (!AppUtils.isNullOrEmpty(pass)) {
        data.putUtfString("b", CryptoUtils.base64Encode(sessionKey));
        data.putInt("m", Integer.parseInt(pass));
      } else if (AppUtils.isNullOrEmpty(username) && AppUtils.isNullOrEmpty(password)) {
        data.putUtfString("b", CryptoUtils.md5Hex(sessionKey));
      }
    }

    if (!AppUtils.isNullOrEmpty(username) && !AppUtils.isNullOrEmpty(password)) {
      data.putUtfString("h", username);
      data.putUtfString("i", password);
      data.putInt("d", channelId);
    }

    // Puts d for a non-zero channel even without credentials; with credentials it writes the same
    // value again.
    if (channelId != 0) {
      data.putInt("d", channelId);
    }

    if (loginType != 0) {
      data.putInt("j", loginType);
    }

    SmartFoxManager.sendLogin(userId, sessionKey, data);
  }
}
