/*
 * Runs the login screen as a pager of six fragment pages, where each page's index equals a
 * LoginState ordinal, so every screen change goes through updateState and switchToState, which
 * also record currentState and previousState. Navigation helpers such as confirmExit, showQrScan,
 * showPatternLock and enterBindTutorial set the visibility of the logo, language picker and
 * version label before switching, and handleBack returns to defaultState. loadTrialData fetches
 * captcha data with a token, and verifyCaptcha posts the typed captcha with that token to open a
 * session. A language change relaunches the activity with the current states and credentials
 * carried in intent extras. onStart starts an update check whose download progress arrives through
 * downloadHandler.
 */
package com.bw.allbet.phone.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.BroadCastReceiverForNetworkConnectionChanges;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.adapters.FragmentsAdapter;
import com.bw.allbet.phone.fragments.BindTutorialFragment;
import com.bw.allbet.phone.fragments.LoginAppIntegrationFragment;
import com.bw.allbet.phone.fragments.LoginFragment;
import com.bw.allbet.phone.fragments.PatternLockFragment;
import com.bw.allbet.phone.fragments.PhoneBaseFragment;
import com.bw.allbet.phone.fragments.QRCodeScanFragment;
import com.bw.allbet.phone.fragments.TrialFragment;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import shared.resources.com.App;
import shared.bw.com.session.AppConfig;
import shared.bw.com.session.BindInfo;
import shared.bw.com.session.QrCodeResponse;
import shared.bw.com.session.SessionManager;
import shared.bw.com.session.SessionResponse;
import shared.bw.com.widgets.TipDialogBox;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.Language;
import shared.app.com.utils.NetworkUtils;
import shared.app.com.utils.UserPreference;
import shared.bw.com.utils.download.DownloadStatus;
import shared.bw.com.utils.download.UpdateDownloader;

/**
 * The three page-change callbacks are empty because swiping is disabled and pages change only
 * through switchToState.
 */
public class N1LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * defaultState is where confirmExit and back navigation return. currentState and previousState
     * are written together by switchToState, except that setupPager sets currentState directly and
     * onCreate may restore previousState from the relaunch intent.
     */
    public LoginState defaultState, currentState, previousState;
    /**
     * Read by handleBack and handleQrCode; handleBack clears it on every back step that leaves a
     * non-default page.
     */
    public boolean patternEnabled;
    /**
     * Filled by handleQrCode from a scanned link's query; handleBack clears it when leaving the
     * QRSCAN page.
     */
    public BindInfo qrCodeInfo;
    /**
     * When false, onBackPressed ignores the back key entirely.
     */
    public boolean backPressEnabled = true;
    /**
     * The item index of this paging view must equal a LoginState ordinal; see createFragments.
     */
    @BindView(R.id.fragment_login_container)
    SwipeableViewPager pager;
    @BindView(R.id.update_version_layout)
    View updateVersionLayout;

    @BindView(R.id.login_layout_fragment)
    View loginLayout;

    @BindView(R.id.update_loading_N1)
    View updateLoading;

    @BindView(R.id.download_text_N1)
    TextView download_text;
    @BindView(R.id.login_logo_widget_image)
    ImageView logoImageView;
    @BindView(R.id.language_layout)
    LinearLayout languageLayout;
    @BindView(R.id.button_change_language)
    ImageButton buttonChangeLanguage;
    @BindView(R.id.version_login)
    TextView versionNumber;
    private FragmentsAdapter pagerAdapter;
    /**
     * Holds the pages in the order given by createFragments; switchToState indexes it with
     * LoginState ordinals.
     */
    private List<PhoneBaseFragment> fragments;
    private View rootView;
    private LoginFragment loginFragment;
    private LoginAppIntegrationFragment loginAppIntegrationFragment;
    private TrialFragment trialFragment;
    private QRCodeScanFragment qrCodeScanFragment;
    private BindTutorialFragment bindTutorialFragment;
    private PatternLockFragment patternLockFragment;
    /**
     * Written on verifyCaptcha's background thread and read through getSessionInfo after a code 0
     * result.
     */
    private SessionResponse sessionInfo;
    /**
     * Captcha response from loadTrialData. verifyCaptcha sends its token, so trialData must be
     * loaded before a captcha is verified.
     */
    private QrCodeResponse trialData;
    /**
     * True for two seconds after the first back press at the default page; a second press within
     * that window exits the app.
     */
    private boolean quitPending = false;
    /**
     * Registered in onCreate after a delay, and unregistered in onDestroy when set.
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Looked up late in onCreate, after confirmExit may already have run there, which is why
     * confirmExit and showQrScan check it for null.
     */
    private ImageButton switchAllbetButton;
    /**
     * permissionRetryTask passes this field; while it is null, onRequestPermissionsResult skips
     * all of its handling.
     */
    private int[] grantResults;
    /**
     * Set in onStart. permissionRetryTask and the download call in onRequestPermissionsResult use
     * it, so both need onStart to have run.
     */
    private Activity activity;
    private int requestCode = 1001;
    /**
     * Handed to the update downloader: it asks again for storage permission, then runs the result
     * handler directly with the grantResults field.
     */
    Runnable permissionRetryTask = new Runnable() {
        @Override
        public void run() {
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
            onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        }
    };
    /**
     * Request code 1 matches the only case that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode = 1;
    /**
     * Storage write permission, which must be granted before the update download starts.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Receives DownloadStatus objects from the update downloader and shows the percentage. On
     * success it hides the spinner and installs the APK whose name is built from the package name
     * and server version.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null messages, and messages whose obj is null, are dropped before any text changes.
            if (msg == null) {
                return;
            }
            DownloadStatus ds = (DownloadStatus) msg.obj;
            if (ds == null) return;
            // Multiplying by 100L before dividing keeps the arithmetic in long, so 512 of 2048
            // bytes gives 25 and large files do not overflow.
            int progress = (int) (ds.bytesSoFar * 100L / ds.totalSize);
            // The percent sign is passed as a format argument rather than written into the format
            // string.
            download_text.setText(String.format(getString(R.string.downloading), progress, "%"));
            if (ds.status == DownloadManager.STATUS_SUCCESSFUL) {
                updateLoading.setVisibility(View.GONE);
                // Uses SessionManager's current version, the same value that
                // onRequestPermissionsResult passes to startDownload.
                AppUtils.installApk(AppUtils.buildApkName(AppUtils.getPackageName(), SessionManager.getInstance().getCurrentVersion()));
                // Set after installApk, so the completion text replaces the percentage set above.
                download_text.setText(R.string.download_complete);
            }
        }
    };

    /**
     * Only these three states are carried across a relaunch; for any other state the intent is
     * left as it is. onCreate reads these three extras back and removes them, so the key strings
     * must match there.
     */
    private void forwardWithState(Intent intent) {
        if (currentState == LoginState.BIND_TUTORIAL || currentState == LoginState.PATTERN_LOCK || currentState == LoginState.NON_APP_INTEGRATION) {
            intent.putExtra("patternLanguageChange", currentState);
            intent.putExtra("patternLanguageChangeDefaultFragment", defaultState);
            intent.putExtra("patternLanguageChangePreviousFragment", previousState);
        }
    }

    /**
     * Persists the chosen language and hides the picker; the listener in onCreate calls it before
     * relaunching.
     */
    private void changeLanguage(Language savedLanguage) {
        UserPreference.saveLanguage(savedLanguage);
        languageLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the pages and fixes paging behaviour: swiping is off, so only switchToState changes
     * pages, and one page is kept alive on each side of the shown one.
     */
    private void setupPager() {
        fragments = createFragments();
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setSwipingEnabled(false);
        pager.addOnPageChangeListener(this);
        pager.setOffscreenPageLimit(1);
        languageLayout.setVisibility(View.GONE);
        // Set directly rather than through switchToState, so previousState stays unset and the
        // pager item is not moved here.
        currentState = LoginState.NON_APP_INTEGRATION;
        loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates each fragment with this activity and keeps a field for each one, so other methods
     * can call into them directly.
     */
    private List<PhoneBaseFragment> createFragments() {
        List<PhoneBaseFragment> fragments = new ArrayList<>();
        bindTutorialFragment = BindTutorialFragment.newInstance(this);
        patternLockFragment = PatternLockFragment.newInstance(this);
        loginFragment = LoginFragment.newInstance(this);
        trialFragment = TrialFragment.newInstance(this);
        loginAppIntegrationFragment = LoginAppIntegrationFragment.newInstance(this);
        qrCodeScanFragment = QRCodeScanFragment.newInstance(this);

        // The add order must follow LoginState's declaration order, because switchToState uses the
        // enum ordinal as the page index: BIND_TUTORIAL is 0 and QRSCAN is 5.
        fragments.add(bindTutorialFragment);
        fragments.add(patternLockFragment);
        fragments.add(loginFragment);
        fragments.add(trialFragment);
        fragments.add(loginAppIntegrationFragment);
        fragments.add(qrCodeScanFragment);
        return fragments;
    }

    /**
     * Fades the logo from 20% to full opacity over 2.4 s after a 0.2 s delay; fillAfter keeps it
     * opaque once the animation ends.
     */
    private void startLogoAnimation() {
        AlphaAnimation showLogo = new AlphaAnimation(0.2f, 1.0f);
        showLogo.setStartOffset(200);
        showLogo.setDuration(2400);
        showLogo.setFillAfter(true);
        logoImageView.startAnimation(showLogo);
    }

    /**
     * Starts a fresh copy of this activity to apply a new language; the extras added by
     * forwardWithState let onCreate restore the page.
     */
    private void relaunch() {
        Intent intent = new Intent(AppUtils.getCurrentActivity(), N1LoginActivity.class);
        forwardWithState(intent);
        // Only the app-integration page keeps its credentials. PhoneApp holds the session id as
        // username and the token as password, and onCreate reads them back from these extras.
        if (currentState == LoginState.APP_INTEGRATION) {
            intent.putExtra("sessionId", PhoneApp.getUsername());
            intent.putExtra("token", PhoneApp.getPassword());
        } else {
            // Other states drop the credentials and reset the login type to NORMAL, so the
            // relaunched onCreate takes neither the guest branch nor the app-login branch.
            intent.removeExtra("sessionId");
            intent.removeExtra("token");
            PhoneApp.setLoginType(PhoneApp.LoginType.NORMAL);
        }
        startActivity(intent);
        // Zero animations make the relaunch look like an in-place refresh.
        overridePendingTransition(0, 0);
    }


    /**
     * Does nothing once PhoneApp reports a session. On the pattern lock page, back is handled by
     * that fragment; at the default page, back asks to quit; on any other page it clears page
     * state and returns to defaultState.
     */
    private void handleBack() {
        final boolean logined = PhoneApp.getSessionFlag();
        if (!logined) {
            if (currentState == LoginState.PATTERN_LOCK) {
                patternLockFragment.onBackButtonClicked();
            } else if (currentState == defaultState) {
                confirmQuit();
            } else {
                // Leaving the bind tutorial while a pattern is set makes pattern lock the default,
                // so confirmExit below lands on pattern input.
                if (currentState == LoginState.BIND_TUTORIAL && patternEnabled) {
                    defaultState = LoginState.PATTERN_LOCK;
                    patternLockFragment.showPatternInputMode();
                }

                // Clears the typed captcha so a later trial visit starts empty.
                if (currentState == LoginState.TRIAL_INTEGRATION) {
                    trialFragment.captchaEditText.setText("");
                }

                if (currentState == LoginState.QRSCAN) {
                    qrCodeInfo = null;
                }
                // Reset on every back step from a non-default page, after the checks above have
                // read it.
                patternEnabled = false;
                patternLockFragment.forgotPattern = false;
                confirmExit();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Ignored while the pager is GONE, in which case no state is recorded. The version label shows
     * only on NON_APP_INTEGRATION, tested after the switch.
     */
    public void updateState(LoginState state) {
        if (pager != null && pager.getVisibility() != View.GONE) {
            switchToState(state);
            if (currentState == LoginState.NON_APP_INTEGRATION) {
                versionNumber.setVisibility(View.VISIBLE);
            } else {
                versionNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the typed captcha, with the token from trialData, to the trial server's /session and
     * acts on the returned code. Any exception leaves the code at -1, which falls to the last
     * branch.
     */
    public void verifyCaptcha(final String captcha) {
        new AsyncTask<Void, Void, Integer>() {
            // Note this method will be run on a background thread.
            @Override
            protected Integer doInBackground(Void... params) {
                final int DEFAULT_TIMEOUT_MILLIS = 6000;

                int msgCode = -1;


                try {
                    JSONObject postHeaders = new JSONObject();
                    // A missing token is sent as an empty string rather than null.
                    postHeaders.put("x-token", trialData.getToken() == null ? "" : trialData.getToken());
                    JSONObject postData = new JSONObject();
                    postData.put("captcha", captcha);

                    String response = NetworkUtils.post(SessionManager.getInstance().getFreeTrialServer() + "/session", DEFAULT_TIMEOUT_MILLIS, postHeaders, postData);
                    // Stored on the field from the background thread, so getSessionInfo sees it
                    // once onPostExecute runs.
                    sessionInfo = new Gson().fromJson(response.toString(), SessionResponse.class);
                    msgCode = sessionInfo.getCode();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return msgCode;
            }


            @Override
            protected void onPostExecute(Integer msgCode) {
                super.onPostExecute(msgCode);
                // Runs on the main thread; the progress dialog is dismissed before any result is
                // shown.
                AppUtils.dismissProgressDialog();
                // Code 0 opens the session. 4002 and 4003 show a message and fetch a new captcha.
                // 6001, 5000 and 5001 only show a message. -1 and any other code show the
                // trial-unavailable dialog.
                if (msgCode == 0) {
                    trialFragment.captchaEditText.setText("");
                    trialFragment.restoreSessionAndLogin();
                } else if (msgCode == 4002) {
                    AppUtils.showDialog(R.string.verify_code_expired, TipDialogBox.AlertType.SingleChoiceAlert);
                    trialFragment.onRefreshCaptchaClicked();
                } else if (msgCode == 4003) {
                    AppUtils.showDialog(R.string.verify_code_invalid, TipDialogBox.AlertType.SingleChoiceAlert);
                    trialFragment.onRefreshCaptchaClicked();
                } else if (msgCode == 6001) {
                    AppUtils.showDialog(R.string.request_too_frequently, TipDialogBox.AlertType.SingleChoiceAlert);
                } else if (msgCode == 5000 || msgCode == 5001) {
                    AppUtils.showDialog(R.string.error_code5000, TipDialogBox.AlertType.SingleChoiceAlert);
                } else {
                    AppUtils.showDialog(R.string.trial_play_is_coming_soon, TipDialogBox.AlertType.SingleChoiceAlert);
                }
            }
        }.execute();
    }

    /**
     * With spinToNormalLogin, the normal-login flag follows whether the tutorial is the default
     * page; for example it is true on a fresh start, where defaultState is BIND_TUTORIAL.
     * Otherwise the caller's showNormalLogin sets the login buttons directly.
     */
    public void enterBindTutorial(boolean spinToNormalLogin, boolean showNormalLogin) {
        if (spinToNormalLogin) {
            bindTutorialFragment.showNormalLogin = (this.defaultState == LoginState.BIND_TUTORIAL);
        } else {
            bindTutorialFragment.setLoginButtonsVisible(showNormalLogin);
        }
        // INVISIBLE hides the picker but keeps its space in the layout, unlike GONE.
        languageLayout.setVisibility(View.INVISIBLE);
        buttonChangeLanguage.setVisibility(View.VISIBLE);
        logoImageView.setVisibility(View.GONE);
        updateState(LoginState.BIND_TUTORIAL);
    }

    /**
     * Records the move before checking the index, so both state fields change even when no page
     * exists for the ordinal; in that case null is returned and the pager stays where it is.
     */
    public PhoneBaseFragment switchToState(LoginState state) {
        previousState = currentState;
        currentState = state;
        // The ordinal is the page index; for example TRIAL_INTEGRATION is 3 and selects
        // trialFragment.
        int p = state.ordinal();
        PhoneBaseFragment fragment = null;
        if (p >= 0 && p < pagerAdapter.getCount() && fragments != null) {
            // Passing false turns off the page-change animation.
            pager.setCurrentItem(p, false);
            fragment = fragments.get(p);
        }
        return fragment;
    }

    /**
     * Returns to defaultState, showing the language button and the switch button if it exists. The
     * logo shows only when the default is NON_APP_INTEGRATION; any other default not listed leaves
     * the picker and logo as they were.
     */
    public void confirmExit() {
        if (switchAllbetButton != null) {
            switchAllbetButton.setVisibility(View.VISIBLE);
        }

        buttonChangeLanguage.setVisibility(View.VISIBLE);
        switch (defaultState) {
            case NON_APP_INTEGRATION:
                languageLayout.setVisibility(View.INVISIBLE);
                logoImageView.setVisibility(View.VISIBLE);
                break;
            case BIND_TUTORIAL:
            case PATTERN_LOCK:
                languageLayout.setVisibility(View.INVISIBLE);
                logoImageView.setVisibility(View.GONE);
                break;
        }
        updateState(defaultState);
    }

    /**
     * Parses a scanned link's query string into a BindInfo and, when it has a qr value, opens
     * pattern lock in setting mode. An empty string does nothing. A link without a query, or a
     * malformed URL, returns to the default page with an invalid-code toast.
     */
    public void handleQrCode(final String qr) {
        if (!qr.isEmpty()) {
            try {
                URL qrUrl = new URL(qr);
                Log.i("qrUrl", qrUrl.toString() + " : " + qrUrl.getQuery());
                if (qrUrl.getQuery() != null) {
                    // Each pair is split on '=': "a=1&b" gives a→"1" and b→"", and "k=x=y" keeps
                    // only "x". Values are not URL-decoded, and a repeated key keeps its last
                    // value.
                    String[] params = qrUrl.getQuery().split("&");
                    Map<String, String> map = new HashMap<>();
                    for (String param : params) {
                        String[] s = param.split("=");
                        map.put(s[0], (s.length > 1) ? param.split("=")[1] : "");
                    }

                    // The string map goes through JSONObject so that Gson can fill BindInfo from
                    // it.
                    JSONObject object = new JSONObject(map);
                    qrCodeInfo = new Gson().fromJson(object.toString(), BindInfo.class);

                    // When the qr value is null or empty nothing changes on screen, but the parsed
                    // qrCodeInfo is still kept.
                    if (!AppUtils.isNullOrEmpty(qrCodeInfo.getQr())) {
                        // UI work is posted through runOnUiThread so it runs on the main thread
                        // whichever thread calls this method.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                patternLockFragment.settingPattern = true;
                                patternLockFragment.forgotPattern = patternEnabled;
                                // The language button stays only for a bound link scanned while no
                                // pattern is set; a null binded value counts as not bound.
                                if (!patternEnabled && Boolean.TRUE.equals(qrCodeInfo.getBinded())) {
                                    buttonChangeLanguage.setVisibility(View.VISIBLE);
                                } else {
                                    buttonChangeLanguage.setVisibility(View.GONE);
                                }
                                updateState(LoginState.PATTERN_LOCK);
                            }
                        });
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            confirmExit();
                            AppUtils.showToastShort(getString(R.string.binding_qr_invalid));
                        }
                    });
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.i("onDetectedQrCode", "MalformedURLException");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        confirmExit();
                        AppUtils.showToastShort(getString(R.string.binding_qr_invalid));
                    }
                });
            }
        }
    }

    /**
     * Shows the logo and language button, hides the picker and moves to NON_APP_INTEGRATION;
     * onCreate uses it to restore that page after a relaunch.
     */
    public void disableHiddenApiWarning() {
        logoImageView.setVisibility(View.VISIBLE);
        buttonChangeLanguage.setVisibility(View.VISIBLE);
        languageLayout.setVisibility(View.GONE);
        updateState(LoginState.NON_APP_INTEGRATION);
    }

    /**
     * Only the bottom padding is set; the other three sides are set to zero.
     */
    public void setBottomPadding(int bottomPadding) {
        pager.setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * Passes the entered pattern straight to the pattern-lock fragment's removeUser.
     */
    public void submitPattern(String pattern) {
        patternLockFragment.removeUser(pattern);
    }

    public SessionResponse getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Fetches captcha data from the trial server's /captcha into trialData. An empty response or a
     * parse failure gives -1, which shows the trial-unavailable dialog.
     */
    public void loadTrialData() {
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                final int DEFAULT_TIMEOUT_MILLIS = 6000;
                String jsonData = NetworkUtils.fetch(SessionManager.getInstance().getFreeTrialServer() + "/captcha", DEFAULT_TIMEOUT_MILLIS);

                // An empty response skips parsing and returns -1 at once.
                return jsonData.equals("") ? -1 : parseTrialDataJson(jsonData);
            }

            private int parseTrialDataJson(String jsonData) {
                int msgCode = -1;
                try {
                    trialData = new Gson().fromJson(jsonData, QrCodeResponse.class);
                    msgCode = trialData.getCode();
                } catch (Exception e) {
                    Log.e("parseTrialDataJson", "parseTrialDataJson error: " + e.toString());
                }

                return msgCode;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                AppUtils.dismissProgressDialog();
                // On code 0 the captcha image is always given to trialFragment, but the page moves
                // to TRIAL_INTEGRATION, followed by a captcha refresh, only from the login,
                // pattern lock or bind tutorial page.
                if (result == 0) {
                    buttonChangeLanguage.setVisibility(View.GONE);
                    languageLayout.setVisibility(View.GONE);
                    trialFragment.showCaptcha(trialData.getQrImage());

                    if (currentState == LoginState.NON_APP_INTEGRATION || currentState == LoginState.PATTERN_LOCK || currentState == LoginState.BIND_TUTORIAL) {
                        logoImageView.setVisibility(View.VISIBLE);
                        updateState(LoginState.TRIAL_INTEGRATION);
                        trialFragment.onRefreshCaptchaClicked();
                    }
                } else {
                    AppUtils.showDialog(R.string.trial_play_is_coming_soon, TipDialogBox.AlertType.SingleChoiceAlert);
                }
            }
        }.execute();
    }

    /**
     * Hides every header element before opening the scanner page; the switch button is
     * null-checked because onCreate assigns it late.
     */
    public void showQrScan() {
        buttonChangeLanguage.setVisibility(View.GONE);
        languageLayout.setVisibility(View.GONE);
        versionNumber.setVisibility(View.GONE);
        logoImageView.setVisibility(View.GONE);
        if (switchAllbetButton != null) {
            switchAllbetButton.setVisibility(View.GONE);
        }
        updateState(LoginState.QRSCAN);
    }

    /**
     * Like showQrScan, but the language button stays visible on the pattern lock page.
     */
    public void showPatternLock() {
        buttonChangeLanguage.setVisibility(View.VISIBLE);
        languageLayout.setVisibility(View.GONE);
        versionNumber.setVisibility(View.GONE);
        logoImageView.setVisibility(View.GONE);
        updateState(LoginState.PATTERN_LOCK);
    }

    /**
     * The first call shows a toast and arms quitPending for 2000 ms, and a second call inside that
     * window exits. For example, presses at 0 s and 1.5 s quit, while presses at 0 s and 2.5 s
     * only show the toast twice.
     */
    public void confirmQuit() {
        if (!quitPending) {
            quitPending = true;

            AppUtils.showToastShort(getString(R.string.quit_confirmation));

            AppUtils.postDelayed(2000, new Runnable() {
                @Override
                public void run() {
                    quitPending = false;
                }
            });
        } else {
            PhoneApp.exitApp();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            handleBack();
        }
    }

    /**
     * Cancelling the update download also exits the app instead of returning to the login page.
     */
    @OnClick(R.id.cancel_download_N1)
    void onCancelButtonClick() {
        UpdateDownloader.cancelDownload(getBaseContext());
        PhoneApp.exitApp();
    }

    /**
     * Binds views, records the screen size and any passed credentials, and builds the pager. It
     * then picks the first page: a restore after a language relaunch, the guest trial, app
     * integration, or the default page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneApp.setLoggedIn(false);

        setContentView(R.layout.activity_1_login);
        rootView = findViewById(R.id.login_activity);

        ButterKnife.bind(this, rootView);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        // A value of 7 selects the classic_text image; any other value, including the default 3
        // when nothing is stored, selects uv_text.
        int latestPlatform = pref.getInt("LatestPlatform", 3);
        ImageButton iconView = (ImageButton) findViewById(R.id.switch_allbet);
        iconView.setImageResource(latestPlatform == 7 ? R.drawable.classic_text : R.drawable.uv_text);

        Display display = getWindowManager().getDefaultDisplay();
        Point dimension = new Point();
        display.getSize(dimension);
        PhoneApp.setScreenSize(dimension);

        // Both extras must be present; the session id is kept as the username and the token as the
        // password.
        if (getIntent() != null && getIntent().hasExtra("token") && getIntent().hasExtra("sessionId")) {
            PhoneApp.setUsername(getIntent().getStringExtra("sessionId"));
            PhoneApp.setPassword(getIntent().getStringExtra("token"));
        }

        // Register callback for language change.
        UserPreference.setListener(new UserPreference.LanguageListener() {

            // Saves the language, reloads the stored credentials and version text, then relaunches
            // so every view is rebuilt in the new language.
            @Override
            public void onLanguageChanged(Language newLanguage) {
                changeLanguage(newLanguage);
                loginFragment.restoreCredentials();
                versionNumber.setText(AppUtils.getVersionName());
                relaunch();
            }
        });

        versionNumber.setText(AppUtils.getVersionName());

        // Must run before any updateState call, because switchToState reads pagerAdapter and
        // fragments.
        setupPager();
        setBottomPadding(0);

        // This default holds unless the relaunch extras or the allowed hosts replace it below.
        defaultState = LoginState.BIND_TUTORIAL;

        // On the relaunch path the default is read first, so that the page helpers called in the
        // switch see it.
        if (getIntent().hasExtra("patternLanguageChange")) {
            defaultState = (LoginState) getIntent().getSerializableExtra("patternLanguageChangeDefaultFragment");
            LoginState lastFragment = (LoginState) getIntent().getSerializableExtra("patternLanguageChange");
            switch (lastFragment) {
                case BIND_TUTORIAL:
                    enterBindTutorial(true, false);
                    break;
                case NON_APP_INTEGRATION:
                    disableHiddenApiWarning();
                    break;
                case PATTERN_LOCK:
                    logoImageView.setVisibility(View.GONE);
                    updateState(LoginState.PATTERN_LOCK);
                    break;
            }
            // Read after the switch because updateState there overwrites previousState; this
            // restores the value saved before the relaunch.
            previousState = (LoginState) getIntent().getSerializableExtra("patternLanguageChangePreviousFragment");
            // Removing the extras stops any later read of this intent from restoring again.
            getIntent().removeExtra("patternLanguageChange");
            getIntent().removeExtra("patternLanguageChangeDefaultFragment");
            getIntent().removeExtra("patternLanguageChangePreviousFragment");
        } else {
            // Guest login goes to the trial page once the captcha data arrives. App or HTML login
            // with both credentials opens app integration. Anything else shows the default page.
            if (PhoneApp.getLoginType() == PhoneApp.LoginType.GUEST) {
                loadTrialData();
            } else if ((PhoneApp.isAppLogin() || PhoneApp.isHtmlLogin()) && getIntent().getStringExtra("sessionId") != null && getIntent().getStringExtra("token") != null) {
                languageLayout.setVisibility(View.INVISIBLE);
                buttonChangeLanguage.setVisibility(View.VISIBLE);
                updateState(LoginState.APP_INTEGRATION);
            } else {
                // if allowedHosts exist, the default state becomes LoginState.PATTERN_LOCK
                if (AppConfig.getAllowedHosts() != null && AppConfig.getAllowedHosts().size() > 0) {
                    defaultState = LoginState.PATTERN_LOCK;
                }
                confirmExit();
            }
        }

        startLogoAnimation();

        // Registration waits for the first posted frame plus another 500 ms.
        findViewById(android.R.id.content).getRootView().post(new Runnable() {
            @Override
            public void run() {
                AppUtils.postDelayed(500, new Runnable() {
                    @Override
                    public void run() {
                        // a screen already destroyed would never unregister it
                        if (isDestroyed()) return;
                        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                        networkReceiver = new BroadCastReceiverForNetworkConnectionChanges();
                        registerReceiver(networkReceiver, intentFilter);
                    }
                });
            }
        });
        switchAllbetButton = (ImageButton) findViewById(R.id.switch_allbet);
        // Swaps the button background on press, and swaps it back when the finger slides outside
        // the bounds. Returning false lets the click handler still fire.
        switchAllbetButton.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        switchAllbetButton.setBackgroundResource(R.drawable.btn_select_on);
                        // The bounds are in parent coordinates, so touch points are shifted by the
                        // view's left and top before they are tested.
                        rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!rect.contains(view.getLeft() + (int) event.getX(),
                                view.getTop() + (int) event.getY())) {
                            switchAllbetButton.setBackgroundResource(R.drawable.btn_select);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering throws if the receiver is already unregistered; the exception is only
        // logged, and the field is cleared.
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception ex) {
            Log.i("N4MainActivity", "broadcastReceiver is already unregistered");
            networkReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * The first switch handles the two non-language buttons and returns. Only language buttons
     * reach the second switch, which restores the language button, hides the picker and stores the
     * choice.
     */
    @OnClick({R.id.button_vi, R.id.button_ja, R.id.button_th, R.id.button_cn, R.id.button_zh, R.id.button_in, R.id.button_ko, R.id.button_en, R.id.button_change_language, R.id.switch_allbet})
    public void onClickLanguageButtons(View v) {
        switch (v.getId()) {
            case R.id.button_change_language:
                buttonChangeLanguage.setVisibility(View.GONE);
                languageLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.switch_allbet:
                // Opens the switcher screen and finishes this one.
                AppUtils.startActivityAndFinish(this, AllbetSwitcherActivity.class);
                return;
        }
        buttonChangeLanguage.setVisibility(View.VISIBLE);
        languageLayout.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.button_cn:
                UserPreference.setLanguage(Language.SIMPLIFIED_CHINESE);
                break;
            case R.id.button_en:
                UserPreference.setLanguage(Language.ENGLISH);
                break;
            case R.id.button_in:
                UserPreference.setLanguage(Language.INDONESIAN);
                break;
            case R.id.button_ja:
                UserPreference.setLanguage(Language.JAPANESE);
                break;
            case R.id.button_ko:
                UserPreference.setLanguage(Language.KOREAN);
                break;
            case R.id.button_th:
                UserPreference.setLanguage(Language.THAILAND);
                break;
            case R.id.button_vi:
                UserPreference.setLanguage(Language.VIETNAM);
                break;
            case R.id.button_zh:
                UserPreference.setLanguage(Language.TRADITIONAL_CHINESE);
                break;
        }
    }

    /**
     * Works only in debuggable builds: it fills in the stored username and password and logs in.
     * It returns true, consuming the long press, only when both are non-empty.
     */
    @OnLongClick(R.id.login_logo_widget_image)
    public boolean onLongPressLogo() {
        if (AppUtils.isDebuggable()) {
            String username = UserPreference.getUserName();
            String password = UserPreference.getPassword();

            if (!AppUtils.isNullOrEmpty(username) && !AppUtils.isNullOrEmpty(password)) {
                loginFragment.userNameEditText.setText(username);
                loginFragment.passwordEditText.setText(password);
                loginFragment.onLoginClicked();

                return true;
            }
        }

        return false;
    }

    /**
     * Handles only request code 1. A null results array skips everything; denial, or an empty
     * array from an interrupted request, finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults != null) {
            switch (requestCode) {
                case 1: {
                    // An interrupted request brings empty results, which count as a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //permissions granted
                        final int serverVersionCode = SessionManager.getInstance().getCurrentVersion();
                        // The download uses SessionManager's current version and URL. The runnable
                        // swaps the login layout for the update layout, and permissionRetryTask is
                        // handed over for a repeat permission request.
                        final String downloadUrl = SessionManager.getInstance().getDownloadUrl();
                        final String packageName = AppUtils.getPackageName();
                        UpdateDownloader.startDownload(activity, packageName, serverVersionCode, downloadUrl, new Runnable() {
                            @Override
                            public void run() {
                                updateVersionLayout.setVisibility(View.VISIBLE);
                                loginLayout.setVisibility(View.INVISIBLE);
                                buttonChangeLanguage.setVisibility(View.INVISIBLE);
                            }
                        }, permissionRetryTask);
                    } else {
                        // permissions denied
                        finish();
                    }
                    break;
                }
            }
        }
    }

    /**
     * When the intent's activity extra is "N2", the screen returns to the default page each time
     * it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getIntent();
        if (intent.getStringExtra("activity") != null && intent.getStringExtra("activity").equals("N2")) {
            confirmExit();
        }
    }

    /**
     * Sets activity before scheduling work that needs it. After 10 ms it starts the update check
     * on every start, with downloadHandler for progress and a runnable that swaps in the update
     * layout.
     */
    @Override
    protected void onStart() {
        super.onStart();
        activity = this;
        final N1LoginActivity loginActivity = this;
        AppUtils.postDelayed(10, new Runnable() {
            @Override
            public void run() {
                UpdateDownloader.checkForUpdate(loginActivity, downloadHandler, new Runnable() {
                    @Override
                    public void run() {
                        updateVersionLayout.setVisibility(View.VISIBLE);
                        loginLayout.setVisibility(View.INVISIBLE);
                        buttonChangeLanguage.setVisibility(View.INVISIBLE);
                    }
                }, permissionRetryTask);
            }
        });
    }

    /**
     * Declaration order is the pager index order, so any reordering or new value must be matched
     * in createFragments.
     */
    public enum LoginState {
        BIND_TUTORIAL, PATTERN_LOCK, NON_APP_INTEGRATION, TRIAL_INTEGRATION, APP_INTEGRATION, QRSCAN
    }
}
