/*
 * Turns a QREncode into a rendered QR bitmap for the view and stores created codes in the
 * repository. loadFromIntent reads the serialized QR_ENCODE extra, and loadFromHistory loads a
 * stored code by id. Both set the content on the shared QrCodeGenerator, render it, and pass the
 * code and bitmap to showEncode. saveToHistory adds a row only for content that is not yet stored,
 * and writes the new id back into the code.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.generate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.e.parser.QrCodeGenerator;

public class DetailsEnCodePresenter extends BasePresenter<DetailsEnCodeView> {

    @Override
    public void detachView() {
        super.detachView();
    }

    void loadFromIntent(Intent it) {
        Bundle extras = it.getExtras();
        if (extras != null) {
            QREncode encode = (QREncode) extras.getSerializable("QR_ENCODE");
            // A missing extra returns quietly, and nothing is shown.
            if (encode == null) return;
            // setContent must come before render on the shared generator, because render draws the
            // content that was set last.
            QrCodeGenerator.getInstance().setContent(encode.content);
            Bitmap bm = QrCodeGenerator.getInstance().render();
            getView().showEncode(encode, bm);
        }
    }

    void saveToHistory(QREncode encode) {
        if (encode == null) return;
        // Codes are matched by raw text. If the text is already stored, no row is added and
        // createdQrCodeId is left unchanged.
        if (!DatabaseManager.getInstance().getRepository().containsRawText(encode.content)) {
            CreatedQRCode entity = new CreatedQRCode();
            entity.setType(encode.type);
            entity.setTitle(encode.title);
            entity.setRaw_text(encode.content);
            entity.setCreated(System.currentTimeMillis());
            DatabaseManager.getInstance().getRepository().saveCreatedCode(entity);
            // The id is read after saving, so that showEncode, back handling and the save dialog
            // treat this code as stored.
            encode.createdQrCodeId = entity.getId();
        }
    }

    void loadFromHistory(Long createdQRCodeId) {
        // 0 means no stored code. The comparison unboxes the Long, so a null id would throw.
        if (createdQRCodeId == 0) {
            return;
        }
        CreatedQRCode model = DatabaseManager.getInstance().getRepository().loadCreatedCode(createdQRCodeId);
        // An unknown id leaves the view unchanged.
        if (model != null) {
            QREncode encode = AppHelper.toQrEncode(model);
            QrCodeGenerator.getInstance().setContent(encode.content);
            Bitmap bm = QrCodeGenerator.getInstance().render();
            getView().showEncode(encode, bm);
        }
    }
}
