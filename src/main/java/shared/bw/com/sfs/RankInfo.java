/*
 * Holds the result code of one extension answer; only the static parse builds it.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "pulseRequest".
 */
public class RankInfo extends ResponseInfo {

    private RankInfo(ISFSObject data) {
        super(data);
    }

    public static RankInfo parse(ISFSObject data) {
        return new RankInfo(data);
    }
}
