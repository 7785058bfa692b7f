/*
 * Static helpers for an Android app. They show UI on the foreground activity, build strings around
 * a "|" separator, read package and version data, check the network and start install or uninstall
 * intents. The tip dialog, progress dialog and custom toast are held in static fields and reused
 * across calls. They attach to whatever activity getCurrentActivity finds by reflection into
 * ActivityThread. Display methods do nothing unless that activity exists and
 * AppHelper.isInForeground() is true. Repeat toasts are suppressed by toastShowing and
 * lastToastMessage. Those flags are cleared by a sleeping background thread or by touching the
 * toast.
 */
package shared.app.com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import shared.resources.com.App;
import shared.resources.com.ResourceIds.LayoutIds;
import shared.resources.com.ResourceIds.StyleIds;
import shared.resources.com.ResourceIds.ViewIds;
import shared.bw.com.session.AppConfig;
import shared.bw.com.widgets.ProgressDialogBox;
import shared.bw.com.widgets.TipDialogBox;

public class AppUtils {
	/**
	 * Set to true by resetToastAfterDelay and cleared after the toast's duration. While it is
	 * true, showToast ignores a message equal to lastToastMessage. lastToastMessage is always
	 * assigned before this flag is set, so it is not null when the flag is true.
	 */
	private static boolean toastShowing = false;
	private static String lastToastMessage;
	/**
	 * Only one toast is kept. Each showToast cancels this one and replaces it.
	 */
	private static Toast toast = null;
	/**
	 * Reused by showDialog when its context check passes. dismissDialog clears it so the next call
	 * builds a new one.
	 */
	private static TipDialogBox tipDialog = null;
	private static ProgressDialogBox progressDialog = null;
	private static int[] sizes = {96, 88, 80, 72, 64, 48, 32, 24, 20, 18, 16, 14, 12, 10, 8, 6, 4, 2};
	/**
	 * Shared by insertSeparatorBefore, stripLastSegment and removeLastSeparator, and through
	 * stripLastSegment by findEntryByPrefix.
	 */
	private static String separator = "|";
	private static ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

	/**
	 * For example, ("app", 12) gives "app_v12.apk".
	 */
	public static String buildApkName(String fileName, int versionCode) {
		return fileName + "_v" + versionCode + ".apk";
	}

	/**
	 * Puts the separator before the last occurrence of part, and drops anything after that
	 * occurrence. For example, ("a/bc/bc", "bc") gives "a/bc/|bc", and ("xbcy", "bc") gives
	 * "x|bc". An empty part or no match returns whole unchanged.
	 */
	public static String insertSeparatorBefore(String whole, String part) {
		if (isNullOrEmpty(part)) return whole;
		if (whole.lastIndexOf(part) == -1) return whole;
		String remaining = whole.substring(0, whole.lastIndexOf(part));
		return remaining + separator + part;
	}

	/**
	 * The task first runs at once (delay 0), then every period milliseconds on the Timer's own
	 * background thread, not the UI thread. The caller must cancel the returned Timer to stop it.
	 */
	public static Timer startTimer(int period, final Runnable run) {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				if (run != null) run.run();
			}
		}, 0, period);
		return timer;
	}

	/**
	 * Passes the result of hasNavigationBar to AppHelper.
	 */
	public static void applyNavBarState() {
		AppHelper.setNavigationBar(hasNavigationBar());
	}

	public static void showAlert(int resId) {
		showAlert(App.getAppContext().getString(resId));
	}

	/**
	 * For example, a resource text "Failed" with code 7 shows "Failed(7)".
	 */
	public static void showAlertWithCode(int resId, int code) {
		showAlert(App.getAppContext().getString(resId) + String.format("(%d)", code));
	}

	public static void showChoiceAlert(int resId, final View.OnClickListener listener, boolean cancelable) {
		showDialog(App.getAppContext().getString(resId), TipDialogBox.AlertType.SingleChoiceAlert, listener, null, cancelable);
	}

	public static void showDialog(int resId, TipDialogBox.AlertType alertType) {
		showDialog(App.getAppContext().getString(resId), alertType);
	}

    public static void showDialog(int resId, TipDialogBox.AlertType alertType, final View.OnClickListener listener) {
        showDialog(App.getAppContext().getString(resId), alertType, listener, null);
    }
	public static void showDialog(int resId, TipDialogBox.AlertType alertType, final View.OnClickListener listener, boolean cancelable) {
		showDialog(App.getAppContext().getString(resId), alertType, listener, null, cancelable);
	}

	/**
	 * Does nothing when the activity is null. finish() runs right after startActivity, so the
	 * current screen leaves the back stack.
	 */
	public static void startActivityAndFinish(final Activity currentActivity, final Class<?> cls) {
		if (currentActivity != null) {
			Intent i = new Intent(currentActivity, cls);
			currentActivity.startActivity(i);
			currentActivity.finish();
		}
	}

	/**
	 * The activity that gets finished is whichever non-paused one getCurrentActivity finds.
	 */
	public static void jumpToActivity(final Class<?> cls) {
		startActivityAndFinish(getCurrentActivity(), cls);
	}

	public static void showAlertWithListener(final String alertText, final View.OnClickListener listener) {
		showDialog(alertText, TipDialogBox.AlertType.SingleChoiceAlert, listener, null);
	}

	/**
	 * A null action gives a listener whose click does nothing.
	 */
	public static void showAlertWithAction(final String alertText, final Runnable action) {
		final View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				if (action != null) action.run();
			}
		};
		showAlertWithListener(alertText, listener);
	}

	public static void showDialog(String content, TipDialogBox.AlertType alertType) {
		showDialog(content, alertType, null, null);
	}

	public static void showDialog(String content, TipDialogBox.AlertType alertType,
								  View.OnClickListener listener) {
		showDialog(content, alertType, listener, null);
	}

	public static void showDialog(String content, TipDialogBox.AlertType alertType,
								  View.OnClickListener listener, Runnable callback) {
		showDialog(content, alertType, listener, callback, true);
	}

	/**
	 * All other showDialog overloads end here. Any dialog that is showing is dismissed first. The
	 * cached one is kept only if its context is the same object as App.getAppContext(). Otherwise
	 * it is dropped and rebuilt on the current activity.
	 */
	public static void showDialog(String content, TipDialogBox.AlertType alertType,
								  View.OnClickListener listener, Runnable callback, boolean cancelable) {
		if (tipDialog != null) {
			if (tipDialog.isShowing()) tipDialog.dismiss();
			if (tipDialog.getContext() != App.getAppContext()) tipDialog = null;
		}

		Activity currentActivity = getCurrentActivity();
		// By this point any earlier dialog is already closed. With no activity, nothing replaces
		// it.
		if (currentActivity == null) return;

		// In the background nothing is shown and the callback never runs.
		if (AppHelper.isInForeground()) {
			if (tipDialog == null) tipDialog = new TipDialogBox(currentActivity, StyleIds.DialogStyle,
					alertType, content);
			
			// Only a reused dialog can still be showing here. It is closed so the new content and
			// type apply before show().
			if (tipDialog.isShowing()) tipDialog.dismiss();
			// The cancelable argument is passed unchanged to the dialog's key-listener setting.
			tipDialog.setKeyListenerDisabled(cancelable);
			tipDialog.setContent(content);
			tipDialog.setAlertType(alertType);
			tipDialog.setDialogClickListener(listener);
			tipDialog.show();

			// The callback runs right after show() on the same thread, not when the user clicks or
			// dismisses.
			if (callback != null) callback.run();
		}
	}

	public static void showToast(String message, boolean longShowing) {
		showToast(message, false, longShowing);
	}

	public static void showToast(final String message, boolean html, boolean longShowing) {
		// A message equal to the one still inside its display window is dropped, so repeated calls
		// do not stack toasts.
		if (toastShowing && lastToastMessage.equals(message)) return;

		final Activity currentActivity = getCurrentActivity();
		if (currentActivity == null) return;

		if (AppHelper.isInForeground()) {
			lastToastMessage = message;
			// Cancels the previous toast so it does not queue behind the new one.
			if (toast != null) toast.cancel();
			toast = new Toast(currentActivity);
			LayoutInflater inflater = LayoutInflater.from(App.getAppContext());
			View view = inflater.inflate(LayoutIds.tip_dialog_toast, null);

			if (view != null) {
				TextView textView = (TextView) view.findViewById(ViewIds.toast_content);

				if (textView != null) {
					if (html) textView.setText(Html.fromHtml(message));
					else textView.setText(message);
				}

				// A touch-down closes the toast at once and clears the suppression state, so the
				// same message can be shown again immediately.
				view.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							toast.cancel();
							toastShowing = false;
							lastToastMessage = "";
							return true;
						}
						return false;
					}
				});
			}

			toast.setDuration(longShowing ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			resetToastAfterDelay(longShowing);
		}
	}

	/**
	 * Each call dismisses and replaces any showing progress dialog. That dismissal runs the action
	 * the earlier call registered. The new action runs whenever this dialog is dismissed, by
	 * dismissProgressDialog or by cancel.
	 */
	public static void showProgressDialog(boolean cancelable, final Runnable action) {
		Activity currentActivity = getCurrentActivity();
		if (currentActivity == null) return;

		if (AppHelper.isInForeground()) {
			dismissProgressDialog();
			progressDialog = new ProgressDialogBox(currentActivity, StyleIds.DialogStyle);
			
			if (action != null) {
				progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						action.run();
					}
				});
			}

			// Touching outside never closes it. The cancelable argument only controls the back
			// key.
			progressDialog.setCanceledOnTouchOutside(false);
			// A freshly built dialog is never showing, so this branch always runs.
			if (!progressDialog.isShowing()) {
				progressDialog.setCancelable(cancelable);
				progressDialog.show();
			}
		}
	}

	/**
	 * Any active network info counts, even one that is not connected. isNetworkConnected also
	 * requires the CONNECTED state.
	 */
	public static boolean isNetworkAvailable(final Activity context) {
		final ConnectivityManager connectivityManager = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || TextUtils.isEmpty(str);
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this throws on a thread without one.
	 * The returned Handler lets the caller remove the pending runnable.
	 */
	public static Handler postDelayed(int interval, final Runnable runnable) {
		Handler handler = new Handler();
		handler.postDelayed(runnable, interval);
		return handler;
	}

	/**
	 * For example, "a|b|c" gives "a|b". A string with no separator is returned unchanged.
	 */
	public static String stripLastSegment(String url) {
		if (url.lastIndexOf(separator) == -1) return url;
		return url.substring(0, url.lastIndexOf(separator));
	}

	public static void showToastById(int resId) {
		showToast(App.getAppContext().getString(resId), false);
	}

	/**
	 * The 3500 and 2000 ms waits match the platform's long and short toast durations. Each toast
	 * starts its own thread, which clears the flag and message when it wakes.
	 */
	private static void resetToastAfterDelay(final boolean longShowing) {
		toastShowing = true;
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(longShowing ? 3500 : 2000);
					toastShowing = false;
					lastToastMessage = "";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Searches the installed packages for one fixed package name. If it is found, it starts the
	 * system uninstall screen. NEW_TASK is needed because the start uses the application context.
	 * Any exception is ignored, and the search stops after the first match.
	 */
	public static void uninstallApp() {
		PackageManager packageManager = App.getAppContext().getPackageManager();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		for (int i = 0; i < list.size(); i++) {
			PackageInfo packageInfo = list.get(i);
			if ("com.grandthink.moblie".equals(packageInfo.packageName)) {
				try {
					Intent intent = new Intent(Intent.ACTION_DELETE);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse("package:" + "com.grandthink.moblie"));
					App.getAppContext().startActivity(intent);
				} catch (Exception e) {

				}
				break;
			}
		}
	}

	/**
	 * Uses the same fixed package name and the same scan as uninstallApp.
	 */
	public static boolean isAppInstalled() {
		PackageManager packageManager = App.getAppContext().getPackageManager();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		for (int i = 0; i < list.size(); i++) {
			PackageInfo packageInfo = list.get(i);
			if ("com.grandthink.moblie".equals(packageInfo.packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the running app's manifest marks it debuggable.
	 */
	public static boolean isDebuggable() {
		return (0 != (App.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	/**
	 * Returns -1 when there is no context or the package lookup fails.
	 */
	public static int getVersionCode() {
		int versionCode = -1;

		if (App.getAppContext() == null) return versionCode;

		PackageManager packageManager = App.getAppContext().getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(App.getAppContext().getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Needs a version code of at least three digits. For example, 12345 gives temp "23" and leaves
	 * "145", whose digits are then dot-joined. A shorter code, including -1, makes substring throw
	 * StringIndexOutOfBoundsException, which this catch does not handle.
	 */
	public static String getVersionName() {
		PackageManager packageManager = App.getAppContext().getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = packageManager.getPackageInfo(App.getAppContext().getPackageName(), 0);
			// Drops the first match of the code's 2nd and 3rd digits and joins the rest with dots
			String versionCode = getVersionCode() + "";
			String temp = versionCode.substring(1, 3);
			versionCode = versionCode.replaceFirst(temp, "");
			versionCode = TextUtils.join(".", versionCode.split(""));
			versionName = "v" + versionCode;
			// One specific package name gets " cm1" appended to the name.
			if (App.getAppContext().getPackageName().equals("com.bp.c998.phone")) versionName += " cm1";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Looks up the string resource named "error_code" plus the code. For example, code 5 with a
	 * resource "error_code5" reading "Timeout" gives "Timeout(5)".
	 */
	public static String getErrorMessage(int errorCode) {
		String key = "error_code" + errorCode;
		int stringId = App.getAppContext().getResources()
				.getIdentifier(key, "string", App.getAppContext().getPackageName());
		// a code without its own message shows the code alone
		return (stringId == 0 ? "" : App.getAppContext().getString(stringId)) + String.format("(%d)", errorCode);
	}

	/**
	 * Deletes only the last separator character and keeps both sides. For example, "a|b|c" gives
	 * "a|bc".
	 */
	public static String removeLastSeparator(String str) {
		if (str.lastIndexOf(separator) == -1) return str;
		int open = str.lastIndexOf(separator);
		str = str.substring(0, str.lastIndexOf(separator)) + str.substring(open + 1, str.length());
		return str;
	}

	public static void showAlertWithActionById(int resId, Runnable action) {
		showAlertWithAction(App.getAppContext().getString(resId), action);
	}

	/**
	 * Returns "" when there is no context or the lookup fails.
	 */
	public static String getPackageName() {
		if (App.getAppContext() == null) return "";

		PackageManager packageManager = App.getAppContext().getPackageManager();
		PackageInfo packageInfo;
		String packageName = "";

		try {
			packageInfo = packageManager.getPackageInfo(App.getAppContext().getPackageName(), 0);
			packageName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageName;
	}

	/**
	 * Returns the first allowed host whose part before its last "|" equals prefix. With hosts
	 * ["x|1", "y|2"], the prefix "y" gives "y|2". A host with no separator is compared whole. A
	 * null list or no match returns prefix itself.
	 */
	public static String findEntryByPrefix(String prefix) {
		ArrayList<String> allowedHosts = AppConfig.getAllowedHosts();
		if (allowedHosts == null) return prefix;

		for (String host : allowedHosts) {
			if (stripLastSegment(host).equals(prefix)) return host;
		}

		return prefix;
	}

	public static void showAlert(String content) {
		showDialog(content, TipDialogBox.AlertType.SingleChoiceAlert);
	}

	/**
	 * Clearing the listener drops the reference to caller code. The null field makes the next
	 * showDialog build a new dialog.
	 */
	public static void dismissDialog() {
		if (tipDialog != null) {
			if (tipDialog.isShowing()) tipDialog.dismiss();
			tipDialog.setDialogClickListener(null);
		}
		tipDialog = null;
	}

	public static void showToastShort(String message) {
		showToast(message, false, false);
	}

	/**
	 * Always appends "?v=" and a random number from 0 to 99998. For example, "page" gives
	 * something like "page?v=4821". A URL that already has a query gets a second "?".
	 */
	public static String appendCacheBuster(String url) {
		return String.format("%1$s%2$s%3$s", url, "?v=", String.valueOf(new Random().nextInt(99999)));
	}

	public static void showProgressDialog() {
		showProgressDialog(true, null);
	}

	/**
	 * Only a showing dialog is dismissed and released. A dialog that is built but hidden stays
	 * referenced.
	 */
	public static void dismissProgressDialog() {
	      if (isProgressShowing()) {
		       progressDialog.setCancelable(true);
		       progressDialog.dismiss();
		       progressDialog = null;
	      }
	}

	/**
	 * Opens the system installer for a file under the external storage "download" folder. On API
	 * 24 and above, the file is shared through FileProvider, so the authority built from
	 * getPackageName() plus ".fileProvider" must match a provider declared by the app. Older
	 * versions pass a plain file URI.
	 */
	public static void installApk(String url) {
		// Only logs whether installs may be requested. The result does not change what follows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			Log.d("starLog","Test "+App.getAppContext().getPackageManager().canRequestPackageInstalls());
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File apkfile = new File(Environment.getExternalStorageDirectory() + "/download/" + url);
		//判断版本大于等于7.0
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri apkUri;
			//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
			apkUri = FileProvider.getUriForFile(App.getAppContext(), AppUtils.getPackageName() + ".fileProvider", apkfile);
			//添加这一句表示对目标应用临时授权该Uri所代表的文件
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.d("starLog","contentUri "+apkUri);
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
		} else {
			Uri contentUri=Uri.fromFile(apkfile);
			install.setDataAndType(contentUri, "application/vnd.android.package-archive");
		}
		App.getAppContext().startActivity(install);
	}

	public static boolean isProgressShowing() {
		return (progressDialog != null) ? progressDialog.isShowing() : false;
	}
	
	/**
	 * Closes the progress dialog first and then the tip dialog. Each is skipped if absent.
	 */
	public static void dismissAll() {
		dismissProgressDialog();
		dismissDialog();
	}

	/**
	 * Counts as connected only when active network info exists, reports connected and is in the
	 * CONNECTED state. Any exception is logged and the result is false.
	 */
	public static boolean isNetworkConnected() {
		boolean isConnected = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

				if ((networkInfo != null) && (networkInfo.isConnected())
						&& (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
					isConnected = true;
				}
			}
		} catch (Exception e) {
			Logger.e(e.toString());
		}

		return isConnected;
	}

	// Reads the first non-paused activity record from the private ActivityThread state
	public static android.app.Activity getCurrentActivity() {
		// Returns the first record in the map's iteration order whose paused field is false. It
		// returns null when the map is null, when every record is paused, or when one of the
		// caught reflection exceptions occurs. Other exceptions are not caught.
		try {
			@SuppressLint("PrivateApi") Class activityThreadClass = Class.forName("android.app.ActivityThread");

			@SuppressLint("PrivateApi") Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);

			@SuppressWarnings("unchecked") Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
			if(activities == null) return null;

			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);
				
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					android.app.Activity activity = (android.app.Activity) activityField.get(activityRecord);
					return activity;
				}
			}
		} catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException
				| NoSuchFieldException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Prefers the framework boolean resource "config_showNavigationBar". If it does not exist (id
	 * 0), a navigation bar is assumed only when the device has neither a permanent menu key nor a
	 * back key.
	 */
	public static boolean hasNavigationBar() {
		Resources resources = App.getAppContext().getResources();
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) return resources.getBoolean(id);

		boolean bHasMenuKey = ViewConfiguration.get(App.getAppContext()).hasPermanentMenuKey();
		boolean bHasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		return (!bHasMenuKey) && (!bHasBackKey);
	}
}
