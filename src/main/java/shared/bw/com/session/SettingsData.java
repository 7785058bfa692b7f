/*
 * Mutable holder of per-session settings, mostly plain setters over fields whose defaults are
 * empty strings, zero, false, or -1 for selectedType. The one setter with logic, setDisplayName,
 * reads level and url, so those two must be set before it for the result to reflect them.
 */
package shared.bw.com.session;

import java.util.ArrayList;
import java.util.Hashtable;

public final class SettingsData {

    private String name = "";
    private String description = "";
    private int count;
    private int status;
    private long timestamp;
    private int errorCode;
    private boolean autoLogin;
    private int mode;
    private long startTime;
    private int lineIndex;
    private int pageSize;
    private String url = "";
    private long lastSync;
    private String sessionKey = "";
    private String accessToken = "";
    private int retries;
    /**
     * Final reference created with the object, so the table itself is never replaced, only its
     * contents.
     */
    private final Hashtable<Integer, ArrayList<Long>> dataMap = new Hashtable<>();
    private long updateTime;
    private String displayName = "";
    private boolean enableCache;
    private long endTime;
    private long expireTime;
    private int priority;
    private int level;
    /**
     * Starts at -1 rather than 0, unlike the other int fields.
     */
    private int selectedType = -1;
    private ArrayList<Integer> orderIds;
    private ArrayList<Integer> pinnedIds;

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int i)
    {
        mode = i;
    }

    public final void setStartTime(long l)
    {
        startTime = l;
    }

    public final void setName(String s)
    {
        name = s;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public final void setPinnedIds(ArrayList<Integer> arraylist)
    {
        pinnedIds = arraylist;
    }

    public final void setAutoLogin(boolean flag)
    {
        autoLogin = flag;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final void setOrderIds(ArrayList<Integer> arraylist)
    {
        orderIds = arraylist;
    }

    public final void setDescription(String s)
    {
        description = s;
    }

    public final void setEnableCache(boolean flag)
    {
        enableCache = flag;
    }

    public final void setLevel(int i)
    {
        level = i;
    }

    public final void setEndTime(long l)
    {
        endTime = l;
    }

    public final void setLineIndex(int i)
    {
        lineIndex = i;
    }

    public final void setTimestamp(long l)
    {
        timestamp = l;
    }

    public final void setUrl(String s)
    {
        url = s;
    }

    public final void setSelectedType(int i)
    {
        selectedType = i;
    }

    public final void setLastSync(long l)
    {
        lastSync = l;
    }

    public final void setAccessToken(String s)
    {
        accessToken = s;
    }

    public final void setDisplayName(String userName) {
        if(level == 100)
        {
            displayName = userName;
        } else
        if(level == 101)
        {
            // cut the name off where the url part begins
            if(url != null && !url.isEmpty() && userName.indexOf(url) != -1)
            {
                displayName = userName.substring(0, userName.indexOf(url));
                return;
            }
            displayName = userName;
        } else
        if(level == 102)
        {
            displayName = " ";
        } else
        {
            displayName = " ";
        }
    }

    public final void setErrorCode(int i)
    {
        errorCode = i;
    }

    public final void setExpireTime(long l)
    {
        expireTime = l;
    }

    public final void setRetries(int i)
    {
        retries = i;
    }

    public final void setUpdateTime(long l)
    {
        updateTime = l;
    }

    public final void setStatus(int i)
    {
        status = i;
    }

    public final void setStatusFromLong(long l)
    {
        // The narrowing cast keeps only the low 32 bits: 4294967297L stores 1, and 2147483648L
        // stores -2147483648.
        status = (int)l;
    }

    public final void setPageSize(int i)
    {
        pageSize = i;
    }

    public final void setCount(int i)
    {
        count = i;
    }

    public final void setPriority(int i)
    {
        priority = i;
    }

    public final void setSessionKey(String s)
    {
        sessionKey = s;
    }


}
