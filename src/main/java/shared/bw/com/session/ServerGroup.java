/*
 * Pairs a title with a table of server names keyed by string; only the table can be read back.
 */
package shared.bw.com.session;

import java.util.Hashtable;

public final class ServerGroup {
    private String title;
    private Hashtable<String, String> serverNames;

    public final Hashtable<String, String> getServerNames()
    {
        return serverNames;
    }

    public ServerGroup()
    {
        // Defaults to an empty title and a new empty table, so getServerNames does not return null
        // for this instance.
        this("", new Hashtable<String, String>());
    }

    public ServerGroup(String s, Hashtable<String, String> hashtable)
    {
        super();
        title = s;
        serverNames = hashtable;
    }
}
