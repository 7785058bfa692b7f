/*
 * Connects a login screen's views and click handlers to its fields and methods, starting from one
 * root view, and undoes all of it in unbind. The constructor looks up each view by id, stores it
 * in the target's field where there is one, and attaches listeners that forward to the target: ten
 * views share the language-button handler, the cancel view calls its own method, and the logo
 * forwards long presses. Each view given a listener is also kept in a private field so unbind can
 * detach that listener before nulling the target fields and these references. unbind works once
 * only.
 */
package com.bw.allbet.phone.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.widgets.others.SwipeableViewPager;

public class N1LoginActivity_ViewBinding implements Unbinder {
  private N1LoginActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose for their own views.
   */
  private View changeLanguageView;

  private View logoView;

  private View cancelDownloadView;

  private View cnButtonView;

  private View enButtonView;

  private View zhButtonView;

  private View thButtonView;

  private View koButtonView;

  private View jaButtonView;

  private View viButtonView;

  private View inButtonView;

  private View switchAllbetView;

  public N1LoginActivity_ViewBinding(final N1LoginActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener; each result is copied to its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws with this description if the id is absent, so the layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.button_change_language, "field 'buttonChangeLanguage' and method 'onClickLanguageButtons'");
    // castView checks that the found view is an ImageButton before storing it; any other widget
    // type fails here.
    target.buttonChangeLanguage = Utils.castView(view, R.id.button_change_language, "field 'buttonChangeLanguage'", ImageButton.class);
    changeLanguageView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single shared handler receives which of its
        // buttons was pressed.
        target.onClickLanguageButtons(p0);
      }
    });
    // These views get no listener, so only the target field holds them and unbind just sets it to
    // null.
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_login_container, "field 'pager'", SwipeableViewPager.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.language_layout, "field 'languageLayout'", LinearLayout.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_login, "field 'versionNumber'", TextView.class);
    // Found without a cast, so these fields are typed as plain View.
    target.updateVersionLayout = Utils.findRequiredView(source, R.id.update_version_layout, "field 'updateVersionLayout'");
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout_fragment, "field 'loginLayout'");
    target.updateLoading = Utils.findRequiredView(source, R.id.update_loading_N1, "field 'updateLoading'");
    target.download_text = Utils.findRequiredViewAsType(source, R.id.download_text_N1, "field 'download_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_logo_widget_image, "field 'logoImageView' and method 'onLongPressLogo'");
    target.logoImageView = Utils.castView(view, R.id.login_logo_widget_image, "field 'logoImageView'", ImageView.class);
    logoView = view;
    // A plain listener, not debounced; the boolean from onLongPressLogo tells Android whether the
    // long press was consumed, and true keeps a click from following it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongPressLogo();
      }
    });
    // The cancel view has no target field; only this listener ties it to onCancelButtonClick.
    view = Utils.findRequiredView(source, R.id.cancel_download_N1, "method 'onCancelButtonClick'");
    cancelDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    // From here on, nine more views route to the same onClickLanguageButtons handler as the
    // change-language button.
    view = Utils.findRequiredView(source, R.id.button_cn, "method 'onClickLanguageButtons'");
    cnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_en, "method 'onClickLanguageButtons'");
    enButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_zh, "method 'onClickLanguageButtons'");
    zhButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_th, "method 'onClickLanguageButtons'");
    thButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ko, "method 'onClickLanguageButtons'");
    koButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ja, "method 'onClickLanguageButtons'");
    jaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_vi, "method 'onClickLanguageButtons'");
    viButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_in, "method 'onClickLanguageButtons'");
    inButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
    // The switch_allbet view also goes to the language handler rather than to a method of its own.
    view = Utils.findRequiredView(source, R.id.switch_allbet, "method 'onClickLanguageButtons'");
    switchAllbetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageButtons(p0);
      }
    });
  }

  @Override
  public void unbind() {
    N1LoginActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws here instead of
    // nulling everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonChangeLanguage = null;
    target.pager = null;
    target.languageLayout = null;
    target.versionNumber = null;
    target.updateVersionLayout = null;
    target.loginLayout = null;
    target.updateLoading = null;
    target.download_text = null;
    target.logoImageView = null;

    // Detaching each listener drops the anonymous class that holds the target, so views that
    // outlive the screen no longer reference it.
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
    logoView.setOnLongClickListener(null);
    logoView = null;
    cancelDownloadView.setOnClickListener(null);
    cancelDownloadView = null;
    cnButtonView.setOnClickListener(null);
    cnButtonView = null;
    enButtonView.setOnClickListener(null);
    enButtonView = null;
    zhButtonView.setOnClickListener(null);
    zhButtonView = null;
    thButtonView.setOnClickListener(null);
    thButtonView = null;
    koButtonView.setOnClickListener(null);
    koButtonView = null;
    jaButtonView.setOnClickListener(null);
    jaButtonView = null;
    viButtonView.setOnClickListener(null);
    viButtonView = null;
    inButtonView.setOnClickListener(null);
    inButtonView = null;
    switchAllbetView.setOnClickListener(null);
    switchAllbetView = null;
  }
}
