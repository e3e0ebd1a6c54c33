/*
 * Turns a text payload into a QR code bitmap with ZXing and can draw a logo over its centre.
 * Callers set the content, either on the shared instance or on a new one, and then call render.
 * render encodes with fixed defaults of 400×400 pixels, a four-module margin and medium error
 * correction, and maps the matrix to black and white pixels. Only when a logo is set does it hand
 * the result to overlayLogo. Any failure during encoding or drawing makes render return null.
 */
package com.tortetor.qrcode.smartqrcode.e.parser;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Created lazily by getInstance, so every caller of getInstance shares the content last set on
     * it.
     */
    private static QrCodeGenerator instance;

    private String content;
    private int width, height, margin;
    private ErrorCorrectionLevel errorLevel;
    private Bitmap logo;

    public static QrCodeGenerator getInstance() {
        if (instance == null) {
            instance = new QrCodeGenerator();
        }
        return instance;
    }

    public QrCodeGenerator() {
        errorLevel = ErrorCorrectionLevel.M;
        margin = 4;
        width = 400;
        height = 400;
    }

    public QrCodeGenerator setContent(String value) {
        content = value;
        return this;
    }

    public Bitmap render() {
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
        hints.put(EncodeHintType.MARGIN, margin);

        try {
            QRCodeWriter qrMatrixWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrMatrixWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // ZXing scales the matrix to the requested size, so each matrix position maps to one
            // pixel. Set bits become 0, which RGB_565 (no alpha) shows as black, and clear bits
            // become white.
            int pixels[] = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    if (bitMatrix.get(column, row)) {
                        pixels[row * width + column] = 0;
                    } else {
                        pixels[row * width + column] = 0xFFFFFFFF;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();
        float scale = 1;
        // Halves the logo until both sides fit within a fifth of the code. For a 400-pixel code
        // and a 300-pixel logo, 300 becomes 150 and then 75, which fits under 80, so the logo is
        // drawn at a quarter of its size.
        while (logoBitmapWidth / scale > qrBitmapWidth / 5 || logoBitmapHeight / scale > qrBitmapHeight / 5) {
            scale *= 2;
        }
        scale = 1 / scale;
        // Scaling about the centre keeps the logo centred, because it is drawn centred at full
        // size and then shrunk around that same point.
        canvas.scale(scale, scale, qrBitmapWidth / 2, qrBitmapHeight / 2);
        canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
        canvas.restore();
        return bitmap;
    }
}
