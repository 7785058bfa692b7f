/*
 * Loads two startup documents from remote URLs and exposes small blocking HTTP/HTTPS helpers that
 * the rest of the code calls. initSession resets the SessionManager and starts two AsyncTasks. One
 * fetches the system JSON into a GameData config and then pings every server listed in the
 * session. The other fetches an encrypted config, decrypts it and hands it to parseConfig. Each
 * task's result code is posted back through SessionManager.postEvent on the main thread. The fetch
 * and request helpers never throw: any failure comes back as an empty string.
 */
package shared.app.com.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import shared.bw.com.session.SessionManager;
import shared.bw.com.config.ConfigEntry;
import shared.bw.com.config.RemoteConfig;
import shared.bw.com.config.VersionInfo;
import shared.bw.com.gamedata.GameData;
import shared.bw.com.gamedata.ServerInfo;
import shared.bw.com.gamedata.TableLimit;
import shared.bw.com.sfs.IntPair;
import shared.bw.com.threading.ExecutorManager;

public class NetworkUtils {

	/**
	 * Returns 0 only when an "android_m_version" entry is found and stored as VersionInfo. Empty
	 * input, a missing entry or any parse exception gives 801. The forward base URL pass runs
	 * first over the whole list, so if several "forwardbaseurl" keys exist the last one wins. Keys
	 * are matched case-insensitively, and entries with a null key are skipped.
	 */
	public static int parseConfig(String json) {
		if (AppUtils.isNullOrEmpty(json))
			return 801;
		try {
			JSONObject jsonObject = new JSONObject(json);
			com.google.gson.Gson gson = new com.google.gson.Gson();
			RemoteConfig remoteConfig = gson.fromJson(jsonObject.toString(), RemoteConfig.class);
			// parse forward base url
			List<ConfigEntry> configEntries = remoteConfig.getConfigs();

			for (int i = 0; i < configEntries.size(); i++) {
				ConfigEntry entry = configEntries.get(i);
				String key = entry.getKey();
				if (key != null && key.equalsIgnoreCase("forwardbaseurl")) {
					SessionManager.getInstance().setForwardBaseUrl(entry.getValue());
				}
			}

			// Stops at the first version entry and returns at once, so later entries with the same
			// key are ignored.
			for (int i = 0; i < configEntries.size(); i++) {
				ConfigEntry entry = configEntries.get(i);
				String key = entry.getKey();
				if (key != null && key.equalsIgnoreCase("android_m_version")) {
					com.google.gson.Gson gsonVersion = new com.google.gson.Gson();
					VersionInfo versionInfo = gsonVersion.fromJson(entry.getValue(), VersionInfo.class);
					SessionManager.getInstance().setVersionInfo(versionInfo);

					return 0;
				}
			}

			return 801;

		} catch (Exception e) {

		}

		return 801;
	}


	/**
	 * With no network, a notice is posted on the EventBus, but the session is still reset and both
	 * loads still start. The three postEvent(0) calls always come before the two task results,
	 * which may arrive in either order.
	 */
	public static void initSession(String url, String configUrl, String pingPeroid, String aesKey) {
		if (!AppUtils.isNetworkConnected())
			EventBus.getDefault().post(IntPair.ofFirst(1));

		SessionManager.getInstance().reset();
		SessionManager.getInstance().postEvent(0);
		SessionManager.getInstance().postEvent(0);
		SessionManager.getInstance().postEvent(0);
		loadSystemJson(url);
		loadMobileJson(configUrl);

	}


	/**
	 * Starts one HTTPS ping per server of a TableLimit as soon as it is constructed. Once every
	 * ping has answered, it writes the mean round-trip time back with setLimit.
	 */
	public static class PingTester {
		private TableLimit entry = null;
		private long totalTime = 0;
		private int pingCount = 0;
		private int timeoutMillis;

		public PingTester(TableLimit entry, int timeoutInMillis) {
			this.entry = entry;
			this.timeoutMillis = timeoutInMillis;
			// Pinging starts from the constructor, so creating the object is enough, and callers
			// need not keep a reference.
			pingEachEntry();
		}

		private void pingEachEntry() {
			if (entry == null || SessionManager.getInstance().isStopped())
				return;

			List<ServerInfo> array = entry.getServers();
			for (int i = 0; i < array.size(); i++) {
				final ServerInfo server = array.get(i);
				// Each ping runs on the IO pool, and its Future is registered with SessionManager
				// so the session owns it. Elapsed time covers the connection and the full body
				// read. An empty result, meaning failure or timeout, is not recorded.
				Future f = ExecutorManager.getInstance().getIoPool().submit(new Runnable() {

					@Override
					public void run() {

						long startTime = System.currentTimeMillis();
						String result = fetchHttps("https://" + server.getPing() + "/?ping=" + server.getIndex(), timeoutMillis);
						if (!result.equals("")) {
							long endTime = System.currentTimeMillis();
							long diffTime = endTime - startTime;

							recordPing(diffTime);
						}
					}
				});
				SessionManager.getInstance().addFuture(f);
			}

		}

		/**
		 * Synchronized because the pool threads call it concurrently. setLimit runs only when the
		 * count reaches the number of servers. If any ping fails, the limit stays unchanged.
		 * Example: three servers answering in 100, 200 and 300 ms give a total of 600 and a limit
		 * of 200.
		 */
		private synchronized void recordPing(long timeInMillis) {
			int max = entry.getServers().size();
			pingCount++;
			totalTime = totalTime + timeInMillis;
			if (pingCount == max) {
				int res = (int) totalTime / max;
				entry.setLimit(res);
			}

		}
	}

	/**
	 * The first fastCount entries get a 300 ms connect timeout and the rest get 3000 ms. Example:
	 * 5 entries give round(3.0) - 1 = 2 fast entries. A single entry gives round(0.6) - 1 = 0, so
	 * it gets 3000 ms.
	 */
	private static void pingAllServers() {

		List<TableLimit> array = SessionManager.getInstance().getServiceList();

		// 60% of all server should ping in 300 milis.
		int fastCount = (int) Math.round(array.size() * 0.6f) - 1;

		for (int i = 0; i < array.size(); i++) {

			int timeout = 3000;
			if (i < fastCount) {
				timeout = 300;
			}

			@SuppressWarnings("unused")
			PingTester pingTester = new PingTester(array.get(i), timeout);

		}
	}




	/**
	 * GET JSON from server.
	 */
	private static void loadSystemJson(final String url) {
		AsyncTask<String, Void, Integer> asyncTask = new AsyncTask<String, Void, Integer>() {

			protected Integer doInBackground(String... params) {

				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
				// Makes up to three attempts, each with a fresh cache-buster appended. It returns
				// -999 as soon as the task is cancelled or the session is stopped, and 101 after
				// three failed attempts. An empty body, the literal "-1", a null Gson result or a
				// parse exception all count as a failure.
				for (int i = 0; i < 3; i++) {
					if (isCancelled() || SessionManager.getInstance().isStopped())
						return -999;

					String jsonString = fetch(AppUtils.appendCacheBuster(url), 100000);

					try {
						if (!AppUtils.isNullOrEmpty(jsonString) && !jsonString.equals("-1")) {

							GameData config = new com.google.gson.Gson().fromJson(jsonString, GameData.class);
							if (config != null) {
								SessionManager.getInstance().setConfig(config);
								return 0;
							}
						}
					}
					catch (Exception e) {
						Log.e("SystemJson", "SystemJson error: " + e.toString());
					}
				}

				return 101;
			}

			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				// Runs on the main thread. Servers are pinged only after the config has been
				// stored, because pingAllServers reads the service list from the session.
				if (result == 0) {
					pingAllServers();
				}

				SessionManager.getInstance().postEvent(result);

			}
		};
		asyncTask.execute();
		// Registered after execute, so the SessionManager can track the running task.
		SessionManager.getInstance().addTask(asyncTask);
	}


	/**
	 * Download configuration json from sever.
	 */
	private static void loadMobileJson(final String url) {

		AsyncTask<String, Void, Integer> asyncTask = new AsyncTask<String, Void, Integer>() {

			protected Integer doInBackground(String... params) {

				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
				// Decryption and parsing sit inside the try, so an exception there causes a retry.
				// Once parseConfig returns, its code is final, even 801, and no further attempt is
				// made. Three failed attempts give 102, and a cancelled or stopped session gives
				// -999.
				for (int i = 0; i < 3; i++) {
					if (isCancelled() || SessionManager.getInstance().isStopped())
						return -999;

					try {
						String configJson = fetch(AppUtils.appendCacheBuster(url), 100000);
						if (!AppUtils.isNullOrEmpty(configJson) && !configJson.equals("-1")) {
							return parseConfig(CipherUtils.DesCipher.decryptDefault(configJson));
						}

					} catch (Exception e) {
						Log.e("parseMobileJson", "parseMobileJson error: " + e.toString());
					}
				}
				return 102;
			}

			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				SessionManager.getInstance().postEvent(result);
			}
		};

		asyncTask.execute();
		SessionManager.getInstance().addTask(asyncTask);
	}

	/**
	 * Picks the transport from the URL scheme. Any other scheme, or a malformed string, yields an
	 * empty string without any network access.
	 */
	public static String fetch(String url, int timeOutInMilis) {

		if (URLUtil.isHttpUrl(url))
			return fetchHttp(url, timeOutInMilis);
		else if (URLUtil.isHttpsUrl(url))
			return fetchHttps(url, timeOutInMilis);
		else
			return "";
	}

	/**
	 * Blocking GET. Only the connect timeout is set, not a read timeout. Lines are joined without
	 * their line breaks. An error HTTP status makes getInputStream throw, which ends up as an
	 * empty string.
	 */
	public static String fetchHttp(String url, int timeOutInMilis) {
		try {
			URL getUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) getUrl.openConnection();
			con.setConnectTimeout(timeOutInMilis);
			con.setDoInput(true);

			InputStream is = con.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader rd = new BufferedReader(isr);
			StringBuffer response = new StringBuffer();
			String line = "";
			while ((line = rd.readLine()) != null) {
				response.append(line);
			}

			rd.close();
			isr.close();
			is.close();

			return response.toString();

		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Same as fetchHttp but over HttpsURLConnection, so a non-https URL fails the cast and is not
	 * caught by either catch clause.
	 */
	public static String fetchHttps(String url, int timeOutInMilis) {
		try {
			URL getUrl = new URL(url);
			HttpsURLConnection con = (HttpsURLConnection) getUrl.openConnection();
			con.setConnectTimeout(timeOutInMilis);
			con.setDoInput(true);

			InputStream is = con.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader rd = new BufferedReader(isr);
			StringBuffer response = new StringBuffer();
			String line = "";
			while ((line = rd.readLine()) != null) {
				response.append(line);
			}

			rd.close();
			isr.close();
			is.close();

			return response.toString();

		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String put(String urlString, int timeOutInMilis, JSONObject jsonSetHeader, JSONObject jsonObject) {
		return request(urlString, timeOutInMilis, jsonSetHeader, jsonObject, "PUT");

	}

	public static String post(String urlString, int timeOutInMilis, JSONObject jsonSetHeader, JSONObject jsonObject) {

		return request(urlString, timeOutInMilis, jsonSetHeader, jsonObject, "POST");
	}

	/**
	 * PUT and POST both come here. The scheme chooses the transport, and any other URL returns an
	 * empty string.
	 */
	public static String request(String url, int timeOutInMilis, JSONObject jsonSetHeader, JSONObject jsonObject, String requestMethod) {
		if (URLUtil.isHttpUrl(url))
			return requestHttp(url, timeOutInMilis, jsonSetHeader, jsonObject, requestMethod);
		else if (URLUtil.isHttpsUrl(url)) return requestHttps(url, timeOutInMilis, jsonSetHeader, jsonObject, requestMethod);
		else return "";
	}

	/**
	 * Caller headers are applied first. Content-Type and Accept are set afterwards, so they
	 * replace any caller value with the same name. A body is written only when jsonObject is
	 * non-null. Returns the error body for error statuses, otherwise the normal body, with no
	 * status code. Any exception returns an empty string.
	 */
	public static String requestHttp(String url, int timeOutInMilis, JSONObject jsonSetHeader, JSONObject jsonObject, String requestMethod) {
		try {
			URL getUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) getUrl.openConnection();
			con.setConnectTimeout(timeOutInMilis);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestMethod(requestMethod);

			if (jsonSetHeader != null) {
				Iterator<String> iter = jsonSetHeader.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					con.setRequestProperty(key, jsonSetHeader.getString(key));
				}
			}

			con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			con.setRequestProperty("Accept", "application/json");
			con.connect();

			if (jsonObject != null) {
				DataOutputStream os = new DataOutputStream(con.getOutputStream());
				os.write(jsonObject.toString().getBytes("UTF-8"));
				os.flush();
				os.close();
			}

			// if you not call this method, input stream is not open.
			con.getResponseCode();

			// When an error stream exists it is read first, so callers see the server's error text
			// as an ordinary string result.
			if (con.getErrorStream() != null) {

				BufferedReader rd = new BufferedReader(new InputStreamReader(con.getErrorStream()));
				StringBuffer response = new StringBuffer();
				String line = "";
				while ((line = rd.readLine()) != null) {
					response.append(line);
				}

				rd.close();
				con.disconnect();

				return response.toString();
			} else if (con.getInputStream() != null) {
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuffer response = new StringBuffer();
				String line = "";
				while ((line = br.readLine()) != null) {
					response.append(line);
				}
				br.close();
				con.disconnect();
				return response.toString();
			}
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Mirrors requestHttp over HttpsURLConnection, with the same header order, body rule and
	 * return values.
	 */
	public static String requestHttps(String url, int timeOutInMilis, JSONObject jsonSetHeader, JSONObject jsonObject, String requestMethod) {
		try {
			URL getUrl = new URL(url);
			HttpsURLConnection con = (HttpsURLConnection) getUrl.openConnection();
			con.setConnectTimeout(timeOutInMilis);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestMethod(requestMethod);
			if (jsonSetHeader != null) {
				Iterator<String> iter = jsonSetHeader.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					con.setRequestProperty(key, jsonSetHeader.getString(key));
				}
			}

			con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			con.setRequestProperty("Accept", "application/json");
			con.connect();

			if (jsonObject != null) {
				DataOutputStream os = new DataOutputStream(con.getOutputStream());
				os.write(jsonObject.toString().getBytes("UTF-8"));
				os.flush();
				os.close();
			}

			// if you not call this method, input stream is not open.
			con.getResponseCode();

			if (con.getErrorStream() != null) {

				BufferedReader rd = new BufferedReader(new InputStreamReader(con.getErrorStream()));
				StringBuffer response = new StringBuffer();
				String line = "";
				while ((line = rd.readLine()) != null) {
					response.append(line);
				}

				rd.close();
				con.disconnect();

				return response.toString();
			} else if (con.getInputStream() != null) {
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				StringBuffer response = new StringBuffer();
				String line = "";
				while ((line = br.readLine()) != null) {
					response.append(line);
				}
				br.close();
				con.disconnect();
				return response.toString();
			}
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";

	}

}
