package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import shared.app.com.utils.SmartFoxManager;

/**
 * An extension response as posted on the event bus: its result code and message.
 */
public class ResponseInfo {
    protected final int code;
    protected final String message;

    protected ResponseInfo(ISFSObject data) {
        code = SmartFoxManager.getResponseCode(data);
        message = data.containsKey("B") ? SmartFoxManager.getMessage(data) : "";
    }
}
