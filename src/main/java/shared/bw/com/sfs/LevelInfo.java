/*
 * Exposes an extension answer's result code as its level; getLevel returns exactly the code
 * ResponseInfo read.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The server's "logout": its level is the reason code, such as 6004 or 6064.
 */
public class LevelInfo extends ResponseInfo {

    private LevelInfo(ISFSObject data) {
        super(data);
    }

    public static LevelInfo parse(ISFSObject data) {
        return new LevelInfo(data);
    }

    public int getLevel() {
        return code;
    }
}
