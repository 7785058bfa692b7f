/*
 * Lets the user pick a server line for an integrated login. The fragment lists the services from
 * SessionManager, and a tap on one sets PhoneApp's server host and port from that line's first
 * server, then starts login. Login runs only when a session id and token are available, taken from
 * the activity's session info first or otherwise from the intent extras. It also picks the
 * language from the intent, then connects if the network is up and starts a timeout.
 */
package com.bw.allbet.phone.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.adapters.ServerLineAdapter;

import java.util.List;

import shared.bw.com.session.AppConfig;
import shared.bw.com.session.SessionManager;
import shared.bw.com.gamedata.TableLimit;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.LanguageUtil;

public class LoginAppIntegrationFragment extends PhoneBaseFragment implements AdapterView.OnItemClickListener {

  @BindView(R.id.select_login_line_list_view)
  ListView selectLoginLineListView;
  private View rootView;

  public LoginAppIntegrationFragment() {

  }

  public static LoginAppIntegrationFragment newInstance(N1LoginActivity loginActivity) {
    LoginAppIntegrationFragment loginAppIntegrationFragment = new LoginAppIntegrationFragment();
    loginAppIntegrationFragment.loginActivity = loginActivity;
    return loginAppIntegrationFragment;
  }

  @Override protected void onVisible() {

  }

  @Override protected void onHidden() {

  }

  /**
   * Does nothing unless one credential source is complete. The session id is stored as the user
   * name and the token as the password.
   */
  private void startIntegratedLogin() {

    if ((loginActivity.getIntent() != null && loginActivity.getIntent().hasExtra("token") && loginActivity.getIntent().hasExtra("sessionId")) || (loginActivity.getSessionInfo() != null && loginActivity.getSessionInfo().getSessionId() != null && loginActivity.getSessionInfo().getToken() != null)) {
      // Overwrites the stored user name and auth key with empty strings before the session
      // credentials are set.
      AppConfig.setUserName("");
      AppConfig.setAuthKey("");

      // When session info holds both it is used instead of the intent extras.
      if (loginActivity.getSessionInfo() != null && loginActivity.getSessionInfo().getSessionId() != null && loginActivity.getSessionInfo().getToken() != null) {
        PhoneApp.setUsername(loginActivity.getSessionInfo().getSessionId());
        PhoneApp.setPassword(loginActivity.getSessionInfo().getToken());
      } else {
        PhoneApp.setUsername(loginActivity.getIntent().getStringExtra("sessionId"));
        PhoneApp.setPassword(loginActivity.getIntent().getStringExtra("token"));
      }

      Log.i("AppHtml", "AppHtml send by getSessionId");
      Log.i("AppHtml", "AppHtml send by getToken");

      // 'language' wins over 'lang', and a present but empty value falls back to "en" without
      // checking the other key. Example: language="" with lang="zh" gives "en"; lang="zh" alone
      // gives "zh".
      String language = "en";
      if (loginActivity.getIntent().hasExtra("language")) {
        if (!AppUtils.isNullOrEmpty(loginActivity.getIntent().getStringExtra("language"))) {
          language = loginActivity.getIntent().getStringExtra("language");
        } else {
          language = "en";
        }

      } else if (loginActivity.getIntent().hasExtra("lang")) {
        if (!AppUtils.isNullOrEmpty(loginActivity.getIntent().getStringExtra("lang"))) {
          language = loginActivity.getIntent().getStringExtra("lang");
        } else {
          language = "en";
        }
      }

      PhoneApp.setLanguage(LanguageUtil.getLanguageIdFromLocale(language));

      // checks if network is available
      if (!AppUtils.isNetworkConnected()) {
        AppUtils.showAlert(R.string.network_error_hint);
      } else {
        AppUtils.showProgressDialog();
        PhoneApp.connectToServer();
        AppHelper.startTimeout(PhoneApp.getAppContext(), 15000L);
      }
    }
  }

  /**
   * Sorts the services in SessionManager before building the adapter, so row positions follow that
   * sorted order. onItemClick relies on this order when it indexes the list again.
   */
  public void loadLoginLines() {
    SessionManager.getInstance().sortServices();
    List<TableLimit> servicesList = SessionManager.getInstance().getServiceList();
    ServerLineAdapter serverLineAdapter = new ServerLineAdapter(loginActivity, R.layout.widget_login_spinner_dropdown_item, servicesList);
    selectLoginLineListView.setAdapter(serverLineAdapter);
    selectLoginLineListView.setOnItemClickListener(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_app_integration_login, container, false);
    ButterKnife.bind(this, rootView);

    loadLoginLines();

    return rootView;
  }

  /**
   * i is checked against the current service list size. A null list, an out-of-range row, or a
   * line with no servers ends quietly without login. Only the first server of the chosen line is
   * used.
   */
  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    Log.i("AppHtml", "AppHtml onItemSelected " + i);
    if (SessionManager.getInstance().getServiceList() == null || i >= SessionManager.getInstance().getServiceList().size()) {
      return;
    }

    TableLimit selectedLine = SessionManager.getInstance().getServiceList().get(i);
    if (selectedLine != null && selectedLine.getServers() != null && selectedLine.getServers().size() > 0) {
      Log.i("AppHtml", "AppHtml onItemSelected send " + i);
      PhoneApp.setServerHost(selectedLine.getServers().get(0).getHost());
      PhoneApp.setServerPort(selectedLine.getServers().get(0).getPort().intValue());
      startIntegratedLogin();
    }
  }
}
