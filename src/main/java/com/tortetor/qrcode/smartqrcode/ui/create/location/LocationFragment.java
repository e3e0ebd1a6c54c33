/*
 * Fragment for entering a location QR code as latitude, longitude and a query, with a map that
 * fills the coordinates when tapped. onCreateView binds the views, creates the presenter and the
 * location fetcher, starts the map and copies a loaded entity into the fields. Each onResume
 * requests location permission; once it is granted and GPS is on, fetched fixes reach
 * locationCallback. Map taps, fixes and loaded entities all go through showLocation, which writes
 * both coordinate fields and redraws a single marker. Saving passes the raw field text to the
 * presenter; showError and showQrCode are the CreateView callbacks that flag a field or hand on
 * the encoded result.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRLocation;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.ui.custom.CustomMapView;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.LocationUtils;
import com.tortetor.qrcode.smartqrcode.location.LocationCallback;
import com.tortetor.qrcode.smartqrcode.location.LocationFetcher;

import java.util.Objects;

/**
 * The fragment is its own map-ready, click and long-click listener, so every map event arrives at
 * the methods below.
 */
public class LocationFragment extends LoadingFragment implements CreateView, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
    /**
     * Stays null until onMapReady, so code that may run earlier must check it or, as in
     * showLocation, catch the failure.
     */
    private GoogleMap googleMap;
    /**
     * Set to the base activity in onCreateView; backLocationCreate picks its behaviour from this
     * object's runtime type.
     */
    private Context context;

    @BindView(R.id.et_latitude_location)
    AutoCompleteTextView etLatitude;

    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQREncode;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.et_longitude_location)
    AutoCompleteTextView etLongitude;

    @BindView(R.id.et_query_location)
    AutoCompleteTextView etQueryLocation;

    @BindView(R.id.map_view_location)
    CustomMapView mapViewLocation;
    /**
     * A new presenter is made in onCreateView and detached in onDestroyView.
     */
    private CreatePresenter presenter;
    /**
     * Non-null only when onEntityLoaded received a location entity, which marks this screen as
     * editing an existing code.
     */
    private QRLocation qrLocation;
    private LocationFetcher locationTracker;
    /**
     * Latest fix from the fetcher, or null before any arrives; onBackPressed returns to it.
     */
    private Location lastLocation;
    /**
     * Set once permission is refused or the GPS dialog has been shown, so the dialog appears at
     * most once per fragment instance.
     */
    private boolean locationDenied = false;
    private LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocation(Location location) {
            lastLocation = location;
            // Applies a fix only while both coordinate fields are blank, so a fix that arrives
            // later cannot overwrite a typed or loaded location.
            if (location != null
                    && etLatitude.getText().toString().trim().isEmpty()
                    && etLongitude.getText().toString().trim().isEmpty()) {
                showLocation(location.getLatitude(), location.getLongitude());
            }
        }

        // Fetch errors are dropped, which leaves the fields unchanged.
        @Override
        public void onError(Exception ex) {

        }
    };

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // Skips the request only when location is off and it was already refused or prompted. With
        // denied true but location on, it asks again.
        if (!LocationUtils.isLocationEnabled(context) && locationDenied) {
            return;
        }
        // Throws if the fragment is no longer attached to an activity.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // If GPS is off after the grant, it shows the settings dialog once and
                        // returns without detecting. A later onResume retries.
                        if (!AppHelper.isGpsEnabled(context)) {
                            if (!locationDenied) {
                                showGpsDialog();
                                locationDenied = true;
                            }
                            return;
                        }
                        locationTracker.detectLocation(context);
                        // The my-location layer needs the permission granted here, and the map
                        // must already exist.
                        if (googleMap != null && LocationUtils.isLocationEnabled(context)) {
                            googleMap.setMyLocationEnabled(true);
                        }
                    } else {
                        locationDenied = true;
                    }

                }, e -> {

                });
    }

    private void initMap() {
        // The map view gets the activity's intent extras as its saved state. It is resumed at once
        // because the map view needs its lifecycle calls forwarded.
        mapViewLocation.onCreate(getBaseActivity().getIntent().getExtras());
        mapViewLocation.onResume();
        try {
            // A failed initialize is only logged, and getMapAsync still runs.
            MapsInitializer.initialize(getBaseActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onMapReady is called back later, so googleMap is unset when initMap returns.
        mapViewLocation.getMapAsync(this);
    }

    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lbl_gps_settings);
        builder.setMessage(R.string.lbl_message_gps_settings);

        builder.setPositiveButton(R.string.lbl_settings, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opens the system location settings. On return, onResume runs
            // requestLocationPermission again and rechecks GPS.
            startActivityForResult(intent, 115);
        });
        builder.setNegativeButton(R.string.lbl_cancel, (dialog, which) -> dialog.dismiss());
        // The dialog cannot be dismissed by tapping outside it, so the user must choose Settings
        // or Cancel.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Runs from onCreateView, usually before the map is ready. In that case onMapReady draws the
     * marker instead.
     */
    public void fillFields() {
        if (qrLocation != null) {
            String query = qrLocation.getQuery();
            // strip the "q=" prefix of a geo query
            if (query != null && query.startsWith("q=")) {
                // For example, "q=Central Park" is shown as "Central Park".
                query = query.substring(2);
            }
            etLatitude.setText(String.valueOf(qrLocation.getLatitude()));
            etLongitude.setText(String.valueOf(qrLocation.getLongitude()));
            etQueryLocation.setText(query);
            // Posted so the cursor moves to the end of the latitude text after the setText calls
            // are processed.
            etLatitude.post(() -> etLatitude.setSelection(String.valueOf(qrLocation.getLatitude()).length()));
            if (googleMap != null) {
                showLocation(qrLocation.getLatitude(), qrLocation.getLongitude());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // With no fix yet it returns true. Otherwise it recentres the map and fields on the last
        // fix and returns false.
        if (lastLocation == null) {
            return true;
        }
        showLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
        return false;
    }

    @OnClick(R.id.view_back_create)
    void backLocationCreate() {
        // Going back depends on the host: EditCreatedQRActivity closes through goBack,
        // MainActivity pops the create list's child back stack, and any other host does nothing.
        if (context instanceof EditCreatedQRActivity) {
            goBack();
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).getCreateListFragment().getChildFragmentManager().popBackStack();
        }

    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREncodeLocation() {
        // Nothing is parsed or checked here; the possibly empty text goes straight to
        // createLocation.
        String latitude = etLatitude.getText().toString();
        String longitude = etLongitude.getText().toString();
        String query = etQueryLocation.getText().toString();
        presenter.createLocation(latitude, longitude, query);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the presenter detaches and before the base class tears
        // down the view.
        mapViewLocation.onDestroy();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onEntityLoaded(QRCodeEntity qrCodeEntity) {
        super.onEntityLoaded(qrCodeEntity);
        // Only a "QR_LOCATION" entity that carries a location sets qrLocation. Any other entity
        // leaves it as it was.
        if (qrCodeEntity != null
                && qrCodeEntity.getType().equals("QR_LOCATION")
                && qrCodeEntity.getQrLocation() != null) {
            this.qrLocation = qrCodeEntity.getQrLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is requested again on every resume, and requestLocationPermission's guard
        // limits repeats.
        requestLocationPermission();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The map view does not get low-memory events on its own, so they are forwarded here.
        mapViewLocation.onLowMemory();
    }

    @Override
    public void clearErrors() {
        etLatitude.setError(null);
        etLongitude.setError(null);
        etQueryLocation.setError(null);
        // Field errors are cleared before the base class clears its own.
        super.clearErrors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.subview_create_location, container, false);
        ButterKnife.bind(this, rootView);

        context = getBaseActivity();

        this.presenter = new CreatePresenter(context);
        this.presenter.attachView(this);


        // The fetcher must exist before a permission grant calls detectLocation on it.
        this.locationTracker = new LocationFetcher(locationCallback);
        initMap();
        this.fillFields();
        return rootView;
    }

    @Override
    public void showError(String errorKey) {
        // Keys are compared exactly as spelled here. An unmatched key does nothing.
        switch (errorKey) {
            case "LATITUDE_LOCATON":
                etLatitude.requestFocus();
                etLatitude.setError(getString(R.string.error_input_latitude));
                break;

            case "LONGITUDE_LOCATON":
                etLongitude.requestFocus();
                etLongitude.setError(getString(R.string.error_input_longitude));
                break;

            case "QUERY_LOCATON":
                etQueryLocation.requestFocus();
                etQueryLocation.setError(getString(R.string.error_input_query));
                break;
        }
    }

    @Override
    public void showQrCode(QREncode qrEncode) {

        // An edited entity forwards the new encoding, while a new code shows its details. Both
        // paths then leave the screen.
        if (qrLocation != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        goBack();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Any setup failure is only printed, so the map may be left partly configured.
        try {

            this.googleMap = googleMap;
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            this.googleMap.setOnMapClickListener(this);
            this.googleMap.setOnMapLongClickListener(this);
            // The my-location layer stays off here when location is disabled or not yet granted,
            // as the map refuses it then; requestLocationPermission turns it on after a grant.
            if (LocationUtils.isLocationEnabled(context) && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.googleMap.setMyLocationEnabled(true);
            }
            mapViewLocation.onResume();

            // Draws the loaded entity's marker, because fillFields skipped it while googleMap was
            // still null.
            if (qrLocation != null) {
                showLocation(qrLocation.getLatitude(), qrLocation.getLongitude());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap and a long press behave the same and move the marker to the touched point.
        showLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        showLocation(latLng.latitude, latLng.longitude);
    }

    /**
     * Fields are written first, so they update even when googleMap is null and the clear call
     * throws into the silent outer catch.
     */
    public void showLocation(double latitude, double longitude) {
        clearErrors();
        etLatitude.setText(String.valueOf(latitude));
        etLongitude.setText(String.valueOf(longitude));
        try {
            /* put a marker at the location on the map */
            googleMap.clear();
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_btn_location_detail));
            try {
                googleMap.addMarker(markerOptions);
                // Jumps to zoom 12 and then animates to the same view. If adding the marker or
                // moving the camera throws, it falls back to zoom 8.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            } catch (Exception e) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));
            }
        } catch (Exception e) {
        }
    }
}
