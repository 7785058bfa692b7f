/*
 * Fills the three view fields of a loading screen from a given root view and sets them back to
 * null on unbind; the target reference is kept only so that unbind can reach it.
 */
package com.bw.allbet.phone.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;

import shared.bw.com.widgets.LoadingProgressView;

public class N0LoadingActivity_ViewBinding implements Unbinder {
  private N0LoadingActivity target;

  public N0LoadingActivity_ViewBinding(N0LoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so the layout must contain all three ids.
    target.loadingProgressView = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'loadingProgressView'", LoadingProgressView.class);
    target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_text_view, "field 'loadingTextView'", TextView.class);
    target.loadingPageVersionCode = Utils.findRequiredViewAsType(source, R.id.loading_page_version_code, "field 'loadingPageVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    N0LoadingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgressView = null;
    target.loadingTextView = null;
    target.loadingPageVersionCode = null;
  }
}
