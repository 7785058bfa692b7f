/*
 * Shows the circular loading indicator layout in a dialog styled by the theme the caller passes.
 */
package shared.bw.com.widgets;

import android.app.Dialog;
import android.content.Context;

import shared.resources.com.ResourceIds;

/**
 * A dialog holding only the circular loading indicator.
 */
public class ProgressDialogBox extends Dialog {

    public ProgressDialogBox(Context context, int theme) {
        super(context, theme);
        setContentView(ResourceIds.LayoutIds.circular_loading_indicator);
    }
}
