/*
 * Keeps process-wide session state: lookup tables built from a loaded GameData, version info, and
 * the async tasks and futures started for the session. setConfig fills serverUrls and serviceMap,
 * sortServices then reorders the config's server lines in place, and the getters read both.
 * postEvent counts successful steps and publishes progress on the default EventBus; a nonzero code
 * stops it, cancels every registered task and future, and blocks further events until reset.
 */
package shared.bw.com.session;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import shared.bw.com.sfs.IntPair;
import shared.bw.com.config.VersionInfo;
import shared.bw.com.gamedata.GameData;
import shared.bw.com.gamedata.KeyValuePair;
import shared.bw.com.gamedata.TableLimit;
import shared.bw.com.gamedata.UrlEntry;
import shared.bw.com.gamedata.VideoEntry;
import shared.bw.com.gamedata.VideoUrl;
import shared.app.com.utils.AppUtils;

/**
 * Process-wide singleton holding the forward base url, lookup tables built from the config, and a
 * step counter reported through postEvent.
 */
public class SessionManager {


    private VersionInfo versionInfo;
    private List<AsyncTask> tasks;
    private ArrayList<Future> futures;
    private GameData config;
    private String forwardBaseUrl;
    private Hashtable<String, String> serverUrls;
    private Hashtable<String, VideoEntry> serviceMap;
    /**
     * sortServices reads the "en" group from this table; without that group every line gets the
     * fallback label.
     */
    private Hashtable<String, ServerGroup> localizedNames = new Hashtable<>();
    private List<Integer> selectedIds;
    /**
     * Step counter advanced by postEvent; set to -999 on error and back to 0 by reset.
     */
    private int state;
    private boolean stopped;
    private boolean sorted;
    public final int maxRetries = 4;

    /**
     * Shuffles the given list in place, every order equally likely, and returns that same list.
     * Lists of 0 or 1 elements are left as they are.
     */
    private List<TableLimit> shuffleList(List<TableLimit> list)
    {
             if(list.size() > 1) {
                 Collections.shuffle(list);
             }
            return list;
    }


    // SessionManager singleton

    private static SessionManager instance = null;

    private SessionManager() {
        sorted = false;
        forwardBaseUrl = "";
        serverUrls = new Hashtable<>();
        serviceMap = new Hashtable<>();
        selectedIds = new ArrayList<>();

        state = 0;
        stopped = false;
        tasks = new ArrayList<>();
        futures = new ArrayList<>();
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Returns null for types not in the table, so getFreeTrialServer and getQrCodeApi yield null
     * until setConfig has supplied those types.
     */
    private String getServerValue(String s) {
        return serverUrls.containsKey(s) ? serverUrls.get(s) : null;
    }

    /**
     * cancel(true) may interrupt a running task; cancelled tasks stay in the list until reset
     * clears it.
     */
    private void cancelTasks() {
        Iterator<AsyncTask> iterator = tasks.iterator();
        while(iterator.hasNext()) {
            AsyncTask task = iterator.next();
            if ( !task.isCancelled()){
                task.cancel(true);
            }
        }
    }

    /**
     * With i == 0 it publishes IntPair.ofSecond(state) and then advances state, except at state 4
     * where it publishes IntPair.ofFirst(0). Starting from reset, five successful calls publish
     * ofSecond(0), ofSecond(1), ofSecond(2), ofSecond(3), then ofFirst(0); a sixth would publish
     * ofSecond(5).
     */
    public void postEvent(int i) {

        // Once stopped, every call is ignored, so only the first error is published until reset.
        if ( stopped )
            return;

        if ( i != 0) {   // error has occured
            state = -999;
            stopped = true;
            cancelTasks();
            cancelFutures();
            org.greenrobot.eventbus.EventBus.getDefault().post(IntPair.ofFirst(i));
        } else {
            if (state == 4)
                org.greenrobot.eventbus.EventBus.getDefault().post(IntPair.ofFirst(0));
            else {
                org.greenrobot.eventbus.EventBus.getDefault().post(IntPair.ofSecond(state));
            }
        }
        // Also runs after an error, leaving state at -998, which nothing reads because stopped
        // blocks further calls.
        state++;
    }

    public void addTask(AsyncTask task) {
        tasks.add(task);
    }

    public void setForwardBaseUrl(String url) {
        forwardBaseUrl = url;
    }

    public void addFuture(Future future) { futures.add(future); }

    public void setVersionInfo(VersionInfo info) {
        versionInfo = info;
    }

    /**
     * Requires a non-null GameData with a non-null configs list. The last config whose key equals
     * "lbs", ignoring case, sets lbsUrl.
     */
    public void setConfig(GameData data) {
        config = data;
        List<KeyValuePair> configs = config.getConfigs();
        for (int i = 0; i < configs.size(); i++) {
            if ( configs.get(i).getKey().equalsIgnoreCase("lbs") ) {
                lbsUrl = configs.get(i).getValue();
            }
        }
        List<UrlEntry> urlEntries = config.getUrls();

        // serverUrls is rebuilt from scratch, but serviceMap below is not cleared, so video
        // entries from an earlier config remain and new ones merge into them.
        serverUrls.clear();
        if (urlEntries != null) {
            for (int j = 0; j < urlEntries.size(); j++) {
                UrlEntry urlEntry = urlEntries.get(j);
                // Skips entries whose type is null or empty and keeps the first url for a repeated
                // type: types [a, a] with urls [u1, u2] store a -> u1.
                if (!(AppUtils.isNullOrEmpty(urlEntry.getType()) || serverUrls.containsKey(urlEntry.getType())))
                    serverUrls.put(urlEntry.getType(), urlEntry.getUrl());
            }

        }

        List<VideoEntry> videoEntries = config.getVideos();

        if (videoEntries != null) {
            for (int k = 0; k < videoEntries.size(); k++) {

                VideoEntry entry = videoEntries.get(k);

                VideoEntry videoEntry;

                // The first entry seen for an id becomes the stored one; later entries with the
                // same id only add or update url tables on it.
                if (getServiceMap().containsKey(entry.getId())) {
                    videoEntry = getServiceMap().get(entry.getId());
                } else {
                    videoEntry = entry;
                    serviceMap.put(entry.getId(), entry);
                }

                VideoUrl videoUrl;

                if (videoEntry.getUrlTable().containsKey(entry.getType())) {
                    videoUrl = videoEntry.getUrlTable().get(entry.getType());
                } else {
                    videoUrl = new VideoUrl();
                    videoEntry.getUrlTable().put(entry.getType(), videoUrl);
                }

                List<VideoUrl> urls = entry.getUrls();

                // When urls is null the VideoUrl keeps whatever labels and descriptions it already
                // had.
                if (urls != null) {
                    // Fresh tables replace the VideoUrl's labels and descriptions, so a later
                    // entry with the same id, the same type and a non-null url list replaces
                    // rather than extends them.
                    Hashtable<Integer, String> labels = new Hashtable<>();
                    Hashtable<Integer, String> tooltips = new Hashtable<>();

                    for (int i = 0; i < urls.size(); i++) {

                        VideoUrl url = urls.get(i);

                        // Type 0 goes to labels and type 1 to descriptions, keyed by index; other
                        // types are dropped, and a repeated index keeps the last url.
                        if (url.getType() == 0)
                            labels.put(url.getIndex(), url.getUrl());
                        else
                            if ( url.getType() == 1 )
                                tooltips.put(url.getIndex(), url.getUrl());
                    }

                    videoUrl.setLabels(labels);

                    videoUrl.setDescriptions(tooltips);
                }

            }
        }
    }

    /**
     * Clears stopped and state so postEvent works again, and sorted so the next config's lines get
     * sorted, then cancels and drops all tasks and futures.
     */
    public void reset() {
        stopped = false;
        state = 0;
        sorted = false;
        cancelTasks();
        tasks.clear();
        cancelFutures();
        futures.clear();
    }

    /**
     * Runs at most once per loaded config, and not at all while localizedNames is null. Reorders the config's own
     * list in place, so getServiceList sees the result.
     */
    public void sortServices()
    {
        // Requires setConfig first, since config.getServerlines() is read with no null check.
        if ( localizedNames == null || sorted )
            return;

        ServerGroup serverGroup = localizedNames.get("en");

        List<TableLimit> list = config.getServerlines();

        // Ascending by limit; Collections.sort is stable, so lines with equal limits keep their
        // config order.
        Collections.sort(list, new Comparator<TableLimit>() {

            @Override
            public int compare(TableLimit data1, TableLimit data2) {
                return data1.getLimit() < data2.getLimit() ? -1 : data1.getLimit() > data2.getLimit() ? 1 : 0;
            }
        });



        TableLimit line;
        for(int i = 0 ; i < list.size() ; i++) {
            line = list.get(i);
            // The label comes from the key "serviceLine" + index in the "en" group, so index 3
            // looks up "serviceLine3"; without that key the label is "line3".
            if(serverGroup != null && serverGroup.getServerNames() != null && serverGroup.getServerNames().containsKey("serviceLine" + line.getIndex()))
            {
                line.setLabel(serverGroup.getServerNames().get("serviceLine" + line.getIndex()));
            } else
            {
                line.setLabel("line" + line.getIndex());
            }
        }

        // shuffle the lines within each run of equal star level
        List<TableLimit> sortedLines = new ArrayList<>(list);
        // Only adjacent lines with the same star level share a run: star levels [1, 1, 2, 1] after
        // sorting give runs {0,1}, {2} and {3}, so the order by limit between runs is kept.
        List<TableLimit> run = new ArrayList<>();
        // The config's own list is cleared and refilled, so its size is unchanged and anyone
        // holding it sees the new order.
        list.clear();
        for(int i = 0; i < sortedLines.size(); i++)
        {
            run.add(sortedLines.get(i));

            if(i < sortedLines.size() - 1) {

                if( sortedLines.get(i).getStarLevel() != sortedLines.get(i + 1).getStarLevel() ) {
                    // shuffleList returns run itself, so addAll must copy it before run is cleared.
                    list.addAll(shuffleList(run));
                    run.clear();
                }

            } else
                list.addAll(shuffleList(run));
        }

        sorted = true;
    }


    /**
     * The three getters below require setVersionInfo first; before that they throw
     * NullPointerException.
     */
    public int getCurrentVersion() {
        return versionInfo.getCurrentVersion();
    }

    public String getDownloadUrl() {
        return versionInfo.getDownloadUrl();
    }

    public int getMinVersion() {
        return versionInfo.getMinVersion();
    }

    public String getForwardBaseUrl() {
        return forwardBaseUrl;
    }

    /**
     * Returns the config's live list, which sortServices reorders in place; throws
     * NullPointerException before setConfig.
     */
    public List<TableLimit> getServiceList() {
        return config.getServerlines();
    }

    public Hashtable<String, VideoEntry> getServiceMap() {
        return serviceMap;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by the caller are seen here.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public String getFreeTrialServer() {
        return getServerValue("freeTrialServer");
    }

    public String getQrCodeApi() {
        return getServerValue("qrcodeapi");
    }

    public boolean isStopped() {
        return stopped;
    }

    public void cancelFutures() {
        Iterator<Future> iterator = futures.iterator();
        while(iterator.hasNext()) {
            Future future = iterator.next();
            if ( !future.isCancelled()){
                future.cancel(true);
            }
        }
    }

    private String lbsUrl;

}
