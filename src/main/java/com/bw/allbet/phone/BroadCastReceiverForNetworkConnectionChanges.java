/*
 * Receives connectivity broadcasts and passes a connected or disconnected flag to every non-null
 * listener in one static list. Each receiver instance skips the first broadcast it gets. After
 * that, for the connectivity-change action, it reports true whenever any active network exists,
 * whatever its type.
 */
package com.bw.allbet.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class BroadCastReceiverForNetworkConnectionChanges extends BroadcastReceiver
{

    /**
     * Static, so listeners added before any receiver instance exists still get notified;
     * addListener skips a listener already present, as judged by equals.
     */
    private static ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    public static void addListener(NetworkChangeListener listener)
    {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
  	public static void removeListener(NetworkChangeListener listener) {
  		if (listeners.contains(listener)) {
  			listeners.remove(listener);
        }
    }

  	/**
  	 * Per-instance flag, so a new receiver instance skips its first broadcast again.
  	 */
  	boolean ignoreFirst = false;
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // the first broadcast received is skipped
        if (!ignoreFirst) {
            ignoreFirst = true;
            return;
        }
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
        {
            boolean state = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

            // A null active network is reported as offline; any other network, Wi-Fi, mobile or
            // another type, sets state to true.
            if (activeNetInfo != null)
            {
            	if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					// Do nothing here;
				} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					// Do nothing here;
				}
                state = true;
            }

            for (NetworkChangeListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectionChanged(state);
                }
            }
        }
    }

    public interface NetworkChangeListener
    {
        void onConnectionChanged(boolean isConnected);
    }
}
