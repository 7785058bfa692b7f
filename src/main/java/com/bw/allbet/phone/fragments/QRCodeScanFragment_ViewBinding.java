/*
 * Binds QRCodeScanFragment's scanner view to its field and routes clicks on the back view to
 * onBackButtonClicked. unbind() clears the field, detaches the listener and can run only once.
 */
package com.bw.allbet.phone.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bp.allbet.phone.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Provides access to the views in QRCodeScanFragment
 */
public class QRCodeScanFragment_ViewBinding implements Unbinder {
    private QRCodeScanFragment target;

    private View backView;

    public QRCodeScanFragment_ViewBinding(final QRCodeScanFragment target, View source) {
        this.target = target;

        target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'mScannerView'", ZXingScannerView.class);
        // The back view is only a click target, not a field, so it is kept in backView solely for
        // unbind().
        View qr_back = Utils.findRequiredView(source, R.id.qr_back, "method 'onBackButtonClicked'");
        backView = qr_back;
        qr_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
    }

    @Override public void unbind() {
        QRCodeScanFragment target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
