/*
 * Holds the result code of one extension answer; only the static parse builds it.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "getSecretKey".
 */
public class TextHolder extends ResponseInfo {

    private TextHolder(ISFSObject data) {
        super(data);
    }

    public static TextHolder parse(ISFSObject data) {
        return new TextHolder(data);
    }
}
