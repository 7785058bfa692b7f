/*
 * Screen shown before loading that offers to uninstall the app or carry on. Either choice sets the
 * auto-login flag, and once that flag is set, resuming this screen moves straight on to the
 * loading activity.
 */
package com.bw.allbet.phone.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.PhoneApp;

import shared.app.com.utils.AppUtils;

public class PreLoadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preloading);
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so coming back here after uninstallConfirm has set the flag
		// moves on to the loading screen.
		if (PhoneApp.isAutoLogin()) {
			AppUtils.startActivityAndFinish(PreLoadingActivity.this, N0LoadingActivity.class);
		}
	}

	@OnClick(R.id.uninstall_button)
	public void uninstallConfirm() {
		// The flag is set before the uninstall starts, so a later onResume skips this screen.
		PhoneApp.setAutoLogin(true);
		AppUtils.uninstallApp();
	}

	@OnClick(R.id.uninstall_button_cancel)
	public void uninstallCancel() {
		PhoneApp.setAutoLogin(true);
		AppUtils.startActivityAndFinish(PreLoadingActivity.this, N0LoadingActivity.class);
	}

}
