/*
 * Holds the result code of one extension answer; the private constructor leaves parse as the only
 * way to build one.
 */
package shared.bw.com.sfs;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * The answer to "logoutLimitTable".
 */
public class AccountInfo extends ResponseInfo {

    private AccountInfo(ISFSObject data) {
        super(data);
    }

    public static AccountInfo parse(ISFSObject data) {
        return new AccountInfo(data);
    }
}
