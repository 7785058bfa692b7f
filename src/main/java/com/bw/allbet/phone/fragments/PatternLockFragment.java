/*
 * Drives a pattern-lock screen that either sets a pattern for a scanned QR account, resets a
 * forgotten one, or logs in an existing user with the pattern drawn. A completed drawing goes from
 * the Rx patternChanges subscription to onPatternComplete, then submitPattern, then either the
 * two-step confirmPattern or loginWithPattern. The network tasks hand off to onBindSuccess on code
 * 0 or to showBindingError otherwise. loadUserList and setupAdapter fill the username spinner from
 * the QR info and AppConfig's allowed hosts. State is shared through the fields and the
 * loginActivity reference, so newInstance must supply the activity before the view is created.
 */
package com.bw.allbet.phone.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.activities.WebViewLandscape;
import com.bw.allbet.phone.activities.WebViewPortrait;
import com.bw.allbet.phone.adapters.UsernameAdapter;
import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;
import com.bw.allbet.phone.widgets.patternlockview.listener.PatternLockViewListener;
import com.bw.allbet.phone.widgets.patternlockview.utils.PatternLockUtils;
import com.bw.allbet.phone.widgets.rxpatternlock.RxPatternLockView;
import com.bw.allbet.phone.widgets.rxpatternlock.events.PatternLockCompleteEvent;
import com.bw.allbet.phone.widgets.rxpatternlock.events.PatternLockCompoundEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import shared.resources.com.App;
import shared.bw.com.session.AppConfig;
import shared.bw.com.session.AuthResponse;
import shared.bw.com.session.BindInfo;
import shared.bw.com.session.SessionManager;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.NetworkUtils;
import shared.app.com.utils.UserPreference;
import shared.bw.com.widgets.TipDialogBox;

public class PatternLockFragment extends PhoneBaseFragment {
    @BindView(R.id.button_forget_pattern)
    Button mButtonForgetPattern;
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.image_view_logo_pattern_lock)
    ImageView mLogoPatternLockImageview;
    @BindView(R.id.text_pattern_message)
    TextView mTextPatternMessage;
    @BindView(R.id.button_login_pattern)
    ImageButton mButtonLoginPattern;
    @BindView(R.id.button_trial_pattern)
    ImageButton mButtonTrialPattern;
    @BindView(R.id.spinner_username)
    public Spinner usernameSpinner;
    @BindView(R.id.button_cancel_pattern)
    ImageButton mCancelButton;
    @BindView(R.id.button_back_pattern)
    ImageButton mButtonBackPattern;
    @BindView(R.id.layout_pattern_lock)
    LinearLayout mLayoutPatternLock;
    @BindView(R.id.layout_buttons_trial_normal)
    LinearLayout mLayoutButtonsTrialNormal;
    @BindView(R.id.text_view_change_pattern_lock)
    TextView mChangePatternLockTextView;

    /**
     * Holds the first of the two drawings in setup or reset mode; an empty value means the next
     * drawing is the first entry. It is cleared on a mismatch, on any binding error and on back.
     */
    public String patternInput = "";
    /**
     * Set from outside the fragment; true while a pattern is being set up rather than used to log
     * in, and read by submitPattern, updateTipText and the back button.
     */
    public boolean settingPattern;
    /**
     * True when the user is resetting a pattern for a QR account; it routes a confirmed pattern to
     * resetPatternByQr instead of bindPatternByQr.
     */
    public boolean forgotPattern;
    /**
     * Spinner rows in display order, with the "add new user" entry always appended last by
     * loadUserList; it stays null until setupAdapter first runs.
     */
    List<BindInfo> userList;
    /**
     * Username sent with a pattern login and saved on success; it is taken from the QR info, the
     * first list entry or the spinner selection.
     */
    private String selectedUsername = "";
    private View rootView;
    UsernameAdapter usernameAdapter;

    /**
     * Only logs each pattern event; the drawing flow is driven by the Rx subscription set up in
     * onCreateView.
     */
    private PatternLockViewListener patternListener = new PatternLockViewListener() {

        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            Log.d(getClass().getName(), "Pattern progress");
        }

        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            Log.d(getClass().getName(), "Pattern complete");
        }
    };

    /**
     * Written from the AsyncTask background threads and read there only to get the code and token.
     */
    private AuthResponse loginResponse;

    /**
     * Assigns the activity that every other method reads through loginActivity; when it is null,
     * onCreateView skips setupView and the screen stays unconfigured.
     */
    public static PatternLockFragment newInstance(N1LoginActivity activity) {
        PatternLockFragment fragment = new PatternLockFragment();
        fragment.loginActivity = activity;
        return fragment;
    }

    /**
     * Returns a new list with match first and the rest in their old order, for example
     * ["a","b","c"] with "c" gives ["c","a","b"]. When the list is null, empty or lacks match, the
     * same list object is returned unchanged.
     */
    private ArrayList<String> moveToFront(ArrayList<String> strings, String match){
        ArrayList<String> newList;
        if (strings != null && !strings.isEmpty() && strings.contains(match)) {
            newList = new ArrayList<String>();
            // Removing from the caller's list means the input loses match as a side effect; the
            // caller in loadUserList then refills that list from the result.
            strings.remove(match);
            newList.add(match);
            newList.addAll(strings);
        }else{
            newList = strings;
        }
        return newList;
    }

    /**
     * Maps each listed server code to its own string resource and any other value, including -1
     * from a failed request, to the generic message.
     */
    private void showBindingError(int bindResponseCode) {
        // Clearing the first entry makes the next drawing start a fresh two-step confirmation.
        patternInput = "";
        switch (bindResponseCode) {
            case 4002:
                AppUtils.showDialog(getString(R.string.binding_error_code_4002), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 4003:
                AppUtils.showDialog(getString(R.string.binding_error_code_4003), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 4004:
                AppUtils.showDialog(getString(R.string.binding_error_code_4004), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 5000:
                AppUtils.showDialog(getString(R.string.binding_error_code_5000), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 5002:
                AppUtils.showDialog(getString(R.string.binding_error_code_5002), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 5003:
                AppUtils.showDialog(getString(R.string.binding_error_code_5003), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 5004:
                AppUtils.showDialog(getString(R.string.binding_error_code_5004), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 6001:
                AppUtils.showDialog(getString(R.string.binding_error_code_6001), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            case 6064:
                AppUtils.showDialog(getString(R.string.binding_error_code_6064), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
            default:
                AppUtils.showDialog(getString(R.string.binding_error_code_other), TipDialogBox.AlertType.SingleChoiceAlert);
                break;
        }
    }

    /**
     * Builds a spinner row marked as bound with empty QR and suffix; the "add new user" row is
     * built the same way, so it differs from real users only by its text.
     */
    private BindInfo createUserItem(String username) {
        BindInfo bindInfo = new BindInfo();
        bindInfo.setQr("");
        bindInfo.setBinded(true);
        bindInfo.setUsername(username);
        bindInfo.setSuffix("");
        return bindInfo;
    }

    /**
     * Two-step entry: the first call stores the pattern and locks the spinner, the second
     * compares. For example "1236" then "1236" submits, while "1236" then "1235" clears
     * patternInput so the user starts over.
     */
    private void confirmPattern(final String pattern) {
        // An empty patternInput marks this drawing as the first of the pair.
        if (AppUtils.isNullOrEmpty(patternInput)) {
            patternInput = pattern;
            mTextPatternMessage.setText(getString(R.string.binding_pattern_input_again));
            usernameSpinner.setEnabled(false);
        } else if (pattern.equals(patternInput)) {
            AppUtils.showProgressDialog();
            if (forgotPattern) {
                resetPatternByQr(pattern);
            } else {
                bindPatternByQr(pattern);
            }
        } else {
            mTextPatternMessage.setText(getString(R.string.binding_pattern_input_not_same));
            patternInput = "";
            AppUtils.showDialog(getString(R.string.binding_pattern_input_not_same), TipDialogBox.AlertType.SingleChoiceAlert);
        }
    }

    /**
     * Rejects drawings by dot count before any network call. One dot is cleared silently, two or
     * three show the too-short alert, more than twelve the too-long alert, and no network shows
     * the network hint.
     */
    private void onPatternComplete(final String pattern) {
        if (pattern.length() == 1) {
            mPatternLockView.clearPattern();
        } else if (pattern.length() < 4) {
            mPatternLockView.clearPattern();
            AppUtils.showAlert(getString(R.string.binding_pattern_too_short));
        } else if (pattern.length() > 12) {
            mPatternLockView.clearPattern();
            AppUtils.showAlert(getString(R.string.binding_pattern_too_long));
        } else if (!AppUtils.isNetworkAvailable(loginActivity)) {
            mPatternLockView.clearPattern();
            AppUtils.showAlert(getString(R.string.network_error_hint));
        } else if (mButtonForgetPattern.getVisibility() == View.GONE) {
            mPatternLockView.setInputEnabled(false);
            AppUtils.postDelayed(1000, new Runnable() {
                @Override
                public void run() {
                    mPatternLockView.setInputEnabled(true);
                    submitPattern(pattern);
                }
            });
        } else {
            submitPattern(pattern);
        }
    }

    /**
     * Clears the drawing and turns each index character into a one-based digit, for example "0125"
     * becomes "1236", before choosing between the setup path and the login path.
     */
    private void submitPattern(String pattern) {
        mPatternLockView.clearPattern();
        String formattedPattern = "";
        char[] chars = pattern.toCharArray();
        // each dot index is shifted to start at 1
        for (int i = 0; i < pattern.length(); i++) {
            formattedPattern += Integer.toString((chars[i] - '0') + 1);
        }
        // Without an activity the formatted pattern is dropped and nothing is sent.
        if (loginActivity != null) {
            // The confirmation path is taken when setting a pattern for a QR whose bound flag is
            // not TRUE, or in reset mode. Every other case, including a QR already bound, is a
            // direct login.
            if ((settingPattern && loginActivity.qrCodeInfo != null && !Boolean.TRUE.equals(loginActivity.qrCodeInfo.getBinded())) || forgotPattern) {
                //setting pattern for scanned QR or forgot
                confirmPattern(formattedPattern);
            } else {
                //login with pattern for existing user
                loginWithPattern(formattedPattern);
            }
        }
    }

    /**
     * Sends the QR value and the pattern by POST with a 6000 timeout to the QR API's
     * pattern_lock/qr path, then acts on the resulting code on the UI thread.
     */
    private void bindPatternByQr(final String pattern) {
        new AsyncTask<String, String, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {

                // Stays -1 when the response is empty or any exception occurs, so those cases
                // reach the generic error message.
                int bindResponseCode = -1;
                try {
                    JSONObject bindPatternBody = new JSONObject();
                    bindPatternBody.put("qr", loginActivity.qrCodeInfo.getQr());
                    bindPatternBody.put("patternLock", pattern);
                    Log.d("qr req", SessionManager.getInstance().getQrCodeApi() + "/pattern_lock/qr");
                    String bindResponse = NetworkUtils.post(SessionManager.getInstance().getQrCodeApi() + "/pattern_lock/qr", 6000, null, bindPatternBody);
                    if (!bindResponse.isEmpty()) {
                        loginResponse = new Gson().fromJson(bindResponse.toString(), AuthResponse.class);
                        // A response without a code counts as success (0); any code present,
                        // including 0, is used as given.
                        if (loginResponse.getCode() != null) {
                            bindResponseCode = loginResponse.getCode();
                        } else {
                            bindResponseCode = 0;
                        }
                        // The token is stored even when the code is an error; openWebView later
                        // sends it as the sid extra.
                        PhoneApp.setPassword(loginResponse.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bindResponseCode;
            }

            @Override
            protected void onPostExecute(Integer bindResponseCode) {
                super.onPostExecute(bindResponseCode);
                // On success the progress dialog is kept up and onBindSuccess runs 2000 ms later.
                if (bindResponseCode == 0) {
                    AppUtils.showProgressDialog();
                    AppUtils.postDelayed(2000, new Runnable() {
                        public void run() {
                            onBindSuccess(pattern);
                        }
                    });
                } else {
                    AppUtils.dismissProgressDialog();
                    Log.d("qr error", bindResponseCode.toString());
                    showBindingError(bindResponseCode);
                }
            }
        }.execute();
    }

    /**
     * Same request and result handling as bindPatternByQr, but it posts the selected username,
     * with its last separator removed, to the login/pattern_lock path instead of a QR value.
     */
    private void loginWithPattern(final String pattern) {
        new AsyncTask<String, String, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {

                int bindResponseCode = -1;
                try {
                    JSONObject bindPatternBody = new JSONObject();
                    bindPatternBody.put("username", AppUtils.removeLastSeparator(selectedUsername));
                    bindPatternBody.put("patternLock", pattern);

                    String bindResponse = NetworkUtils.post(SessionManager.getInstance().getQrCodeApi() + "/login/pattern_lock", 6000, null, bindPatternBody);
                    if (!bindResponse.isEmpty()) {
                        loginResponse = new Gson().fromJson(bindResponse.toString(), AuthResponse.class);
                        if (loginResponse.getCode() != null) {
                            bindResponseCode = loginResponse.getCode();
                        } else {
                            bindResponseCode = 0;
                        }
                        PhoneApp.setPassword(loginResponse.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bindResponseCode;
            }

            @Override
            protected void onPostExecute(Integer bindResponseCode) {
                super.onPostExecute(bindResponseCode);
                if (bindResponseCode == 0) {
                    AppUtils.showProgressDialog();
                    AppUtils.postDelayed(2000, new Runnable() {
                        public void run() {
                            onBindSuccess(pattern);
                        }
                    });
                } else {
                    AppUtils.dismissProgressDialog();
                    showBindingError(bindResponseCode);
                }
            }
        }.execute();

    }

    /**
     * Configures the screen once the view is bound: button visibility by entry route, the initial
     * username, the spinner and its listener, a keyboard watcher, and the input or setup mode
     * taken from loginActivity.defaultState.
     */
    private void setupView() {
        // Arriving from a QR scan with QR data shows only the back button; any other route shows
        // the normal and trial login buttons.
        if (loginActivity.previousState == N1LoginActivity.LoginState.QRSCAN && loginActivity.qrCodeInfo != null) {
            mLayoutButtonsTrialNormal.setVisibility(View.GONE);
            mButtonBackPattern.setVisibility(View.VISIBLE);
        } else {
            mLayoutButtonsTrialNormal.setVisibility(View.VISIBLE);
            mButtonBackPattern.setVisibility(View.GONE);
        }
        mLogoPatternLockImageview.setVisibility(View.VISIBLE);

        // The QR account takes precedence over the first stored user; userList here is whatever a
        // previous setupAdapter left, and if both are null selectedUsername stays as it was.
        if (loginActivity.qrCodeInfo != null) {
                selectedUsername = AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(),loginActivity.qrCodeInfo.getSuffix());
        } else if (userList != null) {
            selectedUsername = userList.get(0).getUsername();
        }

        // Rebuilds the list before the selected name is pushed into the new adapter, since
        // setupAdapter creates a fresh adapter each time.
        setupAdapter();
        usernameAdapter.selectedUsername = selectedUsername;
        usernameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedview = (TextView) usernameSpinner.getSelectedView();
                String selectedItem = "";
                if (selectedview != null) {
                    selectedItem = selectedview.getText().toString();
                }
                // Choosing "add new user" opens the bind tutorial, except when the tutorial is
                // already the default state and no pattern is being set, in which case the
                // selection is ignored.
                if (selectedItem.equals(getString(R.string.binding_add_new_user))
                        && (loginActivity.defaultState != N1LoginActivity.LoginState.BIND_TUTORIAL || settingPattern)){
                    setupAdapter();
                    forgotPattern = false;
                    loginActivity.enterBindTutorial(false,false);
                } else {
                    // A real row is resolved back to its full stored entry through
                    // findEntryByPrefix, and that entry becomes the login username.
                    if (!AppUtils.isNullOrEmpty(selectedItem)) {
                        selectedUsername = AppUtils.findEntryByPrefix(selectedItem);
                        usernameAdapter.selectedUsername = selectedUsername;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        usernameSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // Runs on every layout pass; when the gap between the window height and the visible frame
        // is 500 px or less, system UI is hidden again. For example 2000 minus a 1900-tall frame
        // gives 100, which hides it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - (r.bottom - r.top);
                // hide the system UI again once the keyboard is gone
                if (keypadHeight <= 500) {
                    if (getView() != null) {
                        AppHelper.hideSystemUi(PatternLockFragment.this.getView());
                    }
                }
            }
        });

        // Only PATTERN_LOCK gives login mode; BIND_TUTORIAL and every other state fall through to
        // setup mode.
        switch (loginActivity.defaultState) {
            case PATTERN_LOCK:
                showPatternInputMode();
                break;
            case BIND_TUTORIAL:
            default:
                showPatternSetupMode();
                break;
        }
        updateTipText();
        mLayoutPatternLock.setVisibility(View.VISIBLE);
    }

    /**
     * Reset counterpart of bindPatternByQr: same body and path, but sent with PUT, with the same
     * handling of codes and token.
     */
    private void resetPatternByQr(final String pattern) {
        new AsyncTask<String, String, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {

                int bindResponseCode = -1;
                try {
                    JSONObject bindPatternBody = new JSONObject();
                    bindPatternBody.put("qr", loginActivity.qrCodeInfo.getQr());
                    bindPatternBody.put("patternLock", pattern);

                    // Uses the same 6000 timeout as the other requests.
                    String bindResponse = NetworkUtils.put(SessionManager.getInstance().getQrCodeApi() + "/pattern_lock/qr", 6000, null, bindPatternBody);
                    if (!bindResponse.isEmpty()) {
                        loginResponse = new Gson().fromJson(bindResponse.toString(), AuthResponse.class);
                        if (loginResponse.getCode() != null) {
                            bindResponseCode = loginResponse.getCode();
                        } else {
                            bindResponseCode = 0;
                        }
                        PhoneApp.setPassword(loginResponse.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bindResponseCode;
            }

            @Override
            protected void onPostExecute(Integer bindResponseCode) {
                super.onPostExecute(bindResponseCode);
                if (bindResponseCode == 0) {
                    AppUtils.showProgressDialog();
                    AppUtils.postDelayed(2000, new Runnable() {
                        public void run() {
                            onBindSuccess(pattern);
                        }
                    });
                } else {
                    AppUtils.dismissProgressDialog();
                    showBindingError(bindResponseCode);
                }
            }
        }.execute();
    }

    /**
     * Appends rows to the existing userList, so callers must create or clear it first. The QR user
     * is placed first in the cases that add it, then the allowed hosts, then the "add new user"
     * row.
     */
    private void loadUserList() {

        // Starts from an empty list so the contains checks below work when AppConfig has no hosts
        // stored.
        ArrayList<String> allowedHosts = new ArrayList<String>();
        if (AppConfig.getAllowedHosts() != null) {
            allowedHosts = AppConfig.getAllowedHosts();
        }

        // In the first branch below, a QR user already among the hosts only resets the bind state,
        // because the host loop adds that user anyway.
        if (loginActivity.qrCodeInfo != null) {
            if (!forgotPattern) {
                //setup pattern for new user
                if (allowedHosts.contains(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix()))) {
                    //qr user already binded
                    resetBindState();
                    // resetBindState has just cleared the QR info, so later steps treat the screen
                    // as a plain login.
                    AppUtils.showToastShort(getString(R.string.binding_user_already_binded));
                } else if (loginActivity.qrCodeInfo.getBinded() != null && loginActivity.qrCodeInfo.getBinded()) {
                    //old scanned qr, pattern already setup, enter pattern login
                    loginActivity.defaultState = N1LoginActivity.LoginState.PATTERN_LOCK;
                    // For a QR that the server already marks as bound, the user is listed first,
                    // saved in front of the stored hosts and logged in by pattern.
                    userList.add(createUserItem(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(),loginActivity.qrCodeInfo.getSuffix())));
                    ArrayList<String> allowedHostsWithQr = new ArrayList<String>();
                    allowedHostsWithQr.add(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix()));
                    allowedHostsWithQr.addAll(allowedHosts);
                    // Persisted through both UserPreference and AppConfig, as in onBindSuccess and
                    // removeUser.
                    UserPreference.saveUserNameSet(allowedHostsWithQr);
                    AppConfig.setAllowedHosts(allowedHostsWithQr);
                    // Clearing the QR info afterwards stops the next submit from taking the setup
                    // path.
                    resetBindState();
                } else {
                    //new added user
                    userList.add(createUserItem(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix())));
                }
            } else {
                //qr user to be selected after setup pattern
                selectedUsername = AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix());
                // In reset mode a known QR user is moved to the front of the hosts list so the
                // loop below lists it first.
                if (allowedHosts.contains(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix()))) {
                    // Already first means no reorder is needed, so moveToFront is only called when
                    // it would change the order.
                    if (!allowedHosts.get(0).equals(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix()))) {
                        ArrayList<String> sortedAllowedHostList = moveToFront(allowedHosts, AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix()));
                        // moveToFront returned a new list here, so clearing allowedHosts and
                        // copying back gives the reordered content without losing it.
                        allowedHosts.clear();
                        allowedHosts.addAll(sortedAllowedHostList);
                    }
                } else {
                    //new added user
                    if (!Boolean.TRUE.equals(loginActivity.qrCodeInfo.getBinded())) {
                        // A QR user not yet stored and not marked bound cannot be reset, so the
                        // flow falls back to a first-time setup.
                        forgotPattern = false;
                    }
                    userList.add(createUserItem(AppUtils.insertSeparatorBefore(loginActivity.qrCodeInfo.getUsername(), loginActivity.qrCodeInfo.getSuffix())));
                }
            }
        }

        // Each stored host becomes a row after any QR row added above.
        if (allowedHosts != null) {
            for (int i = 0; i < allowedHosts.size(); i++) {
                userList.add(createUserItem(allowedHosts.get(i)));
            }
        }

        // The sentinel row must stay last; removeUser counts on it to detect that no real user
        // remains.
        userList.add(createUserItem(getString(R.string.binding_add_new_user)));

    }

    /**
     * Saves the pattern and selected username, switches the default state to pattern login, then
     * opens the web view. A QR whose bound flag is FALSE is first added to the stored hosts with a
     * 2000 ms pause.
     */
    private void onBindSuccess(final String pattern) {

        //save pattern
        AppConfig.setPasscode(pattern);
        //save selected username
        AppConfig.setQrCodeUrl(selectedUsername);

        // Any later visit to the screen then opens in pattern input mode.
        loginActivity.defaultState = N1LoginActivity.LoginState.PATTERN_LOCK;

        // With no QR info, or with a bound flag that is null or true, the account is already known
        // and the web view opens at once.
        if (loginActivity.qrCodeInfo != null) {
            if (loginActivity.qrCodeInfo.getBinded() == null || loginActivity.qrCodeInfo.getBinded()) {
                openWebView();
            } else {
                // Input, hardware back and the back button stay locked for the 2000 ms success
                // toast so the flow cannot be interrupted before the web view opens.
                mPatternLockView.setInputEnabled(false);
                loginActivity.backPressEnabled = false;
                mButtonBackPattern.setClickable(false);
                // The new username is placed ahead of the existing hosts.
                ArrayList<String> allowedHosts = new ArrayList<String>();
                allowedHosts.add(selectedUsername);
                if (AppConfig.getAllowedHosts() != null) {
                    allowedHosts.addAll(AppConfig.getAllowedHosts());
                }
                UserPreference.saveUserNameSet(allowedHosts);
                AppConfig.setAllowedHosts(allowedHosts);
                AppUtils.dismissProgressDialog();
                AppUtils.showToastById(R.string.binding_pattern_binding_success);
                AppUtils.postDelayed(2000, new Runnable() {
                    @Override
                    public void run() {
                        mPatternLockView.setInputEnabled(true);
                        loginActivity.backPressEnabled = true;
                        mButtonBackPattern.setClickable(true);
                        openWebView();
                    }
                });
            }
        } else {
            openWebView();
        }

    }

    private void resetBindState() {
        loginActivity.qrCodeInfo = null;
        settingPattern = false;
        usernameSpinner.setEnabled(true);
        mLayoutButtonsTrialNormal.setVisibility(View.VISIBLE);
        mButtonBackPattern.setVisibility(View.GONE);
    }


    private void openWebView() {
        // Reads the stored platform; value 3, which is also the default when the key is absent,
        // opens the portrait web view and any other value the landscape one.
        int latestPlatform = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("LatestPlatform", 3);
        Intent intent = new Intent(loginActivity, latestPlatform == 3 ? WebViewPortrait.class : WebViewLandscape.class);
        // Passes the token stored by the last network task as the session id.
        intent.putExtra("sid", PhoneApp.getPassword());
        loginActivity.startActivity(intent);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onHidden() {

    }

    /**
     * Drops the user from the stored hosts, and forgets the QR info too when its username, after
     * stripLastSegment, equals the removed name. It then rebuilds the list and goes to the
     * tutorial if no real user remains.
     */
    public void removeUser(String username) {
        settingPattern = false;
        if (AppConfig.getAllowedHosts() != null) {
            ArrayList<String> allowedHosts = AppConfig.getAllowedHosts();
            // Edits the list returned by AppConfig and then saves it back through both stores.
            allowedHosts.remove(username);
            UserPreference.saveUserNameSet(allowedHosts);
            AppConfig.setAllowedHosts(allowedHosts);
        }
        if (loginActivity.qrCodeInfo != null && loginActivity.qrCodeInfo.getUsername() != null &&
                AppUtils.stripLastSegment(loginActivity.qrCodeInfo.getUsername()).equals(username)) {
            loginActivity.qrCodeInfo = null;
        }
        // userList is cleared and refilled in place before its size is checked.
        userList.clear();
        loadUserList();
        // A size of 1 or less means only the "add new user" row is left.
        if (userList.size() <= 1) {
            AppUtils.showToastShort(getString(R.string.binding_user_removed_no_user));
            loginActivity.defaultState = N1LoginActivity.LoginState.BIND_TUTORIAL;
            loginActivity.enterBindTutorial(false,true);
        } else {
            setupAdapter();
            AppUtils.showToastShort(getString(R.string.binding_user_removed));
        }
        // With no users left this selects the sentinel row's text.
        selectedUsername = userList.get(0).getUsername();
        usernameAdapter.selectedUsername = selectedUsername;
        usernameAdapter.notifyDataSetChanged();
    }

    /**
     * Each call replaces both userList and the adapter, so earlier list references no longer feed
     * the spinner.
     */
    public void setupAdapter() {
        userList = new ArrayList<BindInfo>();
        loadUserList();
        usernameAdapter = new UsernameAdapter(loginActivity, R.layout.widget_login_spinner_item, userList);
        usernameAdapter.loginActivity = loginActivity;
        usernameAdapter.setDropDownViewResource(R.layout.widget_username_spinner_dropdown_item);
        usernameSpinner.setAdapter(usernameAdapter);
    }

    /**
     * Does nothing unless settingPattern is true. A reset, or a setup for an unbound QR, locks the
     * spinner and hides the forget button, while any other setting case restores login wording and
     * controls.
     */
    public void updateTipText(){
        if (settingPattern) {
            if (forgotPattern) {
                mTextPatternMessage.setText(R.string.binding_user_reset);
                usernameSpinner.setEnabled(false);
                usernameSpinner.setBackgroundResource(R.drawable.mobile_login_input_background);
                mButtonForgetPattern.setVisibility(View.GONE);
            } else {
                if (loginActivity.qrCodeInfo != null && !Boolean.TRUE.equals(loginActivity.qrCodeInfo.getBinded())) {
                    mTextPatternMessage.setText(getString(R.string.binding_pattern_setup));
                    usernameSpinner.setEnabled(false);
                    usernameSpinner.setBackgroundResource(R.drawable.mobile_login_input_background);
                    mButtonForgetPattern.setVisibility(View.GONE);
                } else {
                    mTextPatternMessage.setText(getString(R.string.binding_pattern_input));
                    usernameSpinner.setEnabled(true);
                    usernameSpinner.setBackgroundResource(R.drawable.mobile_login_line_background);
                    mButtonForgetPattern.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the forget button, input prompt and trial button for login mode.
     */
    public void showPatternInputMode(){
        mButtonForgetPattern.setVisibility(View.VISIBLE);
        mTextPatternMessage.setText(getString(R.string.binding_pattern_input));
        mButtonTrialPattern.setVisibility(View.VISIBLE);
        if (mButtonTrialPattern.getVisibility() == View.GONE) {
            mButtonLoginPattern.setBackgroundResource(R.drawable.normal_login_long);
        }
    }

    /**
     * Setup mode hides the forget button; onPatternComplete reads that visibility to pick the
     * delayed submit.
     */
    public void showPatternSetupMode(){
        mButtonForgetPattern.setVisibility(View.GONE);
        mTextPatternMessage.setText(getString(R.string.binding_pattern_setup));
    }

    /**
     * While setting a pattern, back drops the QR account, clears both pattern flags and
     * patternInput, rebuilds the list and restores login controls before asking the activity to
     * confirm exit. Otherwise the activity is asked to confirm quitting.
     */
    @OnClick(R.id.button_back_pattern)
    public void onBackButtonClicked(){

        if(settingPattern) {
            settingPattern = false;
            patternInput = "";
            forgotPattern = false;
            loginActivity.patternEnabled = false;
            loginActivity.qrCodeInfo = null;
            // userList is cleared and refilled in place rather than replaced, so the list object
            // given to the adapter in setupAdapter is the one refilled before
            // notifyDataSetChanged.
            userList.clear();
            loadUserList();
            usernameAdapter.notifyDataSetChanged();
            usernameSpinner.setEnabled(true);
            usernameSpinner.setBackgroundResource(R.drawable.mobile_login_line_background);
            mTextPatternMessage.setText(getString(R.string.binding_pattern_input));
            mButtonForgetPattern.setVisibility(View.VISIBLE);
            mButtonBackPattern.setVisibility(View.GONE);
            mLayoutButtonsTrialNormal.setVisibility(View.VISIBLE);

            loginActivity.confirmExit();
        }else{
            loginActivity.confirmQuit();
        }
    }

    /**
     * Cancel is routed through the activity's own back handling.
     */
    @OnClick(R.id.button_cancel_pattern)
    public void onCancelButtonClicked(){
        loginActivity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before any listener or setupView touches them.
        rootView = inflater.inflate(R.layout.fragment_pattern_lock, container, false);
        ButterKnife.bind(this, rootView);

        mPatternLockView.addPatternLockListener(patternListener);

        // This subscription only logs; completion is handled by the patternChanges subscription
        // below.
        RxPatternLockView.patternComplete(mPatternLockView)
                .subscribe(new io.reactivex.functions.Consumer<PatternLockCompleteEvent>() {
                    @Override
                    public void accept(PatternLockCompleteEvent complete) {
                        Log.d(getClass().getName(), "Complete");
                    }
                });

        RxPatternLockView.patternChanges(mPatternLockView)
                .subscribe(new io.reactivex.functions.Consumer<PatternLockCompoundEvent>() {
                    @Override
                    public void accept(PatternLockCompoundEvent event) {
                        // Only EVENT_COMPLETE drives the flow. patternListener and the other types
                        // only log.
                        if (event.getEventType() == PatternLockCompoundEvent.EVENT_STARTED) {
                            Log.d(getClass().getName(), "Pattern drawing started");
                        } else if (event.getEventType() == PatternLockCompoundEvent.EVENT_PROGRESS) {
                            Log.d(getClass().getName(), "Pattern progress");
                        } else if (event.getEventType() == PatternLockCompoundEvent.EVENT_COMPLETE) {
                            Log.d(getClass().getName(), "Pattern complete");
                            // The dot list is turned into an index string here, which
                            // onPatternComplete checks by length before submitPattern makes it
                            // one-based.
                            onPatternComplete(PatternLockUtils.patternToString(mPatternLockView, event.getPattern()));
                        } else if (event.getEventType() == PatternLockCompoundEvent.EVENT_CLEARED) {
                            Log.d(getClass().getName(), "Pattern has been cleared");
                        }
                    }
                });


        // Keeps the finished drawing visible until code calls clearPattern, which
        // onPatternComplete and submitPattern do.
        mPatternLockView.setViewMode(PatternLockView.VIEW_MODE_KEEP);
        if (loginActivity != null) {
            setupView();
        }
        return rootView;
    }

    /**
     * Opens the bind tutorial with patternEnabled set, the route used to set a new pattern for a
     * forgotten one.
     */
    @OnClick(R.id.button_forget_pattern)
    public void onForgetPatternButtonClicked(){
        loginActivity.patternEnabled = true;
        loginActivity.enterBindTutorial(false,false);
    }

    /**
     * Opens the normal login web view without a session id extra, choosing portrait or landscape
     * by the same stored platform rule as openWebView.
     */
    @OnClick(R.id.button_login_pattern)
    public void onNormalLoginButtonClicked(){
        //check network
        if (!AppUtils.isNetworkAvailable(loginActivity)) {
            AppUtils.showAlert(getString(R.string.network_error_hint));
        } else {
            int latestPlatform = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("LatestPlatform", 3);
            //open normal login webview
            Intent intent = new Intent(loginActivity, latestPlatform == 3 ? WebViewPortrait.class : WebViewLandscape.class);
            startActivity(intent);
        }
    }

    /**
     * Same as the normal login button but adds the trial flag to the intent.
     */
    @OnClick(R.id.button_trial_pattern)
    public void onTrialPatternButtonClicked(){
        if (!AppUtils.isNetworkAvailable(loginActivity)) {
            //check network
            AppUtils.showAlert(getString(R.string.network_error_hint));
        } else {
            int latestPlatform = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("LatestPlatform", 3);
            //open trial login webview
            Intent intent = new Intent(loginActivity, latestPlatform == 3 ? WebViewPortrait.class : WebViewLandscape.class);
            intent.putExtra("trial", true);
            startActivity(intent);
        }
    }
}
