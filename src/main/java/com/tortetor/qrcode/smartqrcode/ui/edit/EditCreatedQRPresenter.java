/*
 * Reads and writes created QR codes through the shared repository on behalf of the edit screen.
 * loadQRCode turns stored text into a typed entity for the view. saveQRCode stores an edited
 * result under the original id.
 */
package com.tortetor.qrcode.smartqrcode.ui.edit;

import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.util.Logger;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;

class EditCreatedQRPresenter extends BasePresenter<EditCreatedQRView> {

    void loadQRCode(Long id) {
        CreatedQRCode createdCode = DatabaseManager.getInstance().getRepository().loadCreatedCode(id);
        if (createdCode != null) {
            // Wraps the stored raw text in a ZXing Result with no bytes, points or format. This
            // lets the same parser used for scans classify the text, for example as an email or
            // Wi-Fi code.
            Result result = new Result(createdCode.getRaw_text(),
                    null, null, null);

            BarcodeResult barcode = new BarcodeResult(result, null);
            QRCodeEntity entity = QrResultParser.getInstance().parseBarcodeResult(barcode);
            Logger.debug("QR Code Type: " + entity.getType());
            // The view is checked because it may have been detached while the record was loading.
            if(getView()!=null){
                getView().showEntity(entity);
            }
        }
    }

    void saveQRCode(QREncode encode, Long createdQrCodeId) {
        if(encode==null)return;
       // If the repository already holds this exact content, nothing is written. An edit that
       // leaves the text unchanged therefore keeps the old record and its timestamp.
       if(DatabaseManager.getInstance().getRepository().containsRawText(encode.content)){
            return;
       }else{
           CreatedQRCode createdCode = new CreatedQRCode();
           // Carries the edited record's id, with the created time reset to the moment of saving.
           createdCode.setId(createdQrCodeId);
           createdCode.setType(encode.type);
           createdCode.setTitle(encode.title);
           createdCode.setRaw_text(encode.content);
           createdCode.setCreated(System.currentTimeMillis());
           DatabaseManager.getInstance().getRepository().saveCreatedCode(createdCode);
       }
    }
}
