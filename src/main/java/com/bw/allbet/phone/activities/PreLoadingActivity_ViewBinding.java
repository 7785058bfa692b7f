/*
 * Wires PreLoadingActivity's two uninstall buttons to its uninstallConfirm and uninstallCancel
 * methods, keeping the views so their listeners can be removed later. Both views must exist in the
 * layout or construction fails, and unbind detaches the listeners and may run only once.
 */
package com.bw.allbet.phone.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;

public class PreLoadingActivity_ViewBinding implements Unbinder {
    private PreLoadingActivity target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View uninstallConfirmView;
    private View uninstallCancelView;

    public PreLoadingActivity_ViewBinding(final PreLoadingActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the target method in the error thrown if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.uninstall_button, "method 'uninstallConfirm'");
        uninstallConfirmView = view;
        // The debouncing listener drops repeat clicks that arrive before it is re-enabled, so a
        // double tap does not call uninstallConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uninstallConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.uninstall_button_cancel, "method 'uninstallCancel'");
        uninstallCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uninstallCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PreLoadingActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        uninstallConfirmView.setOnClickListener(null);
        uninstallConfirmView = null;
        uninstallCancelView.setOnClickListener(null);
        uninstallCancelView = null;
    }
}
