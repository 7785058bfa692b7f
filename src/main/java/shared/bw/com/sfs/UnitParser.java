/*
 * Builds a new SettingsData from a login answer, copying each optional key only when the object
 * holds it, so a missing key leaves that SettingsData field at its default.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import shared.app.com.utils.SmartFoxManager;
import shared.bw.com.session.SettingsData;

/**
 * Reads the "login" answer. A result code (A) and message (B) always come; a successful login
 * also brings the user id (C), name (D), level (E), session key (F), access token (G) and the
 * server time (H).
 */
public class UnitParser {

    public static SettingsData parseUnit(ISFSObject data) {
        SettingsData settings = new SettingsData();
        int code = SmartFoxManager.getResponseCode(data);
        // The one result code is written twice, as both priority and error code.
        settings.setPriority(code);
        settings.setErrorCode(code);
        if (data.containsKey("B")) settings.setDescription(SmartFoxManager.getMessage(data));
        if (data.containsKey("C")) settings.setMode(data.getInt("C"));
        if (data.containsKey("E")) settings.setLevel(data.getInt("E"));
        // D fills both the name and the display name with the same string.
        if (data.containsKey("D")) {
            settings.setName(data.getUtfString("D"));
            settings.setDisplayName(data.getUtfString("D"));
        }
        if (data.containsKey("F")) settings.setSessionKey(data.getUtfString("F"));
        if (data.containsKey("G")) settings.setAccessToken(data.getUtfString("G"));
        if (data.containsKey("H")) settings.setTimestamp(data.getLong("H"));
        return settings;
    }
}
