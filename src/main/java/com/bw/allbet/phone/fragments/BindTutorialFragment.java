/*
 * Shows a swipeable three-image binding tutorial with page dots, a step caption that changes with
 * the page, and buttons that lead to QR scan, normal or trial web login, or back. onCreateView
 * inflates the layout and wires the pager. A one-shot layout listener then records the caption
 * views' measured sizes, which fitStepText and fitGuideText use to shrink text until it fits. Page
 * changes arrive through onPageSelected and refit the step caption. Click handlers call back into
 * the hosting login activity set by newInstance.
 */
package com.bw.allbet.phone.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.bw.allbet.phone.activities.WebViewLandscape;
import com.bw.allbet.phone.activities.WebViewPortrait;
import com.bw.allbet.phone.adapters.ImagePagerAdapter;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;

import shared.resources.com.App;
import shared.app.com.utils.AppUtils;

public class BindTutorialFragment extends PhoneBaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Pixel margins subtracted from each caption's measured width when fitting its text; see
     * fitStepText.
     */
    private static final int STEP_TEXT_WIDTH_OFFSET = 30;
    private static final int GUIDE_TEXT_WIDTH_OFFSET = 35;
    @BindView(R.id.tut_image_container)
    protected SwipeableViewPager mPager;
    @BindView(R.id.tabDots)
    public TabLayout imagePageDotLayout;
    @BindView(R.id.stepText)
    public TextView stepText;
    @BindView(R.id.guideText)
    public TextView guideText;
    @BindView(R.id.button_trial_bind_tuto)
    public ImageButton mTrialBindTutoButton;
    @BindView(R.id.button_login_bind_tuto)
    public ImageButton mNormalLoginTutoButton;
    @BindView(R.id.button_back_bind_tuto)
    public ImageButton mBackTutoButton;
    /**
     * Read once in onCreateView: true shows the normal-login button and hides back, false does the
     * reverse. Set it before the view is created; after that, call setLoginButtonsVisible
     * directly.
     */
    public boolean showNormalLogin = true;
    private View rootView;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Measured view sizes and the starting text size are captured in the first global layout.
     * Widths stay 0 until then, which turns off shrinking in both fit methods.
     */
    private float stepTextHeight;
    private float stepTextWidth;
    private float stepTextSize = 0;
    private float guideTextHeight;
    private float guideTextWidth;
    /**
     * With 2, a caption may measure up to twice the available width before it is shrunk, so it can
     * spread over about two lines.
     */
    private int textWidthDivisor;
    private int[] guideImageIds;
    private int[] stepStringIds;

    /**
     * Both arrays hold three entries. stepStringIds is indexed by the value passed to
     * onPageSelected(), so it must cover every index that can arrive there.
     */
    public BindTutorialFragment() {
        textWidthDivisor = 2;
        guideImageIds = new int[] {
                R.drawable.bind_guideline_1,
                R.drawable.bind_guideline_2,
                R.drawable.bind_guideline_3
        };
        stepStringIds = new int[] {
                R.string.binding_step2,
                R.string.binding_step3,
                R.string.binding_step4
        };
    }

    /**
     * Use this rather than the bare constructor: it stores the activity in the inherited
     * loginActivity field, which all four click handlers dereference.
     */
    public static BindTutorialFragment newInstance(N1LoginActivity loginActivity) {
        BindTutorialFragment bindTutorialFragment = new BindTutorialFragment();
        bindTutorialFragment.loginActivity = loginActivity;
        return bindTutorialFragment;
    }

    /**
     * Resets the caption to the size captured at layout, then shrinks a copy of the view's Paint
     * one pixel at a time until half the measured width fits within stepTextWidth minus 30.
     * Example: a width of 400 leaves 370; text measuring 800 px at size 40 gives 400 > 370, so the
     * size drops until half the width is at most 370. The view gets only the final size.
     */
    private void fitStepText(String stepString) {
        stepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stepTextSize);
        Paint paint = new Paint(stepText.getPaint());
        float textWidth = paint.measureText(stepString);

        while (stepTextWidth > 0 && textWidth / textWidthDivisor > stepTextWidth - STEP_TEXT_WIDTH_OFFSET) {
            paint.setTextSize(paint.getTextSize() - 1);
            textWidth = paint.measureText(stepString);
        }
        stepText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        stepText.setText(stepString);
        stepText.setHeight((int)stepTextHeight);
    }

    /**
     * Uses the same fitting as fitStepText, applied to guideText's current text with a 35 px
     * margin. It starts from the step text's captured size, so both captions begin at one size.
     */
    private void fitGuideText() {
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stepTextSize);
        Paint paint = new Paint(guideText.getPaint());
        float textWidth = paint.measureText(guideText.getText().toString());

        while (guideTextWidth > 0 && textWidth / textWidthDivisor > guideTextWidth - GUIDE_TEXT_WIDTH_OFFSET) {
            paint.setTextSize(paint.getTextSize() - 1);
            textWidth = paint.measureText(guideText.getText().toString());
        }
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        guideText.setText(guideText.getText().toString());
        guideText.setHeight((int)guideTextHeight);
    }

    @Override
    protected void onVisible() {

    }

    /**
     * Returns to the first image when hidden. If the pager was on another page, onPageSelected
     * fires and refits the caption for step one.
     */
    @Override
    protected void onHidden() {
        mPager.setCurrentItem(0);
    }

    // Pager listener callbacks
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    /**
     * index comes from the pager, whose adapter holds the three guideImageIds, so it stays within
     * the three-entry stepStringIds.
     */
    @Override
    public void onPageSelected(int index) {
        String stepString = getString(stepStringIds[index]);
        fitStepText(stepString);
    }

    @OnClick(R.id.button_back_bind_tuto)
    public void onBackButtonClicked() {
        loginActivity.onBackPressed();
    }

    @OnClick(R.id.button_bind_now)
    public void onBindNowButtonClicked() {
        loginActivity.showQrScan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone of the inflater wrapped in DesignTheme makes the layout's
        // design-library widgets, such as TabLayout, use that theme whatever the activity's own
        // theme is.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.DesignTheme);
        inflater = inflater.cloneInContext(contextThemeWrapper);

        rootView = inflater.inflate(R.layout.fragment_bind_tutorial, container, false);
        ButterKnife.bind(this, rootView);

        pagerAdapter = new ImagePagerAdapter(getContext());
        pagerAdapter.setImageResIds(guideImageIds);

        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(this);
        mPager.setSwipingEnabled(true);
        // Keeps one page on each side of the current one loaded.
        mPager.setOffscreenPageLimit(1);

        // Builds one dot tab per adapter page and keeps the selected dot in step with swipes.
        imagePageDotLayout.setupWithViewPager(mPager);

        // Sizes are 0 before the first layout, so measuring happens here. The listener removes
        // itself so that later layouts do not refit and overwrite stepTextSize with an already
        // shrunk size.
        stepText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {

                stepText.invalidate();
                stepTextWidth = stepText.getWidth();
                stepTextHeight = stepText.getHeight();
                stepTextSize = stepText.getTextSize();

                guideText.invalidate();
                guideTextWidth = guideText.getWidth();
                guideTextHeight = guideText.getHeight();

                // Fitting runs only after all sizes are stored; the first caption shown is the one
                // for page 0.
                fitGuideText();
                fitStepText(getString(stepStringIds[0]));

                // API 16 renamed the removal method; the older name serves earlier versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    stepText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    stepText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mTrialBindTutoButton.setVisibility(View.VISIBLE);

        if (mTrialBindTutoButton.getVisibility() == View.GONE) {
            mNormalLoginTutoButton.setBackgroundResource(R.drawable.normal_login_long);
        }

        if (showNormalLogin) {
            setLoginButtonsVisible(true);
        } else {
            setLoginButtonsVisible(false);
        }

        return rootView;
    }

    /**
     * Shows the normal-login and back buttons in turn, never together; the trial button is left
     * untouched.
     */
    public void setLoginButtonsVisible(boolean visible) {
        if (visible) {
            mNormalLoginTutoButton.setVisibility(View.VISIBLE);
            mBackTutoButton.setVisibility(View.GONE);
        } else {
            mNormalLoginTutoButton.setVisibility(View.GONE);
            mBackTutoButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_login_bind_tuto)
    public void onNormalLoginButtonClicked() {
        if (!AppUtils.isNetworkAvailable(loginActivity)) {
            AppUtils.showAlert(getString(R.string.network_error_hint));
        } else {
            // LatestPlatform defaults to 3 when unset; 3 opens the portrait web view and any other
            // value opens the landscape one.
            int platformType = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("LatestPlatform", 3);
            Intent intent;
            if (platformType == 3) {
                intent = new Intent(loginActivity, WebViewPortrait.class);
            } else {
                intent = new Intent(loginActivity, WebViewLandscape.class);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_trial_bind_tuto)
    public void onTrialPatternButtonClicked() {
        if (!AppUtils.isNetworkAvailable(loginActivity)) {
            AppUtils.showAlert(getString(R.string.network_error_hint));
        } else {
            int platformType = PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).getInt("LatestPlatform", 3);
            Intent intent;
            if (platformType == 3) {
                intent = new Intent(loginActivity, WebViewPortrait.class);
            } else {
                intent = new Intent(loginActivity, WebViewLandscape.class);
            }
            intent.putExtra("trial", true);
            startActivity(intent);
        }
    }
}
