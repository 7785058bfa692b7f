/*
 * Binds TrialFragment's captcha image, captcha field, server spinner and back button to its
 * fields, and routes clicks on the back, play and refresh buttons to their handlers. The three
 * clicked views are kept here so unbind() can detach their listeners. unbind() also clears the
 * four fragment fields and can run only once.
 */
package com.bw.allbet.phone.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.widgets.CaptchaView;

import shared.app.com.utils.AutoFitEditText;

/**
 * Provides access to the views in TrialFragment
 */
public class TrialFragment_ViewBinding implements Unbinder {
    private TrialFragment target;

    private View backButtonView;
    private View playButtonView;
    private View refreshButtonView;

    public TrialFragment_ViewBinding(final TrialFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, leaving
        // the earlier fields already set.
        target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_captcha, "field 'captchaEditText'", AutoFitEditText.class);
        target.captchaView = Utils.findRequiredViewAsType(source, R.id.image_captcha, "field 'captchaView'", CaptchaView.class);
        target.serverLineSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_server_trial, "field 'serverLineSpinner'", Spinner.class);
        // The back button is the only view that is both a field and a click target. The play and
        // refresh buttons reach the fragment only through their handlers.
        View button_back_trial = Utils.findRequiredView(source, R.id.button_back_trial, "field 'backButton' and method 'onBackButtonClicked'");
        target.backButton = Utils.castView(button_back_trial, R.id.button_back_trial, "field 'backButton'", ImageButton.class);
        backButtonView = button_back_trial;
        button_back_trial.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
        View button_trial_now = Utils.findRequiredView(source, R.id.button_trial_now, "method 'onPlayTrialClicked'");
        playButtonView = button_trial_now;
        button_trial_now.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onPlayTrialClicked();
            }
        });
        View button_refresh_captcha = Utils.findRequiredView(source, R.id.button_refresh_captcha, "method 'onRefreshCaptchaClicked'");
        refreshButtonView = button_refresh_captcha;
        button_refresh_captcha.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRefreshCaptchaClicked();
            }
        });
    }

    @Override public void unbind() {
        TrialFragment target = this.target;
        // A null target means unbind() has already run. The fragment must not use these fields
        // after this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.captchaEditText = null;
        target.captchaView = null;
        target.serverLineSpinner = null;
        target.backButton = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
    }
}
