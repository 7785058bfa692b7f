package com.bw.allbet.phone.activities;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.BroadCastReceiverForNetworkConnectionChanges;
import com.bw.allbet.phone.PhoneApp;

import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.resources.com.App;
import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SessionManager;
import shared.bw.com.sfs.IntPair;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.UserPreference;
import shared.bw.com.widgets.LoadingProgressView;
import shared.bw.com.widgets.TipDialogBox;

/**
 * Basic boot-up and loading page
 */
public class N0LoadingActivity extends BaseActivity
{
	/**
	 * Each bound field is filled by N0LoadingActivity_ViewBinding, which throws if the layout
	 * lacks the id.
	 */
	@BindView(R.id.loading_progress_view) public LoadingProgressView loadingProgressView;
	@BindView(R.id.loading_text_view) public TextView loadingTextView;
	@BindView(R.id.loading_page_version_code) public TextView loadingPageVersionCode;
	private BroadcastReceiver networkReceiver;


	/**
	 * Progress information
	 */
	private Timer progressTimer; // the timer for automatically increasing the progress
	/**
	 * Navigation needs both this flag and configLoaded, whichever becomes true last.
	 */
	private boolean progressComplete = false; // true when the cosmetic progress bar has reached 100%

	/**
	 * Updating the loading screen to the correct status
	 * @param resId - "status" text to show
	 */
	private void setLoadingText(int resId)
	{
		String s = getResources().getString(resId);
		loadingTextView.setText(s);
	}

	/**
	 * Sets the login mode and the language from the launching intent
	 */
	private String language = "";
	private boolean trialMode = false;
	private void updateAppLoginModeAndLanguage()
	{
		// If intent coming from installed app
		if(isDirectIntentLaunch())
		{
			// Trial launches skip this so the GUEST override at the end of the method applies
			// instead.
			if(!trialMode)
				PhoneApp.setLoginType(PhoneApp.LoginType.APP);

			// update language from installed app
			if(getIntent().hasExtra("language"))
				language = getIntent().getStringExtra("language");
			else if(getIntent().hasExtra("lang"))
				language = getIntent().getStringExtra("lang");
			else
				language = "en";

			// Update Language
			UserPreference.setLanguageFromIntegration(language);
		}

		// Else if it is coming from html
		else if (isHtmlIntegrationMode())
		{
			if(!trialMode)
				PhoneApp.setLoginType(PhoneApp.LoginType.HTML);

			// update language from the query parameters
			Uri data = getIntent().getData();
			// getData() is non-null here because isHtmlIntegrationMode returns false when it is
			// null. Parameter precedence and the "en" fallback match the intent-extra branch.
			if(data.getQueryParameter("language") != null)
				language = data.getQueryParameter("language");
			else if (data.getQueryParameter("lang") != null)
				language = data.getQueryParameter("lang");
			else
				language = "en";
			try
			{
				// Update language
				UserPreference.setLanguageFromIntegration(language);
			} catch (Exception e)
			{
				Log.d("Exception", "updateAppLoginModeAndLanguage err" + e.toString());
			}
		}

		// Other scenarios
		else
			PhoneApp.setLoginType(PhoneApp.LoginType.NORMAL);
		// Skip login session for guest
		if(trialMode)
			PhoneApp.setLoginType(PhoneApp.LoginType.GUEST);
	}

	/**
	 * Has a side effect: a true "trial" extra sets trialMode and the session flag before returning
	 * true. Without trial, both sessionId and token extras are needed. It runs first in
	 * updateAppLoginModeAndLanguage, so trialMode is already set when the !trialMode checks run.
	 */
	private boolean isDirectIntentLaunch()
	{
		// If we were started with an intent with trial enabled:
		if(getIntent() == null) return false;
		else if(!getIntent().hasExtra("trial") || !getIntent().getBooleanExtra("trial", false))
			// If we were started with an intent with session id and token:
			return getIntent().hasExtra("sessionId") && getIntent().hasExtra("token");
		else
		{
			trialMode = true;
			PhoneApp.setSessionFlag(true);
			return true;
		}
	}

	boolean loginStarted = false;
	/**
	 * Also sets trialMode and the session flag when the query parameter trial equals "true"
	 * exactly, case-sensitive.
	 */
	private boolean isHtmlIntegrationMode()
	{
		Intent intent = getIntent();
		if(intent == null) return false;
		else if (intent.getData() == null) return false;
		else
		{
			Uri data = intent.getData();
			try
			{
				if (data.getQueryParameter("trial") != null && data.getQueryParameter("trial").equals("true"))
				{
					trialMode = true;
					PhoneApp.setSessionFlag(true);
					return true;
				}
			}
			catch (Exception e)
			{
				Log.d("Exception", "isHtmlIntegrationMode err" + e.toString());
			}
		}
		// A non-trial data intent counts as HTML integration only when its action is ACTION_VIEW.
		return Intent.ACTION_VIEW.equals(intent.getAction());
	}


	private int progress = 0;
	/**
	 * Each call cancels the running timer, if any, and makes a new one in progressTimer.
	 */
	private void startProgressTimer()
	{
		if(progressTimer != null)
			progressTimer.cancel();
		progressTimer = AppUtils.startTimer(30, new Runnable()
		{
			@Override
			public void run()
			{
				// if connection lost, leave some text on screen and don't advance the progress
				if(!AppUtils.isNetworkConnected()) return;

				// don't pass a stage's share of the bar before that stage is done
				for(int i = 0; i < stageDone.length; i++)
				{
					// The bar is split into stageDone.length + 1 shares. With 4 stages each share
					// is 100 / 5 = 20, so the bar stops at 20, 40, 60 and 80 until stages 0, 1, 2
					// and 3 are done.
					if(progress >= (100 / (stageDone.length + 1)) * (i + 1) && !stageDone[i])
						return;
				}
				// once the last stage is done, the bar advances faster
				boolean  completeTime = stageDone[3];
				int step = 1;
				if(completeTime) step = 5;
				progress += step;
				if(loadingProgressView != null)
				{
					loadingProgressView.setProgressValue(progress);
				}
				// Step 1 up to 80 and step 5 after it reach exactly 100. The >= test still ends
				// the timer if a step does not divide the remaining distance.
				if(progress >= 100)
				{
					progressTimer.cancel();
					progressComplete = true;
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
					// -1 means no platform was saved, so the switcher opens instead of login. The
					// same choice is made in onReceiveGetConfigParseInfoResponse.
					int LatestPlatform = prefs.getInt("LatestPlatform", -1); // load the last-logged-in platform
					if( LatestPlatform == -1){
						openSwitcherIfReady();
					}else {
						goToLoginIfReady();
					}
				}
			}
		});
	}

	/**
	 * If config and progress are both completed, open the switcher activity
	 */
	private boolean configLoaded = false;
	private synchronized void openSwitcherIfReady()
	{
		// Called from both the timer and the config event; only the later of the two finds both
		// flags set, and loginStarted keeps a repeated config event from opening it again.
		if( progressComplete && configLoaded && !loginStarted )	{
			loginStarted = true;
			AppUtils.startActivityAndFinish(this, AllbetSwitcherActivity.class);
		}
	}
	private synchronized void goToLoginIfReady()
	{
		// loginStarted keeps the timer path and the config path from both opening the login page.
		if( progressComplete && configLoaded && !loginStarted)	{
			loginStarted = true;
			Intent intent = new Intent(this, N1LoginActivity.class);
			Bundle bundle = new Bundle();
			// pass the language on to the login page
			if (!AppUtils.isNullOrEmpty(language))
				bundle.putString("language", language);

			if (PhoneApp.isAppLogin())
			{
				String sessionId = getIntent().getStringExtra("sessionId");
				String token = getIntent().getStringExtra("token");
				// Start login page with string extras
				bundle.putString("sessionId", sessionId);
				bundle.putString("token", token);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			else if (PhoneApp.isHtmlLogin())
			{
				//getIntegration Data
				Uri data = getIntent().getData();
				String sessionId = data.getQueryParameter("sessionId");
				String token = data.getQueryParameter("token");

				// Start login page with string extras
				bundle.putString("sessionId", sessionId);
				bundle.putString("token", token);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			else
			{
				AppUtils.startActivityAndFinish(this, N1LoginActivity.class);
			}
		}
	}

	private void registerNetworkListener()
	{
		BroadCastReceiverForNetworkConnectionChanges.addListener(networkListener);
	}

	/**
	 * Event handling
	 */

	// Provide updates on text, etc. on the loading screen when connectivity changes
	BroadCastReceiverForNetworkConnectionChanges.NetworkChangeListener networkListener = new BroadCastReceiverForNetworkConnectionChanges.NetworkChangeListener()
	{
		@Override
		public void onConnectionChanged(boolean connected)
		{
			if(!isFinishing() && connected)
			{
				setLoadingText(R.string.loading);
				PhoneApp.loadConfig();
			}
			else if(!connected)
			{
				setLoadingText(R.string.network_error_hint);
			}
		}
	};

	/**
	 * One flag per loading stage, set from the second value of each config response.
	 */
	private boolean[] stageDone = new boolean[4];

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveGetConfigParseInfoResponse(IntPair response)
	{
		// 0 is success, 1 is no network, -1 changes nothing here, and any other value opens the
		// retry dialog.
		int errorID = response.getFirst();
		if (errorID == 0)
		{
			if(!SessionManager.getInstance().isStopped())
			{
				// configLoaded is set only while the session is not stopped.
				configLoaded = true; // indicate to exit this activity

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
				int LatestPlatform = prefs.getInt("LatestPlatform", -1); // load the last-logged-in platform
				if( LatestPlatform == -1){
					openSwitcherIfReady();
				}else {
					goToLoginIfReady();
				}

			}
		}
		else if (errorID == 1)
		{
			// uh-oh, no network!
			setLoadingText(R.string.network_error_hint);
		}
		else if (errorID != -1)
		{
			AppUtils.showDialog(getString(R.string.loading_error_tips, errorID), TipDialogBox.AlertType.DoubleChoiceAlert, new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					switch(view.getId())
					{
						case R.id.tip_dialog_ok_button:
							// try reloading, even though errors have occurred
							if(progressTimer != null)
							{
								progressTimer.cancel();
								progressTimer = null;
							}
							// Progress and all stage flags are reset before reloading, so the new
							// timer does not run past stages marked done by the failed attempt.
							progress = 0;
							if(loadingProgressView != null)
								loadingProgressView.setProgressValue(progress);
							for(int i = 0; i < stageDone.length; i++)
								stageDone[i] = false;
							PhoneApp.loadConfig();
							startProgressTimer();
							break;

						case R.id.tip_dialog_cancel_button:
							finish(); // close this activity
							break;
					}
				}
			});
		}

		// The stage is recorded for every errorID, including failures; values outside 0..3 are
		// ignored.
		int stage = response.getSecond();
		if(0 <= stage && stage < stageDone.length)
			stageDone[stage] = true;
	}

	void confirmExit()
	{
		// The layout must be set before the text views below are used.
		setContentView(R.layout.activity_0_loading);
		if(AppUtils.isNetworkConnected())
			setLoadingText(R.string.loading);
		else
			setLoadingText(R.string.network_error_hint);

		startProgressTimer();
		registerNetworkListener();
		PhoneApp.loadConfig();
		AppConfig.setAllowedHosts(UserPreference.getUserNameSet());

		// turn off HD graphics mode
		UserPreference.saveBoolean("hdOn", false);

		// Show version name
		loadingPageVersionCode.setText(AppUtils.getVersionName());

	}

	/**
	 * Activity override (called by Android)
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set the login mode and the language
		updateAppLoginModeAndLanguage();

		// We check if autologin is false before it is true later
		if(!PhoneApp.isAutoLogin())
		{
			if(AppUtils.isAppInstalled())
			{
				android.app.Activity activity = this;
				AppUtils.startActivityAndFinish(activity, PreLoadingActivity.class);
			}
			else
			{
				if(UserPreference.checkInitPref())
					UserPreference.applyLanguage();
				confirmExit();
			}
		}

		// Make sure old ones are killed if new is running
		killPreviousInstance();

		// The connectivity receiver is registered 500 ms after the root view's first posted run,
		// not during onCreate.
		findViewById(android.R.id.content).getRootView().post(new Runnable() {
			@Override
			public void run() {
				AppUtils.postDelayed(500, new Runnable() {
					@Override
					public void run() {
						// a screen already destroyed would never unregister it
						if (isDestroyed()) return;
						// Network state recievier
						IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
						networkReceiver = new BroadCastReceiverForNetworkConnectionChanges();
						registerReceiver(networkReceiver, intentFilter);
					}
				});
			}
		});
	}

	/**
	 * Kills a running process only if both its pid and uid match the saved pair and it is not this
	 * process. The keys are the resource ids turned into strings, not the resource values. 0 means
	 * nothing was saved.
	 */
	private void killPreviousInstance()
	{
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		int oldProcess = prefs.getInt(String.valueOf(R.integer.previous_PID),0);
		int oldUser = prefs.getInt(String.valueOf(R.integer.previous_UID),0);

		if( oldProcess != 0 && oldProcess != Process.myPid() ) // if we have previous running instance saved
		{

			ActivityManager oldDude = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningProcess = oldDude.getRunningAppProcesses();

			for (ActivityManager.RunningAppProcessInfo process : runningProcess) // loop through list of currently running processes
			{
				if( process.pid == oldProcess && process.uid == oldUser ) // if one is same as saved, kill it
				{
					Process.killProcess(oldProcess);
				}
			}
		}

		// regardless of what happened, now we save the new process' stats
		int currentProcess = Process.myPid();
		SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt(String.valueOf(R.integer.previous_PID), currentProcess);
		int currentUseer = Process.myUid();
		editor.putInt(String.valueOf(R.integer.previous_UID), currentUseer);
		// commit writes synchronously, so the new pid is stored before this method returns.
		editor.commit();
	}

	@Override
	protected void onDestroy()
	{
		if (progressTimer != null)
			progressTimer.cancel();
		// The listener is removed before the receiver that calls it is unregistered. A screen that
		// finishes at once (for the uninstall prompt) never registered it.
		BroadCastReceiverForNetworkConnectionChanges.removeListener(networkListener);
		if (networkReceiver != null)
			unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if(PhoneApp.isAutoLogin())
			confirmExit();
	}
}
