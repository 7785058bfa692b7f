/*
 * Assigns TipDialogBox's three views from a source view and clears them on unbind, following the
 * ButterKnife binding pattern. Each lookup is required, so a missing or wrongly typed view fails
 * binding with a message naming the field.
 */
package shared.bw.com.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shared.resources.com.ResourceIds;

/**提示对话框*/
public class TipDialogBox_ViewBinding implements Unbinder {
  private TipDialogBox target;

  public TipDialogBox_ViewBinding(TipDialogBox target, View source) {
    this.target = target;

    target.tipDialogContent = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tip_dialog_content, "field 'tipDialogContent'", TextView.class);
    target.tipDialogCancelButton = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tip_dialog_cancel_button, "field 'tipDialogCancelButton'", ImageButton.class);
    target.tipDialogOkButton = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tip_dialog_ok_button, "field 'tipDialogOkButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TipDialogBox target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipDialogContent = null;
    target.tipDialogCancelButton = null;
    target.tipDialogOkButton = null;
  }
}
