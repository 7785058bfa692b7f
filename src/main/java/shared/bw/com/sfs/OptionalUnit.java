/*
 * Holds the result code of one extension answer; the private constructor leaves parse as the only
 * way to build one.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "pushUserPlatformInfo".
 */
public class OptionalUnit extends ResponseInfo {

    private OptionalUnit(ISFSObject data) {
        super(data);
    }

    public static OptionalUnit parse(ISFSObject data) {
        return new OptionalUnit(data);
    }
}
