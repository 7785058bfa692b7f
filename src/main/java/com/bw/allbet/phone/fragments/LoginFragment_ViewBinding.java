/*
 * Connects LoginFragment's annotated fields and handler methods to the views in the inflated
 * layout, and later breaks that link. The constructor looks up each required view by id in source
 * and casts it into the fragment field. It then attaches a text watcher or a debounced click
 * listener that calls the matching fragment method. Every view that gets a listener is kept,
 * together with its watcher, so unbind can detach exactly those listeners. unbind nulls the
 * fragment's fields, removes the listeners and may run only once.
 */
package com.bw.allbet.phone.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;

import shared.app.com.utils.AutoFitEditText;
import shared.app.com.utils.CustomSpinner;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value marks the bindings as already cleared.
   */
  private LoginFragment target;

  private View userNameView;

  /**
   * The watcher instances are kept because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher userNameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View showHidePasswordView;

  private View trialView;

  private View bindAccountView;

  private View patternLoginView;

  private View loginView;

  /**
   * findRequiredView throws when the id is absent from source. Its description string names the
   * field and method for that error message.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_text_user_name, "field 'userNameEditText' and method 'onInputNameChanged'");
    target.userNameEditText = Utils.castView(view, R.id.edit_text_user_name, "field 'userNameEditText'", AutoFitEditText.class);
    userNameView = view;
    // Only onTextChanged forwards the event; the fragment reads the whole field text itself, so
    // the arguments are not used.
    userNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_password, "field 'passwordEditText' and method 'onInputPasswordChanged'");
    target.passwordEditText = Utils.castView(view, R.id.edit_text_password, "field 'passwordEditText'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_show_hide_password, "field 'buttonShowHidePassword' and method 'TogglePasswordVisibility'");
    target.buttonShowHidePassword = Utils.castView(view, R.id.button_show_hide_password, "field 'buttonShowHidePassword'", ImageButton.class);
    showHidePasswordView = view;
    // DebouncingOnClickListener ignores further clicks until the click it already accepted has
    // been handled, so a quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TogglePasswordVisibility();
      }
    });
    // The spinner and the layout have no bound methods, so each is looked up by type and no view
    // reference is kept.
    target.serverLineSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_server, "field 'serverLineSpinner'", CustomSpinner.class);
    view = Utils.findRequiredView(source, R.id.button_trial, "field 'trialButton' and method 'onTrialClicked'");
    target.trialButton = Utils.castView(view, R.id.button_trial, "field 'trialButton'", ImageButton.class);
    trialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrialClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_login_fragment, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_bind_account, "field 'mBindAccountButton' and method 'onBindAccountButtonClicked'");
    target.mBindAccountButton = Utils.castView(view, R.id.button_bind_account, "field 'mBindAccountButton'", ImageButton.class);
    bindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAccountButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pattern_login, "field 'mPatternLoginButton' and method 'onPatternLokginButtonClicked'");
    target.mPatternLoginButton = Utils.castView(view, R.id.button_pattern_login, "field 'mPatternLoginButton'", ImageButton.class);
    patternLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPatternLokginButtonClicked();
      }
    });
    // The login button has no fragment field; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onLoginClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, restoreCredentials in the fragment sees null views and
    // returns without doing anything.
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.buttonShowHidePassword = null;
    target.serverLineSpinner = null;
    target.trialButton = null;
    target.mLinearLayout = null;
    target.mBindAccountButton = null;
    target.mPatternLoginButton = null;

    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    // Each watcher and view reference is dropped after detaching, so this object holds nothing
    // from the layout afterwards.
    userNameTextWatcher = null;
    userNameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Passing null removes the debounced listener, so clicks no longer reach the fragment.
    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
    trialView.setOnClickListener(null);
    trialView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    patternLoginView.setOnClickListener(null);
    patternLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
