/*
 * Binds PatternLockFragment's views to its fields and sends clicks on five buttons to its handler
 * methods. The constructor looks up each view by id under the given source view and casts it to
 * the field's type. For the forget, back, cancel, trial and normal-login buttons it also attaches
 * a click listener and keeps that view in a field of its own. unbind() reverses all of this: it
 * clears the fragment's twelve view fields, detaches the five listeners and drops every reference,
 * so it can run only once per binding.
 */
package com.bw.allbet.phone.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.widgets.patternlockview.PatternLockView;

/**
 * Provides access to the views in PatternLockFragment
 */
public class PatternLockFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(). A null value is how unbind() detects a second
     * call.
     */
    private PatternLockFragment target;

    /**
     * These five views are kept only so unbind() can detach their click listeners. Each listener
     * captures the constructor's final target, so it keeps the fragment reachable until it is
     * removed.
     */
    private View forgetPatternView;
    private View backPatternView;
    private View cancelPatternView;
    private View trialPatternView;
    private View loginPatternView;

    public PatternLockFragment_ViewBinding(final PatternLockFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from
        // source or the view has another type. The layout must therefore contain every id bound
        // below.
        target.mLogoPatternLockImageview = Utils.findRequiredViewAsType(source, R.id.image_view_logo_pattern_lock, "field 'mLogoPatternLockImageview'", ImageView.class);
        target.mChangePatternLockTextView = Utils.findRequiredViewAsType(source, R.id.text_view_change_pattern_lock, "field 'mChangePatternLockTextView'", TextView.class);
        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
        target.usernameSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_username, "field 'usernameSpinner'", Spinner.class);
        target.mTextPatternMessage = Utils.findRequiredViewAsType(source, R.id.text_pattern_message, "field 'mTextPatternMessage'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast for the field, and that same instance gets the listener.
        View button_forget_pattern = Utils.findRequiredView(source, R.id.button_forget_pattern, "field 'mButtonForgetPattern' and method 'onForgetPatternButtonClicked'");
        target.mButtonForgetPattern = Utils.castView(button_forget_pattern, R.id.button_forget_pattern, "field 'mButtonForgetPattern'", Button.class);
        forgetPatternView = button_forget_pattern;
        // The debouncing listener ignores further clicks until it re-enables itself through a
        // posted runnable, so a fast double tap calls the handler only once.
        button_forget_pattern.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onForgetPatternButtonClicked();
            }
        });
        View button_back_pattern = Utils.findRequiredView(source, R.id.button_back_pattern, "field 'mButtonBackPattern' and method 'onBackButtonClicked'");
        target.mButtonBackPattern = Utils.castView(button_back_pattern, R.id.button_back_pattern, "field 'mButtonBackPattern'", ImageButton.class);
        backPatternView = button_back_pattern;
        button_back_pattern.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
        View button_cancel_pattern = Utils.findRequiredView(source, R.id.button_cancel_pattern, "field 'mCancelButton' and method 'onCancelButtonClicked'");
        target.mCancelButton = Utils.castView(button_cancel_pattern, R.id.button_cancel_pattern, "field 'mCancelButton'", ImageButton.class);
        cancelPatternView = button_cancel_pattern;
        button_cancel_pattern.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCancelButtonClicked();
            }
        });
        // This view is only a field and gets no listener. Lookup order matters only in that a
        // missing view stops the constructor with the earlier fields already set.
        target.mLayoutButtonsTrialNormal = Utils.findRequiredViewAsType(source, R.id.layout_buttons_trial_normal, "field 'mLayoutButtonsTrialNormal'", LinearLayout.class);
        View button_trial_pattern = Utils.findRequiredView(source, R.id.button_trial_pattern, "field 'mButtonTrialPattern' and method 'onTrialPatternButtonClicked'");
        target.mButtonTrialPattern = Utils.castView(button_trial_pattern, R.id.button_trial_pattern, "field 'mButtonTrialPattern'", ImageButton.class);
        trialPatternView = button_trial_pattern;
        button_trial_pattern.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onTrialPatternButtonClicked();
            }
        });
        View button_login_pattern = Utils.findRequiredView(source, R.id.button_login_pattern, "field 'mButtonLoginPattern' and method 'onNormalLoginButtonClicked'");
        target.mButtonLoginPattern = Utils.castView(button_login_pattern, R.id.button_login_pattern, "field 'mButtonLoginPattern'", ImageButton.class);
        loginPatternView = button_login_pattern;
        button_login_pattern.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onNormalLoginButtonClicked();
            }
        });
        target.mLayoutPatternLock = Utils.findRequiredViewAsType(source, R.id.layout_pattern_lock, "field 'mLayoutPatternLock'", LinearLayout.class);
    }

    @Override public void unbind() {
        PatternLockFragment target = this.target;
        // A second call throws here instead of failing later on the listener views, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the destroyed view tree be collected while the fragment
        // instance lives on. The fragment must not touch them after unbind().
        target.mLogoPatternLockImageview = null;
        target.mChangePatternLockTextView = null;
        target.mPatternLockView = null;
        target.usernameSpinner = null;
        target.mTextPatternMessage = null;
        target.mButtonForgetPattern = null;
        target.mButtonBackPattern = null;
        target.mCancelButton = null;
        target.mLayoutButtonsTrialNormal = null;
        target.mButtonTrialPattern = null;
        target.mButtonLoginPattern = null;
        target.mLayoutPatternLock = null;

        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep the listener, and through it the fragment.
        forgetPatternView.setOnClickListener(null);
        forgetPatternView = null;
        backPatternView.setOnClickListener(null);
        backPatternView = null;
        cancelPatternView.setOnClickListener(null);
        cancelPatternView = null;
        trialPatternView.setOnClickListener(null);
        trialPatternView = null;
        loginPatternView.setOnClickListener(null);
        loginPatternView = null;
    }
}
