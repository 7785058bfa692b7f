/*
 * Stand-in for the SmartFox client API's requests: each is one message of the stand-in protocol,
 * its kind ("login" or "extension") followed by its fields.
 */
package sfs2x.client.requests;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class BaseRequest {

    public abstract void writeTo(DataOutputStream out) throws IOException;
}
