/*
 * Stand-in for the SmartFox client API's LoginRequest: a user name, a password, the zone to log
 * into and the extension's parameters.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.DataOutputStream;
import java.io.IOException;

public class LoginRequest extends BaseRequest {
    private final String userName;
    private final String password;
    private final String zoneName;
    private final ISFSObject params;

    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        this.userName = userName;
        this.password = password;
        this.zoneName = zoneName;
        this.params = params;
    }

    /**
     * params must be a non-null SFSObject here, while the SmartFox client's LoginRequest also
     * accepts null params.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF("login");
        out.writeUTF(userName);
        out.writeUTF(password);
        out.writeUTF(zoneName);
        ((SFSObject) params).writeTo(out);
    }
}
