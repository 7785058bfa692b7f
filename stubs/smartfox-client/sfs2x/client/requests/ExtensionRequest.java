/*
 * Stand-in for the SmartFox client API's ExtensionRequest: a command for the zone's extension
 * and its parameters.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.DataOutputStream;
import java.io.IOException;

public class ExtensionRequest extends BaseRequest {
    private final String command;
    private final ISFSObject params;

    public ExtensionRequest(String command, ISFSObject params) {
        this.command = command;
        this.params = params;
    }

    /**
     * params must be an SFSObject here because writing it casts to one, while the SmartFox
     * client's ExtensionRequest takes any ISFSObject.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF("extension");
        out.writeUTF(command);
        ((SFSObject) params).writeTo(out);
    }
}
