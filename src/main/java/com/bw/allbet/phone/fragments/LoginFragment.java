/*
 * Runs the login screen inside N1LoginActivity. It collects a user name and password, lets the
 * user choose a server line, and hands the trial, bind-account and pattern-lock flows to the
 * activity. onCreateView inflates the layout and binds the views through ButterKnife. It then
 * attaches key, spinner, touch and layout listeners and fills the spinner from SessionManager's
 * service list. Choosing a spinner row copies that line's first host and port into PhoneApp, so a
 * later attemptLogin connects to the line chosen last. Both text fields are copied into fields on
 * every change, so restoreCredentials can write them back into newly bound views.
 */
package com.bw.allbet.phone.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.adapters.ServerLineSpinnerAdapter;

import java.util.List;

import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SessionManager;
import shared.bw.com.gamedata.TableLimit;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.AutoFitEditText;
import shared.app.com.utils.CustomSpinner;
import shared.app.com.utils.FocusUtils;
import shared.app.com.utils.UserPreference;

public class LoginFragment extends PhoneBaseFragment {

    @BindView(R.id.edit_text_user_name)
    public AutoFitEditText userNameEditText;

    @BindView(R.id.edit_text_password)
    public EditText passwordEditText;

    @BindView(R.id.button_show_hide_password)
    ImageButton buttonShowHidePassword;

    @BindView(R.id.spinner_server)
    CustomSpinner serverLineSpinner;

    @BindView(R.id.button_trial)
    ImageButton trialButton;

    @BindView(R.id.main_login_fragment)
    LinearLayout mLinearLayout;

    @BindView(R.id.button_bind_account)
    ImageButton mBindAccountButton;

    @BindView(R.id.button_pattern_login)
    ImageButton mPatternLoginButton;
    /**
     * Kept so FocusUtils and the global layout listener both work against the inflated layout
     * rather than the fragment's current view.
     */
    private View rootView;
    /**
     * Replaced by a new instance on every refreshServerList; onItemSelected writes the chosen
     * label into its selectedName.
     */
    ServerLineSpinnerAdapter serverAdapter;
    /**
     * Last typed user name and password, filled by the OnTextChanged handlers; they stay null
     * until the first edit, and restoreCredentials would then write null back.
     */
    private String userName;
    private String password;

    /**
     * In this class loginActivity is assigned only here, and most handlers below call it directly.
     */
    public static LoginFragment newInstance(N1LoginActivity activity) {
        LoginFragment fragment = new LoginFragment();
        fragment.loginActivity = activity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Turns the AppConfig debug flag on only when UserPreference reports the name as the current
     * user name. Otherwise debug is switched off and the base URL is overwritten with an empty
     * string.
     */
    private void validateUserName(String userName) {
        boolean isValid = UserPreference.isCurrentUserName(userName);

        AppConfig.setDebug(isValid);

        if (!isValid)
            AppConfig.setBaseUrl("");

    }

    /**
     * Re-enables touch focus, turns off the AutoFitEditText size cache and lets the text shrink to
     * 10.0f. FocusUtils is given rootView, so this must run after inflation.
     */
    private void setupUserNameField() {
        userNameEditText.setEnabled(true);
        userNameEditText.setFocusableInTouchMode(true);
        userNameEditText.setFocusable(true);
        userNameEditText.setEnableSizeCache(false);
        userNameEditText.setMovementMethod(null);
        userNameEditText.setMinTextSize(10.0f);

        FocusUtils.setupEditText(loginActivity, rootView, userNameEditText);
    }

    /**
     * One listener type is shared by both fields. Enter in the user name field moves focus to the
     * password field; Enter anywhere else submits through onLoginClicked.
     */
    private View.OnKeyListener createEnterKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so the matching key-up of the same press cannot move
                // focus or submit a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case (KeyEvent.KEYCODE_ENTER): {
                            if (userNameEditText.hasFocus()) {
                                passwordEditText.requestFocus();
                            } else {
                                onLoginClicked();
                            }

                            // Enter is consumed; any other key returns false and keeps its default
                            // handling.
                            return true;
                        }
                    }
                }


                return false;
            }
        };
    }

    /**
     * Reached only from onLoginClicked after both fields were found non-empty.
     */
    private void attemptLogin() {
        if (!AppUtils.isNetworkConnected())
            AppUtils.showAlert(R.string.network_error_hint);
        else {
            AppUtils.showProgressDialog();
            // The progress dialog and the timeout start before the connection, so both are already
            // running when connectToServer is called.
            AppHelper.startTimeout(PhoneApp.getAppContext(), 15000L);

            PhoneApp.connectToServer();

            // The credentials go into AppConfig only after connectToServer has been called, and
            // validateUserName runs last on the same name.
            String userName = userNameEditText.getText().toString();
            AppConfig.setUserName(userName);
            AppConfig.setAuthKey(passwordEditText.getText().toString());
            validateUserName(userName);

        }
    }

    /**
     * Builds a new adapter over the current SessionManager list. onItemSelected indexes into that
     * same list by spinner position.
     */
    private void setupServerSpinner() {
        List<TableLimit> serverList = SessionManager.getInstance().getServiceList();

        serverAdapter = new ServerLineSpinnerAdapter(loginActivity, R.layout.widget_login_spinner_item, serverList);
        serverAdapter.setDropDownViewResource(R.layout.widget_login_spinner_dropdown_item);
        serverLineSpinner.setAdapter(serverAdapter);
    }

    /**
     * A null transformation means the password is currently shown in plain text, so this masks it
     * and sets the gray eye; otherwise it unmasks it and sets the black eye.
     */
    @OnClick(R.id.button_show_hide_password)
    public void TogglePasswordVisibility() {
        if (passwordEditText.getTransformationMethod() == null) {
            buttonShowHidePassword.setImageResource(R.drawable.mobile_password_eye_gray);
            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

        } else {
            buttonShowHidePassword.setImageResource(R.drawable.mobile_password_eye_black);
            passwordEditText.setTransformationMethod(null);
        }
    }

    @Override
    protected void onVisible() {
        // Resets the login type to NORMAL each time this screen becomes visible.
        PhoneApp.setLoginType(PhoneApp.LoginType.NORMAL);
    }

    @Override
    protected void onHidden() {

    }

    public void refreshServerList() {
        // Sorts before rebuilding the adapter, so the spinner rows appear in the sorted order.
        SessionManager.getInstance().sortServices();
        setupServerSpinner();
    }

    /**
     * BIND_TUTORIAL shows only the bind button and PATTERN_LOCK shows only the pattern button. Any
     * other state leaves the bind button visible and the pattern button as it was.
     */
    public void updateBindButtons() {
        mBindAccountButton.setVisibility(View.VISIBLE);
        switch ((loginActivity).defaultState) {
            case BIND_TUTORIAL:
                mBindAccountButton.setVisibility(View.VISIBLE);
                mPatternLoginButton.setVisibility(View.GONE);
                break;
            case PATTERN_LOCK:
                mBindAccountButton.setVisibility(View.GONE);
                mPatternLoginButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void restoreCredentials() {
        // Returns quietly when the views are not bound, that is before onCreateView or after
        // unbind has nulled them.
        if (userNameEditText == null || passwordEditText == null) {
            return;
        } else {
            // setText fires the OnTextChanged handlers, which store the same values again.
            userNameEditText.setText(userName);
            passwordEditText.setText(password);
        }
    }

    @OnClick(R.id.button_bind_account)
    public void onBindAccountButtonClicked() {
        loginActivity.confirmExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_non_app_integration_login, container, false);
        // Binding must come first, because every field used below is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, rootView);

        setupUserNameField();

        userNameEditText.setOnKeyListener(createEnterKeyListener());
        passwordEditText.setOnKeyListener(createEnterKeyListener());

        userNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard's editor action to its default handling.
                return false;
            }
        });

        // The spinner is filled before the selection listener is attached.
        refreshServerList();
        serverLineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores the call when the list is null or the position falls past its end.
                if (SessionManager.getInstance().getServiceList() == null ||
                        position >= SessionManager.getInstance().getServiceList().size())
                    return;

                TableLimit serverLine = SessionManager.getInstance().getServiceList().get(position);

                // Only the first server of the line is used. If the line has no servers, the host
                // and port stay as they were, but the label is still recorded.
                if (serverLine != null && serverLine.getServers() != null && serverLine.getServers().size() > 0) {
                    PhoneApp.setServerHost(serverLine.getServers().get(0).getHost());
                    PhoneApp.setServerPort(serverLine.getServers().get(0).getPort());
                }
                serverAdapter.selectedName = serverLine.getLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        serverLineSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The list is sorted when the finger lifts. Returning false lets the spinner still
                // handle the touch and open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SessionManager.getInstance().sortServices();
                }
                return false;
            }
        });

        serverLineSpinner.setSpinnerEventsListener(new CustomSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {

            }

            @Override
            public void onSpinnerDismissed(Spinner spinner) {
                // Hides the system UI again once the dropdown closes.
                AppHelper.hideSystemUi(LoginFragment.this.getView());
            }
        });
        // Once the soft keyboard is no longer taking up the screen, hide the system UI again
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        // The root height minus the visible frame height. For example, with a root
                        // height of 1920 and a frame from 0 to 1100 the difference is 820, so
                        // nothing happens; with a frame from 0 to 1850 it is 70, so the UI is
                        // hidden.
                        final int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                        if (heightDiff <= 500) {
                            // The listener stays on rootView, so it can still fire after the
                            // fragment's view is gone; the null check skips that case.
                            if (getView() != null) {
                                AppHelper.hideSystemUi(LoginFragment.this.getView());
                            }
                        }
                    }
                });
        // The trial button is shown on every view creation, before updateBindButtons sets the
        // other two buttons.
        trialButton.setVisibility(View.VISIBLE);
        updateBindButtons();
        return rootView;
    }

    @OnTextChanged(R.id.edit_text_user_name)
    public void onInputNameChanged() {
        // Called on every character change through the text watcher that the binding attaches.
        userName = userNameEditText.getText().toString();
    }

    @OnTextChanged(R.id.edit_text_password)
    public void onInputPasswordChanged() {
        password = passwordEditText.getText().toString();
    }

    @OnClick(R.id.button_login)
    public void onLoginClicked() {
        // The user name is checked first, so at most one alert is shown even when both fields are
        // empty.
        if (AppUtils.isNullOrEmpty(userNameEditText.getText().toString())) {
            AppUtils.showAlert(getString(R.string.login_empty_user_name));
        } else if (AppUtils.isNullOrEmpty(passwordEditText.getText().toString())) {
            AppUtils.showAlert(getString(R.string.login_empty_password));
        } else {
            attemptLogin();
        }
    }

    @OnClick(R.id.button_pattern_login)
    public void onPatternLokginButtonClicked() {
        loginActivity.showPatternLock();
    }

    @OnClick(R.id.button_trial)
    public void onTrialClicked() {
        // The progress dialog is shown before the activity starts loading the trial data.
        AppUtils.showProgressDialog();
        loginActivity.loadTrialData();
    }
}
