/*
 * Runs the guest trial login page, which has a captcha image, a captcha entry field and a
 * server-line spinner. Pressing the play button, or Enter in the field, shows a progress dialog
 * and sends the typed captcha to loginActivity.verifyCaptcha. Refresh clears the field and calls
 * loadTrialData, and showCaptcha is how a new image reaches the page. Choosing a spinner line
 * copies the host and port of that line's first server into PhoneApp. restoreSessionAndLogin is a
 * separate path that skips the captcha and connects with a session id and token.
 */
package com.bw.allbet.phone.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.adapters.ServerLineSpinnerAdapter;
import com.bw.allbet.phone.widgets.CaptchaView;

import java.util.List;

import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SessionManager;
import shared.bw.com.gamedata.TableLimit;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.AutoFitEditText;
import shared.app.com.utils.FocusUtils;
import shared.app.com.utils.LanguageUtil;
import shared.bw.com.widgets.TipDialogBox;

public class TrialFragment extends PhoneBaseFragment {
    private View rootView;

    @BindView(R.id.image_captcha)
    public CaptchaView captchaView;
    @BindView(R.id.edit_text_captcha)
    public AutoFitEditText captchaEditText;
    /**
     * Its positions must match the indexes of SessionManager's service list, because the selection
     * listener relies on that.
     */
    @BindView(R.id.spinner_server_trial)
    Spinner serverLineSpinner;
    @BindView(R.id.button_back_trial)
    ImageButton backButton;

    public static TrialFragment newInstance(N1LoginActivity loginActivity) {
        TrialFragment fragment = new TrialFragment();
        fragment.loginActivity = loginActivity;
        return fragment;
    }

    /**
     * Needs rootView and the bound field, so it runs only after inflation and binding in
     * onCreateView. Size caching is turned off, and the text can shrink no smaller than size 10.
     */
    private void setupCaptchaInput() {
        captchaEditText.setEnabled(true);
        captchaEditText.setFocusableInTouchMode(true);
        captchaEditText.setFocusable(true);
        captchaEditText.setEnableSizeCache(false);
        captchaEditText.setMovementMethod(null);
        captchaEditText.setMinTextSize(10f);
        FocusUtils.setupEditText(loginActivity, rootView, captchaEditText);
    }

    private View.OnKeyListener createKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is consumed and starts the trial. Its key-up, and
                // every other key, return false and go to the field's normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            onPlayTrialClicked();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        };
    }

    //加载服务器线路
    private void loadServerLines() {
        List<TableLimit> data = SessionManager.getInstance().getServiceList();
        ServerLineSpinnerAdapter adapter = new ServerLineSpinnerAdapter(loginActivity, R.layout.widget_login_spinner_item, data);
        adapter.setDropDownViewResource(R.layout.widget_login_spinner_dropdown_item);
        serverLineSpinner.setAdapter(adapter);
    }

    @Override
    protected void onVisible() {
        // Every show switches the login type to GUEST. The back button is hidden when the session
        // flag is set and is not shown again here. The pager can show the page before its view is
        // made; onCreateView then calls this again.
        PhoneApp.setLoginType(PhoneApp.LoginType.GUEST);
        // backButton is null when the pager calls this before onCreateView has bound it.
        if (PhoneApp.getSessionFlag() && backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    public void showCaptcha(String captchaBase64) {
        // Before binding, or after unbind, the call does nothing, and the image is not kept for
        // later.
        if (captchaView != null) {
            captchaView.setCaptcha(captchaBase64);
        }
    }

    @Override
    protected void onHidden() {
        // Don't have any resources needed to be released
    }

    /**
     * The adapter is rebuilt from whatever list sortServices has stored by the time it
     * returns.
     */
    public void reloadServerLines() {
        SessionManager.getInstance().sortServices();
        loadServerLines();
    }

    /**
     * Acts only when token and sessionId come from the intent extras or from getSessionInfo();
     * otherwise nothing happens. When login info holds both it takes precedence over the extras.
     */
    public void restoreSessionAndLogin() {
        //session 存在,直接进入游戏,这里判断用户真实存在的条件
        if ((loginActivity.getIntent() != null && loginActivity.getIntent().hasExtra("token")
                && loginActivity.getIntent().hasExtra("sessionId")) || (loginActivity.getSessionInfo() != null && loginActivity.getSessionInfo().getSessionId() != null && loginActivity.getSessionInfo().getToken() != null
        )) {

            //清除缓存的用户名和密码
            AppConfig.setUserName("");
            AppConfig.setAuthKey("");

            // sessionId becomes the username and token the password, taken from whichever source
            // this test picks.
            if (loginActivity.getSessionInfo() != null && loginActivity.getSessionInfo().getSessionId() != null && loginActivity.getSessionInfo().getToken() != null) {
                PhoneApp.setUsername(loginActivity.getSessionInfo().getSessionId());
                PhoneApp.setPassword(loginActivity.getSessionInfo().getToken());
            } else {
                PhoneApp.setUsername(loginActivity.getIntent().getStringExtra("sessionId"));
                PhoneApp.setPassword(loginActivity.getIntent().getStringExtra("token"));
            }

            // 'language' is checked before 'lang', and an empty 'language' does not fall through
            // to 'lang'. For example, with language="" and lang="zh" the result stays "en".
            String language = "en";
            if (loginActivity.getIntent().hasExtra("language")) {
                if (!AppUtils.isNullOrEmpty(loginActivity.getIntent().getStringExtra("language")))
                    language = loginActivity.getIntent().getStringExtra("language");
            } else if (loginActivity.getIntent().hasExtra("lang")) {
                if (!AppUtils.isNullOrEmpty(loginActivity.getIntent().getStringExtra("lang")))
                    language = loginActivity.getIntent().getStringExtra("lang");
            }

            // The locale string is mapped to PhoneApp's language id before any connection is made.
            PhoneApp.setLanguage(LanguageUtil.getLanguageIdFromLocale(language));

            // When offline, only an alert is shown. The credentials set above stay in PhoneApp,
            // and nothing connects.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showAlert(R.string.network_error_hint);
            } else {
                AppUtils.showProgressDialog();
                PhoneApp.connectToServer();

                // Starts a 15000 ms (15 s) timeout once the connection has been requested.
                AppHelper.startTimeout(PhoneApp.getAppContext(), 15000L);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trial_login, container, false);
        ButterKnife.bind(this, rootView);
        // If the visibility hint arrived before the view existed, onVisible ran while backButton
        // was still null. Running it again now applies the back-button rule.
        if (getUserVisibleHint()) {
            onVisible();
        }

        setupCaptchaInput();

        captchaEditText.setOnKeyListener(createKeyListener());

        // Fills the spinner before the selection listener is attached.
        reloadServerLines();

        serverLineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is looked up in the list SessionManager holds at selection time. The
                // touch listener below may have re-sorted that list after the adapter was built.
                if (SessionManager.getInstance().getServiceList() != null && i < SessionManager.getInstance().getServiceList().size()) {
                    TableLimit tableLimit = SessionManager.getInstance().getServiceList().get(i);
                    // Only the first server of a line is used. A line with no servers leaves the
                    // previous host and port in place.
                    if (tableLimit != null && tableLimit.getServers() != null && tableLimit.getServers().size() > 0) {
                        PhoneApp.setServerHost(tableLimit.getServers().get(0).getHost());
                        PhoneApp.setServerPort(tableLimit.getServers().get(0).getPort());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        serverLineSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Re-sorts when the finger lifts. Returning false leaves the touch to the spinner,
                // so it still opens.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SessionManager.getInstance().sortServices();
                }
                return false;
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The gap between the root view's height and the visible frame is taken as the
                // keyboard height. A root of 1920 px with a visible frame of 1920 gives 0, so the
                // system UI is hidden again. A frame of 1100 gives 820, which is above 500, so the
                // keyboard counts as open and nothing happens.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                if (keypadHeight <= 500) {
                    // keyboard is closed
                    if (getView() != null)
                        AppHelper.hideSystemUi(getView());
                }
            }
        });
        return rootView;
    }

    @OnClick(R.id.button_back_trial)
    public void onBackButtonClicked() {
        loginActivity.onBackPressed();
    }

    @OnClick(R.id.button_trial_now)
    public void onPlayTrialClicked() {
        //检查验证码是否为空
        if (AppUtils.isNullOrEmpty(captchaEditText.getText().toString())) {
            // An empty entry stops here with a dialog, before any progress dialog is shown.
            AppUtils.showDialog(R.string.please_enter_the_verify_code, TipDialogBox.AlertType.SingleChoiceAlert);
            return;
        }

        // The progress dialog stays up while the activity verifies the captcha; this class never
        // dismisses it.
        AppUtils.showProgressDialog();
        loginActivity.verifyCaptcha(captchaEditText.getText().toString());
    }

    @OnClick(R.id.button_refresh_captcha)
    public void onRefreshCaptchaClicked() {
        AppUtils.showProgressDialog();
        // The old entry is cleared because it belongs to the captcha being replaced.
        captchaEditText.setText("");
        loginActivity.loadTrialData();
    }

}
