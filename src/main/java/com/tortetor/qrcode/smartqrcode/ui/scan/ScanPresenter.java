/*
 * Turns scan results into saved QR entities and tells the attached view what happened. Camera
 * results are parsed at once on the caller's thread, while gallery images are decoded on an IO
 * thread behind a progress dialog and delivered on the main thread. Both paths end in saveAndShow,
 * which stores and shows the entity or reports a parse error.
 */
package com.tortetor.qrcode.smartqrcode.ui.scan;

import android.annotation.SuppressLint;
import android.content.Context;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class ScanPresenter extends BasePresenter<ScanView> {

    /**
     * Used for the progress dialog and its message.
     */
    private Context context ;

    ScanPresenter(Context context){
        this.context = context;
    }

    /**
     * parseBarcodeResult may return null. saveAndShow turns that into showParseError.
     */
    void handleScanResult(BarcodeResult result) {
        QRCodeEntity qrCodeEntity = QrResultParser.getInstance().parseBarcodeResult(result);
        saveAndShow(qrCodeEntity);
    }

    @SuppressLint("CheckResult")
    void decodeFromImage(String path) {
        AppHelper.showProgress(context, context.getString(R.string.msg_scanning));

        // A null entity is turned into an error, so the error handler shows showScanError just as
        // it does for a decode exception.
        Observable.create(emitter -> {
            QRCodeEntity qrCodeEntity = null;
            try {
                qrCodeEntity = QrResultParser.getInstance().decodeFile(path);

                if(qrCodeEntity != null){
                    emitter.onNext(qrCodeEntity);

                }else {
                    emitter.onError(new NullPointerException("qrCodeEntity NULL"));
                }
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }

            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // The dialog is dismissed in both handlers, so it closes on success and on failure.
            AppHelper.dismissProgress();
            if (o != null) {
                saveAndShow((QRCodeEntity) o);
            } else {
                if (getView() != null) getView().showScanError();
            }

        }, throwable -> {
            AppHelper.dismissProgress();
            if (getView() != null) getView().showScanError();
        });

    }

    private void saveAndShow(QRCodeEntity qrCodeEntity) {
        if (qrCodeEntity != null) {
            // Saved before the view is told, so the entity is stored even when no view is
            // attached.
            DatabaseManager.getInstance().getRepository().saveEntity(qrCodeEntity);

            if (getView() != null) getView().showQrEntity(qrCodeEntity);

        } else {
            if (getView() != null) getView().showParseError();
        }
    }
}
