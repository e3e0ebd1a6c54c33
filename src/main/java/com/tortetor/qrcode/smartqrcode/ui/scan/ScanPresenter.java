package com.tortetor.qrcode.smartqrcode.ui.scan;

import android.annotation.SuppressLint;
import android.content.Context;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.parser.QRCodeParser;

import reactive.k;
import d.a.t.b.a_2;
import d.a.w.e_2;

class ScanPresenter extends BasePresenter<ScanView> {

    private Context context ;

    ScanPresenter(Context context){
        this.context = context;
    }

    /**
     * parse may return null. saveAndShow turns that into showParseError.
     */
    void handleScanResult(BarcodeResult result) {
        QRCodeEntity qrCodeEntity = QRCodeParser.getInstance().parse(result);
        saveAndShow(qrCodeEntity);
    }

    @SuppressLint("CheckResult")
    void decodeFromImage(String path) {
        AppHelper.showProgress(context, context.getString(R.string.msg_scanning));

        k.a((d.a.m<Object>) emitter -> {
            QRCodeEntity qrCodeEntity = null;
            try {
                qrCodeEntity = QRCodeParser.getInstance().parseImage(path);

                if(qrCodeEntity != null){
                    emitter.a(qrCodeEntity);

                }else {
                    // A null result is sent as an error, so it ends in showScanError rather than
                    // showParseError.
                    emitter.a(new NullPointerException("qrCodeEntity NULL"));
                }
            } catch (Exception e) {
                emitter.a(e);
                e.printStackTrace();
            }

            emitter.a();
        }).b(d.a.a0.b_2.a()).a(a_2.a()).a((e_2<Object>) o -> {
            AppHelper.dismissProgress();
            if (o != null) {
                saveAndShow((QRCodeEntity) o);
            } else {
                if (getView() != null) getView().showScanError();
            }

        }, (e_2<Throwable>) throwable -> {
            AppHelper.dismissProgress();
            if (getView() != null) getView().showScanError();
        });

    }

    /**
     * The entity is saved before it is shown. Every getView() call is null-checked, so a detached
     * view only skips the UI update, never the insert.
     */
    private void saveAndShow(QRCodeEntity qrCodeEntity) {
        if (qrCodeEntity != null) {
            DatabaseManager.getInstance().getRepository().insertQRCode(qrCodeEntity);

            if (getView() != null) getView().showQrEntity(qrCodeEntity);

        } else {
            if (getView() != null) getView().showParseError();
        }
    }
}
