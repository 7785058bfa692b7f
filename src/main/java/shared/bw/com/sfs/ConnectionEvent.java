/*
 * Records a connection change as a type string, read through getType, and a numeric code fixed in
 * the constructor.
 */
package shared.bw.com.sfs;

/**
 * A change of the game connection: "connection" (code 0), or the reason it ended, such as "idle",
 * "kick", "ban" or "unknown" (code 1 when the server ended it, 2 when no answer came).
 */
public class ConnectionEvent {
    private final String type;
    private final int code;

    public ConnectionEvent(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }
}
