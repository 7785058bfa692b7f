/*
 * Shows a ZXing camera scanner restricted to QR codes and passes each decoded text to the login
 * activity's handleQrCode. The camera follows the fragment lifecycle: onResume registers this
 * fragment as result handler and starts the camera, and onPause stops it. The base class's
 * visibility callbacks only toggle cameraActive, which onCreateView reads to decide whether to ask
 * for the camera permission. If the permission is denied, a warning dialog appears, and its button
 * leads back through the activity's onBackPressed.
 */
package com.bw.allbet.phone.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bp.allbet.phone.R;
import com.bw.allbet.phone.activities.N1LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import shared.app.com.utils.AppUtils;
import shared.bw.com.widgets.TipDialogBox;

public class QRCodeScanFragment extends PhoneBaseFragment implements ZXingScannerView.ResultHandler {
    private View rootView;
    /**
     * True between onVisible and onHidden, and read only in onCreateView. Becoming visible after
     * the view exists therefore triggers no permission request.
     */
    private boolean cameraActive = false;
    @BindView(R.id.scannerView)
    public ZXingScannerView mScannerView;
    
    /**
     * loginActivity must be set this way before use, because handleResult and the back button call
     * it without a null check.
     */
    public static QRCodeScanFragment newInstance(N1LoginActivity loginActivity) {
        QRCodeScanFragment fragment = new QRCodeScanFragment();
        fragment.loginActivity = loginActivity;
        return fragment;
    }

    private void requestCameraPermission() {
        // Request code 2 must match the case handled in onRequestPermissionsResult.
        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
    }

    @Override
    protected void onVisible() {
        cameraActive = true;
    }

    @Override
    public void handleResult(Result result) {
        loginActivity.handleQrCode(result.getText());
    }

    @Override
    protected void onHidden() {
        cameraActive = false;
    }

    @OnClick(R.id.qr_back)
    public void onBackButtonClicked() {
        loginActivity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qrcode_scan, container, false);
        ButterKnife.bind(this, rootView);

        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        mScannerView.setSquareViewFinder(true);
        mScannerView.setBorderColor(Color.YELLOW);
        // Alpha 140 of 255 makes the mask around the square viewfinder about 55% opaque black.
        mScannerView.setMaskColor(Color.argb(140, 0, 0, 0));
        mScannerView.setLaserEnabled(false);
        mScannerView.setFormats(list);
        mScannerView.setAspectTolerance(0.5f);
        //动态申请摄像头权限
        if (cameraActive && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Skipped when the page is not yet visible or the permission is already granted.
            // Nothing else in this class requests the permission.
            requestCameraPermission();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startCamera in onResume, so the camera is released whenever the fragment is
        // paused.
        mScannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: nothing to do here, since the camera is started only from onResume.
                    return;
                } else {
                    // Posts the dialog to the main looper 150 ms later. getContext() is read
                    // immediately and getString runs later, so the fragment must still be attached
                    // at both points.
                    new Handler(this.getContext().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //提醒用户允许权限
                            AppUtils.showDialog(getString(R.string.binding_camera_permission_warning), TipDialogBox.AlertType.SingleChoiceAlert, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog's button leaves the scanner by the same route as
                                    // the back arrow.
                                    onBackButtonClicked();
                                }
                            }, null, false);
                        }
                    }, 150);

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set on every resume, before startCamera, so decoded results reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.startCamera();
    }
}
