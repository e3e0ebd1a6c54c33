/*
 * The view side of the encode details screen, which receives a code and its rendered bitmap.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.generate;

import android.graphics.Bitmap;

import com.tortetor.qrcode.smartqrcode.base.MvpView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;

public interface DetailsEnCodeView extends MvpView {

    void showEncode(QREncode encode, Bitmap bm);

}
