/*
 * Holds the result code of one extension answer; only the static parse builds it.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "reSettingPassword".
 */
public class CountInfo extends ResponseInfo {

    private CountInfo(ISFSObject data) {
        super(data);
    }

    public static CountInfo parse(ISFSObject data) {
        return new CountInfo(data);
    }
}
