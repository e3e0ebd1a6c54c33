/*
 * Drives the camera scanning screen: it binds the layout, starts a CaptureManager on the
 * DecoratedBarcodeView, and hands each decoded barcode or picked gallery image to ScanPresenter,
 * which answers through the ScanView methods. The flags scanPaused and detailsShown are shared
 * state: a result pauses scanning, showQrEntity raises detailsShown, and onClosed clears it and
 * then resumes or restarts the camera. Call order matters: onCreate stores the context,
 * onCreateView binds views, attaches the presenter and starts the camera, onPause and onResume
 * pause and resume it, and onDestroyView closes the camera and detaches the presenter before
 * unbinding.
 */
package com.tortetor.qrcode.smartqrcode.ui.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.ui.details.DetailsCloseListener;
import com.tortetor.qrcode.smartqrcode.ui.details.QREntityDetailsView;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.util.UriUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;


import java.util.List;
import java.util.Objects;

/**
 * Also acts as the torch listener set in startCamera, which keeps flashOn in step with the
 * scanner, and as the close listener passed to QREntityDetailsView.
 */
public class ScanFragment extends BaseFragment implements ScanView, DecoratedBarcodeView.TorchListener,
        DetailsCloseListener {

    @BindView(R.id.btn_switch_camera)
    View btnSwitchCamera;

    @BindView(R.id.iv_flash_light)
    ImageView ivFlashLight;

    @BindView(R.id.iv_settings)
    AppCompatImageView ivSettings;

    @BindView(R.id.fr_qr_details)
    FrameLayout frQRDetails;

    /**
     * Created on the first showQrEntity and reused after that; it stays null until a result has
     * been shown, which goBack and onDestroyView check for.
     */
    public QREntityDetailsView qrDetailsView;

    @BindView(R.id.img_border_framing_rect)
    ImageView imgBorderFramingRect;

    @BindView(R.id.barcode_scanner_view)
    DecoratedBarcodeView barcodeScannerView;

    private Unbinder unbinder;

    private CaptureManager captureManager;

    private ScanPresenter presenter;

    /**
     * Changed only by the torch callbacks, so onOffFlashlight decides on or off from what the
     * scanner reports, not from its own clicks.
     */
    private boolean flashOn = false;

    /**
     * True while barcode callbacks are ignored; pauseScanning sets it, resumeScanning and
     * startCamera clear it.
     */
    private boolean scanPaused = false;

    /**
     * Captured in onCreate and used for inflation, the presenter and alerts; it is null before
     * onCreate runs.
     */
    private Context context;

    /**
     * True from showQrEntity until onClosed; while true, resumeScanning does nothing and goBack
     * closes the details instead of leaving the screen.
     */
    public boolean detailsShown = false;

    private void setupBarcodeCallback() {
        // Continuous mode keeps calling barcodeResult for each decode, so the scanPaused guard is
        // what limits handling to one result until scanning resumes.
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }

            @Override
            public void barcodeResult(BarcodeResult result) {
                if (scanPaused) {
                    // ignoring barcode callbacks for some time
                    return;
                }

                if (result != null) {
                    // Pausing comes before the visibility check, so a result dropped because
                    // isScanHidden() is true still leaves scanning paused.
                    pauseScanning();
                    if (getMainActivity() != null && getMainActivity().isScanHidden()) {
                        return;
                    }

                    // The presenter parses and saves the result, then calls showQrEntity or
                    // showParseError on this fragment.
                    presenter.handleScanResult(result);
                }
            }
        });
    }

    /**
     * Checks a device feature, so it does not depend on which camera is currently selected.
     */
    private boolean hasFlashFeature() {
        return getBaseActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private boolean hasFrontCamera() {
        return getBaseActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public ScanFragment() {
    }

    /**
     * The empty argument bundle means getArguments() in onClosed returns a bundle rather than null
     * for fragments built here.
     */
    public static ScanFragment newInstance() {
        Bundle bundle = new Bundle();

        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Repeat calls return early, so captureManager.onPause() runs once per pause.
     */
    private void pauseScanning() {
        if (scanPaused) {
            return;
        }

        scanPaused = true;

        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    /**
     * Pauses the capture manager directly and leaves scanPaused unchanged; 1001 is the request
     * code that onActivityResult checks before decoding the picked image.
     */
    private void pickImageFromGallery() {
        if (captureManager != null) {
            captureManager.onPause();
        }

        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Objects.requireNonNull(getActivity()).startActivityForResult(pickImage, 1001);
    }

    /**
     * Scanning resumes only when no details are shown and the main activity reports that scan is
     * not hidden. Otherwise scanPaused stays true and results keep being dropped.
     */
    private void resumeScanning() {
        if (captureManager != null && !detailsShown) {

            if (getMainActivity() != null && !getMainActivity().isScanHidden()) {
                scanPaused = false;
                captureManager.onResume();

                getBaseActivity().hideKeyboard();
            }
        }
    }

    /**
     * Builds a new CaptureManager on each call, from onCreateView with the saved state or from
     * onClosed with the arguments when no manager exists. Any exception is swallowed and only
     * hides the switch-camera button, so captureManager can stay null and onClosed will try again.
     */
    private void startCamera(Bundle bundle) {
        try {
            barcodeScannerView.getStatusView().setText("");

            // start scanning
            {
                scanPaused = false;
                barcodeScannerView.setTorchListener(this);

                // Releases a camera that is already open or previewing before a new manager takes
                // over the same view.
                if (barcodeScannerView.getBarcodeView().isPreviewActive() || barcodeScannerView.getBarcodeView().getCameraInstance() != null) {
                    barcodeScannerView.getBarcodeView().getCameraInstance().close();
                    barcodeScannerView.pause();
                }

                captureManager = new CaptureManager(getBaseActivity(), barcodeScannerView);
                // Takes scan options from the hosting activity's intent and restores state from
                // the bundle, which may be null.
                captureManager.initializeFromIntent(getBaseActivity().getIntent(), bundle);
                captureManager.decode();
                // Installed after decode() so this continuous callback is the one in effect on the
                // scanner view.
                setupBarcodeCallback();
            }

            // is front camera
            if (!hasFrontCamera()) {
                btnSwitchCamera.setVisibility(View.GONE);
            } else {
                btnSwitchCamera.setVisibility(View.VISIBLE);
            }

            // Default camera
            barcodeScannerView.getBarcodeView().getCameraSettings().setRequestedCameraId(0);
        } catch (Exception e) {
            btnSwitchCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack() {
        // With details open, back closes them: onCloseRequested lets the details view react, then
        // onClosed hides the container and resumes scanning.
        if (detailsShown && qrDetailsView != null) {
            qrDetailsView.onCloseRequested();
            onClosed();
        } else {
            // main back
            if (getMainActivity() != null) {
                getMainActivity().onBack();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScanning();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            // Lets the capture manager put its own state in the bundle, which startCamera later
            // passes to initializeFromIntent.
            captureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Each link is checked because the views may already be gone or the camera may never have
        // opened.
        if (barcodeScannerView != null && barcodeScannerView.getBarcodeView() != null && barcodeScannerView.getBarcodeView().getCameraInstance() != null) {
            barcodeScannerView.getBarcodeView().getCameraInstance().close();
        }

        if (qrDetailsView != null) {
            qrDetailsView.onDestroy();
        }

        // Presenter callbacks check getView() for null before they reach this fragment.
        presenter.detachView();

        if (captureManager != null) {
            captureManager.onDestroy();
        }

        // Unbound last, as the camera close above still needs the scanner view.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void showParseError() {
        // onClosed after the alert clears detailsShown and resumes scanning, or starts the camera
        // if it never came up.
        KeyboardUtils.showAlert(context, context.getString(R.string.lbl_alert_parse_qr_code_failed));
        onClosed();
    }

    @Override
    public void showScanError() {
        // Used when a gallery decode fails; resumeScanning restarts the camera that
        // onActivityResult paused, unless details are shown or scanning is hidden.
        KeyboardUtils.showAlert(context, getString(R.string.msg_scanning_failed));
        resumeScanning();
    }

    /**
     * A null captureManager means startCamera never finished, so the camera is set up again with
     * getArguments() instead of just resuming.
     */
    @Override
    public void onClosed() {
        detailsShown = false;
        frQRDetails.setVisibility(View.GONE);

        if (captureManager != null) {
            resumeScanning();
        } else {
            startCamera(getArguments());
        }
    }

    // torch switched off
    @Override
    public void onTorchOff() {
        flashOn = false;
    }

    // torch switched on
    @Override
    public void onTorchOn() {
        flashOn = true;
    }

    @OnClick(R.id.btn_scan_gallery)
    @SuppressLint("CheckResult")
    void scanQRCodeGallery() {
        // The gallery opens only once the permission is granted; a denial shows an alert, and
        // errors from the request are ignored.
        new RxPermissions(Objects.requireNonNull(getActivity())).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        pickImageFromGallery();
                    } else {
                        //Not granted permission
                        KeyboardUtils.showAlert(getContext(),
                                R.string.lbl_alert_storage_permission_to_pick_image_denied);
                    }

                }, throwable -> {

                });

    }

    @OnClick(R.id.iv_settings)
    void onOpenSettings() {
        // Does nothing when the host is not MainActivity.
        if(getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).showSettingsFragment();
        }
    }

    @OnClick(R.id.btn_switch_camera)
    public void switchCamera() {
        // Does nothing without a front camera. Otherwise the requested id toggles: from 0 it
        // becomes 1 and the flash icon hides when the device has no flash; any other id goes back
        // to 0 with the icon shown. The preview then resumes on the chosen camera.
        if (hasFrontCamera()) {
            CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();

            // pause and open opposite camera
            if (barcodeScannerView.getBarcodeView().isPreviewActive()) {
                barcodeScannerView.pause();
            }

            if (cameraSettings.getRequestedCameraId() == 0) {
                cameraSettings.setRequestedCameraId(1);

                if (!hasFlashFeature()) {
                    ivFlashLight.setVisibility(View.GONE);
                }
            } else {
                cameraSettings.setRequestedCameraId(0);

                ivFlashLight.setVisibility(View.VISIBLE);
            }

            // The settings are put back on the view before resume() so the new camera id is used
            // when the camera reopens.
            barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);

            barcodeScannerView.resume();
        }
    }

    @OnClick(R.id.btn_on_off_flash_light)
    public void onOffFlashlight() {
        // The icon changes here at once, while flashOn only changes when the torch listener
        // reports the new state.
        if (hasFlashFeature()) {
            if (flashOn) {
                barcodeScannerView.setTorchOff();
                ivFlashLight.setImageResource(R.drawable.ic_flash_off);
            } else {
                barcodeScannerView.setTorchOn();
                ivFlashLight.setImageResource(R.drawable.ic_flash);
            }
        }
    }

    /**
     * Uses the context stored in onCreate(Bundle), so that must be set first. The presenter is attached
     * before startCamera so results have a view to reach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.fragment_scan, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter = new ScanPresenter(context);
        presenter.attachView(this);

        startCamera(savedInstanceState);
        // Visible from creation; showQrEntity and onClosed show or hide it afterwards.
        frQRDetails.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void showQrEntity(QRCodeEntity qrCodeEntity) {
        // Blocks resumeScanning until onClosed clears the flag, so the camera stays paused while
        // details are visible.
        detailsShown = true;

        pauseScanning();

        frQRDetails.setVisibility(View.VISIBLE);
        if (qrDetailsView == null) {
            qrDetailsView = new QREntityDetailsView(context, this);
            // Clears the container before the first details view is added, so it holds only that
            // view.
            frQRDetails.removeAllViews();
            frQRDetails.addView(qrDetailsView);
        } else {
            // A reused details view is marked loaded and animated back in before the new data is
            // set.
            qrDetailsView.dataLoaded = true;
            qrDetailsView.animateVisibility(true);
        }

        qrDetailsView.setDataForViews(qrCodeEntity);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Stored here because onCreateView inflates with it and the presenter keeps it.
        context = getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only a successful pick with the gallery request code is decoded; the result then arrives
        // as showQrEntity, showParseError or showScanError.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (intent != null) {
                // The live camera is paused again so it does not keep decoding while the image is
                // read.
                if (captureManager != null)
                    captureManager.onPause();

                Uri image = intent.getData();
                // Resolves the content URI to a file path for the presenter's file decoder.
                String path = UriUtils.getPath(context, image);

                presenter.decodeFromImage(path);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }
}
