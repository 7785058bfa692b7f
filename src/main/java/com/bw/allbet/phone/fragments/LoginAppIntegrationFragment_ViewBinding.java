/*
 * Binds the list view of LoginAppIntegrationFragment from its inflated layout, failing at bind
 * time if the id is missing, and nulls the field on unbind.
 */
package com.bw.allbet.phone.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;

public class LoginAppIntegrationFragment_ViewBinding implements Unbinder {
  private LoginAppIntegrationFragment target;

  public LoginAppIntegrationFragment_ViewBinding(LoginAppIntegrationFragment target, View source) {
    this.target = target;

    target.selectLoginLineListView = Utils.findRequiredViewAsType(source, R.id.select_login_line_list_view, "field 'selectLoginLineListView'", ListView.class);
  }

  @Override
  public void unbind() {
    LoginAppIntegrationFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLoginLineListView = null;
  }
}
