/*
 * Base for extension answers; the constructor reads the result code once through SmartFoxManager
 * and keeps it for subclasses.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import shared.app.com.utils.SmartFoxManager;

/**
 * An extension response as posted on the event bus, with its result code.
 */
public class ResponseInfo {
    /**
     * Protected so subclasses such as LevelInfo can expose it under their own getter.
     */
    protected final int code;

    protected ResponseInfo(ISFSObject data) {
        code = SmartFoxManager.getResponseCode(data);
    }
}
