/*
 * Links a LocationFragment to its layout, assigning the bound views to its fields by id. It routes
 * clicks on the save and back views to createQREncodeLocation and backLocationCreate. unbind
 * reverses this once, clearing the fields and listeners.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.location;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.custom.CustomMapView;

public class LocationFragment_ViewBinding implements Unbinder {
    private LocationFragment target;

    private View viewSaveQrCode;

    private View viewBackCreate;

    /**
     * Each required lookup throws if its id is missing from source or its view has the wrong type,
     * so the layout must contain all of them.
     */
    public LocationFragment_ViewBinding(final LocationFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.mapViewLocation = Utils.findRequiredViewAsType(source, R.id.map_view_location, "field 'mapViewLocation'", CustomMapView.class);
        target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude_location, "field 'etLatitude'", AutoCompleteTextView.class);
        target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude_location, "field 'etLongitude'", AutoCompleteTextView.class);
        target.etQueryLocation = Utils.findRequiredViewAsType(source, R.id.et_query_location, "field 'etQueryLocation'", AutoCompleteTextView.class);
        // The save view fills a field and handles clicks, and it is kept so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREncode' and method 'createQREncodeLocation'");
        target.ivSaveQREncode = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQREncode'", ImageView.class);
        viewSaveQrCode = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.createQREncodeLocation();
            }
        });
        // The back view only gets a click handler and is not stored in any fragment field.
        view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backLocationCreate'");
        viewBackCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backLocationCreate();
            }
        });
    }

    @Override
    public void unbind() {
        LocationFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.mapViewLocation = null;
        target.etLatitude = null;
        target.etLongitude = null;
        target.etQueryLocation = null;
        target.ivSaveQREncode = null;

        viewSaveQrCode.setOnClickListener(null);
        viewSaveQrCode = null;
        viewBackCreate.setOnClickListener(null);
        viewBackCreate = null;
    }
}
