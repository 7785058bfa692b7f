/*
 * Holds the result code of one extension answer; its factory is named syncResources rather than
 * parse.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "pushUserInfo".
 */
public class ResourceSync extends ResponseInfo {

    private ResourceSync(ISFSObject data) {
        super(data);
    }

    public static ResourceSync syncResources(ISFSObject data) {
        return new ResourceSync(data);
    }
}
