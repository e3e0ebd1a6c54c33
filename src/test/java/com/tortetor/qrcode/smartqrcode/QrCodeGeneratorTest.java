/*
 * Round-trip check: the generator's bitmap for a Wi-Fi payload is read back with ZXing's QR reader
 * and must give exactly the same text. The pixels are copied into an int array because
 * RGBLuminanceSource takes ARGB ints. HybridBinarizer turns them into the black-and-white matrix
 * that the reader decodes.
 */
package com.tortetor.qrcode.smartqrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tortetor.qrcode.smartqrcode.e.parser.QrCodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {
    @Test
    public void renderedBitmapDecodesToContent() throws Exception {
        Bitmap b = QrCodeGenerator.getInstance().setContent("WIFI:S:net;T:WPA;P:secret1;;").render();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("WIFI:S:net;T:WPA;P:secret1;;", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
    }
}
