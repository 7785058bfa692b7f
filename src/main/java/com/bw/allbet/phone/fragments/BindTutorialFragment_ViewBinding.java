/*
 * Connects BindTutorialFragment to its inflated layout. The constructor finds each required view
 * by id, stores it into the fragment's fields, and attaches click listeners that forward to the
 * fragment's handler methods. The button views are also kept here so unbind can detach their
 * listeners and null every field it set. Construct one binding per inflated view and call unbind
 * at most once.
 */
package com.bw.allbet.phone.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;

public class BindTutorialFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private BindTutorialFragment target;

    /**
     * Kept only so unbind can remove the listeners; bindNowButtonView has no matching fragment
     * field.
     */
    private View trialButtonView;

    private View normalLoginButtonView;

    private View backButtonView;

    private View bindNowButtonView;

    public BindTutorialFragment_ViewBinding(final BindTutorialFragment target, View source) {
        this.target = target;

        View view;
        // The findRequiredView methods throw when the id is missing from source and put the quoted
        // description in the message. A layout lacking any of these views therefore fails here
        // rather than later with a null field.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.tut_image_container, "field 'mPager'", SwipeableViewPager.class);
        target.imagePageDotLayout = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'imagePageDotLayout'", TabLayout.class);
        target.stepText = Utils.findRequiredViewAsType(source, R.id.stepText, "field 'stepText'", TextView.class);
        target.guideText = Utils.findRequiredViewAsType(source, R.id.guideText, "field 'guideText'", TextView.class);
        // Buttons are found as plain views first, so the same reference gets both the listener and
        // the typed field cast.
        view = Utils.findRequiredView(source, R.id.button_trial_bind_tuto, "field 'mTrialBindTutoButton' and method 'onTrialPatternButtonClicked'");
        target.mTrialBindTutoButton = Utils.castView(view, R.id.button_trial_bind_tuto, "field 'mTrialBindTutoButton'", ImageButton.class);
        trialButtonView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrialPatternButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_login_bind_tuto, "field 'mNormalLoginTutoButton' and method 'onNormalLoginButtonClicked'");
        target.mNormalLoginTutoButton = Utils.castView(view, R.id.button_login_bind_tuto, "field 'mNormalLoginTutoButton'", ImageButton.class);
        normalLoginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNormalLoginButtonClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_back_bind_tuto, "field 'mBackTutoButton' and method 'onBackButtonClicked'");
        target.mBackTutoButton = Utils.castView(view, R.id.button_back_bind_tuto, "field 'mBackTutoButton'", ImageButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });

        // Only a listener is bound for bind-now; the fragment holds no field for this button.
        view = Utils.findRequiredView(source, R.id.button_bind_now, "method 'onBindNowButtonClicked'");
        bindNowButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindNowButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BindTutorialFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding the old hierarchy.
        target.mPager = null;
        target.imagePageDotLayout = null;
        target.stepText = null;
        target.guideText = null;
        target.mTrialBindTutoButton = null;
        target.mNormalLoginTutoButton = null;
        target.mBackTutoButton = null;

        // Each listener captures target, so it is removed to keep the fragment from staying
        // reachable through the views.
        trialButtonView.setOnClickListener(null);
        trialButtonView = null;
        normalLoginButtonView.setOnClickListener(null);
        normalLoginButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        bindNowButtonView.setOnClickListener(null);
        bindNowButtonView = null;
    }
}
