/*
 * Checks what QrResultParser builds from decoded barcode text: for each supported form, the entity
 * type string and the sub-record fields it fills. Every case goes through parse. It wraps the text
 * in a ZXing Result and BarcodeResult and hands it to the parser singleton. For a non-null entity
 * from non-empty text, it also checks that buildDetails and getSummary give output. The last test
 * writes a PNG rendered by QrCodeGenerator to the cache directory and reads it back through
 * decodeFile, with Robolectric supplying the Context and Bitmap support.
 */
package com.tortetor.qrcode.smartqrcode.e.parser;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class QrResultParserTest {
    /**
     * The Robolectric application context; buildDetails needs it, and its cache directory holds
     * the images of the file test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shared entry of every test; the format argument lets the product cases pass EAN_13 and
     * RSS_EXPANDED. The side checks are skipped for a null entity, so a test can assert null for
     * text the parser refuses. They are also skipped for empty text, whose entity has no detail
     * rows.
     */
    private QRCodeEntity parse(String text, BarcodeFormat format) {
        QRCodeEntity entity = QrResultParser.getInstance().parseBarcodeResult(
                new BarcodeResult(new Result(text, null, null, format), null));
        if (entity != null && !text.isEmpty()) {
            // Every parsed entity has rows for the details panel and a summary for the lists.
            assertFalse(QrResultParser.getInstance().buildDetails(context, entity).isEmpty());
            assertNotNull(QrResultParser.getInstance().getSummary(entity));
        }
        return entity;
    }

    /**
     * Defaults to QR_CODE, which every non-product case uses.
     */
    private QRCodeEntity parse(String text) {
        return parse(text, BarcodeFormat.QR_CODE);
    }

    @Test
    public void urlEmailTelephoneAndSms() {
        // The full URI is kept, and the URL sub-record already carries a non-null id when parse
        // returns.
        QRCodeEntity url = parse("https://example.org/page");
        assertEquals("QR_URL", url.getType());
        assertEquals("https://example.org/page", url.getQrUrl().getUri());
        assertNotNull(url.getQrUrl().getId());

        // For mailto the title is the address, and subject and body come from the query
        // parameters.
        QRCodeEntity mailto = parse("mailto:ann@example.org?subject=Hi&body=Hello");
        assertEquals("QR_EMAIL", mailto.getType());
        assertEquals("ann@example.org", mailto.getTitle());
        assertEquals("Hi", mailto.getQrEmail().getSubject());
        assertEquals("Hello", mailto.getQrEmail().getBody());
        // The MATMSG form fills the same e-mail record, its TO: value landing in tos.
        QRCodeEntity matmsg = parse("MATMSG:TO:bob@example.org;SUB:Meet;BODY:Tomorrow;;");
        assertEquals("bob@example.org", matmsg.getQrEmail().getTos());
        assertEquals("Meet", matmsg.getQrEmail().getSubject());

        QRCodeEntity tel = parse("tel:+123456");
        assertEquals("QR_TELEPHONE", tel.getType());
        assertEquals("+123456", tel.getQrTelephone().getNumber());
        // The "Tel:" spellings are caught before the classifier; the number is saved too.
        QRCodeEntity telMixed = parse("Tel:0901234567");
        assertEquals("QR_TELEPHONE", telMixed.getType());
        // The title drops the mixed-case prefix while the URI is rebuilt with the lowercase
        // scheme: Tel:0901234567 gives title 0901234567 and tel:0901234567.
        assertEquals("0901234567", telMixed.getTitle());
        assertEquals("tel:0901234567", telMixed.getQrTelephone().getTelURI());
        assertNotNull(telMixed.getQrTelephoneId());

        // smsto carries number and body after colons; the sms form takes the body from its ?body=
        // parameter and uses the number as title.
        QRCodeEntity smsto = parse("smsto:5551234:Hello there");
        assertEquals("QR_MESSAGE", smsto.getType());
        assertEquals("5551234", smsto.getQrMessage().getNumbers());
        assertEquals("Hello there", smsto.getQrMessage().getBody());
        QRCodeEntity sms = parse("sms:5559876?body=Hi");
        assertEquals("5559876", sms.getTitle());
        assertEquals("Hi", sms.getQrMessage().getBody());
    }

    @Test
    public void contactForms() {
        // MECARD's N: lists last name then first name with a comma, and the title swaps them:
        // Doe,John gives John Doe.
        QRCodeEntity mecard = parse("MECARD:N:Doe,John;TEL:5551111;EMAIL:john@example.org;ADR:Main St;;");
        assertEquals("QR_CONTACT", mecard.getType());
        assertEquals("John Doe", mecard.getTitle());
        assertEquals("5551111", mecard.getQrContact().getPhone());
        assertEquals("john@example.org", mecard.getQrContact().getEmail());
        assertEquals("Main St", mecard.getQrContact().getAddress());

        // The vCard N: field is last;first as well, so Smith;Anna gives Anna Smith.
        QRCodeEntity vcard = parse("BEGIN:VCARD\nN:Smith;Anna\nTEL:5552222\nEMAIL:anna@example.org\nEND:VCARD");
        assertEquals("QR_CONTACT", vcard.getType());
        assertEquals("Anna Smith", vcard.getTitle());
        assertEquals("5552222", vcard.getQrContact().getPhone());

        // BIZCARD joins N: and X: into the title, and its C: value becomes the job.
        QRCodeEntity bizcard = parse("BIZCARD:N:Sean;X:Owen;C:Acme;B:5553333;E:sean@example.org;;");
        assertEquals("Sean Owen", bizcard.getTitle());
        assertEquals("Acme", bizcard.getQrContact().getJob());
        assertEquals("5553333", bizcard.getQrContact().getPhone());

        // This form uses numbered keys with CRLF line ends; NAME1 becomes the title and MAIL1 the
        // e-mail.
        QRCodeEntity memory = parse("MEMORY:note\r\nNAME1:Taro\r\nTEL1:5554444\r\nMAIL1:taro@example.org\r\n");
        assertEquals("QR_CONTACT", memory.getType());
        assertEquals("Taro", memory.getTitle());
        assertEquals("taro@example.org", memory.getQrContact().getEmail());
    }

    @Test
    public void eventLocationWifiAndProducts() {
        // Both times are 2030-12-24 UTC, 18:00 to 23:00. End minus start must therefore be 5 h,
        // 18,000,000 ms, whatever zone the fields are converted in.
        QRCodeEntity event = parse("BEGIN:VEVENT\r\nSUMMARY:Party\r\nDTSTART:20301224T180000Z\r\n"
                + "DTEND:20301224T230000Z\r\nLOCATION:Hall\r\nDESCRIPTION:Fun\r\nEND:VEVENT");
        assertEquals("QR_EVENT", event.getType());
        assertEquals("Party", event.getTitle());
        assertEquals("Hall", event.getQrEvent().getLocation());
        assertEquals(5 * 3600 * 1000L, event.getQrEvent().getEnd() - event.getQrEvent().getStart());

        // The title is the coordinate pair, and the query keeps its q= key.
        QRCodeEntity geo = parse("geo:48.85,2.35?q=Paris");
        assertEquals("QR_LOCATION", geo.getType());
        assertEquals("48.85,2.35", geo.getTitle());
        assertEquals("q=Paris", geo.getQrLocation().getQuery());

        // S: becomes title and SSID, T: the encryption and P: the password.
        QRCodeEntity wifi = parse("WIFI:S:Home;T:WPA;P:secret123;;");
        assertEquals("QR_WIFI", wifi.getType());
        assertEquals("Home", wifi.getTitle());
        assertEquals("secret123", wifi.getQrWifi().getPassword());
        assertEquals("WPA", wifi.getQrWifi().getNetworkEncryption());
        // The app writes the name between quotes; it is read back as typed.
        assertEquals("Home", parse("WIFI:S:\"Home\";T:WPA;P:pw;;").getQrWifi().getSsid());

        // An EAN-13 is a plain product. The RSS Expanded code uses GS1 application identifiers,
        // and it is marked expanded: its title is the (01) value and its best-before date the (15)
        // value.
        QRCodeEntity ean = parse("4006381333931", BarcodeFormat.EAN_13);
        assertEquals("QR_PRODUCT", ean.getType());
        assertEquals("4006381333931", ean.getTitle());
        assertFalse(ean.getQrProduct().isExpandedProduct());
        QRCodeEntity expanded = parse("(01)98898765432106(15)991231", BarcodeFormat.RSS_EXPANDED);
        assertEquals("QR_PRODUCT", expanded.getType());
        assertTrue(expanded.getQrProduct().isExpandedProduct());
        assertEquals("98898765432106", expanded.getTitle());
        assertEquals("991231", expanded.getQrProduct().getBestBeforeDate());
    }

    @Test
    public void textEmptyAndFailedSubRecord() {
        // Text matching no other form falls back to a text record holding it unchanged.
        QRCodeEntity text = parse("Just some words");
        assertEquals("QR_TEXT", text.getType());
        assertEquals("Just some words", text.getQrText().getText());
        // An empty code is plain text too, with no detail rows.
        QRCodeEntity empty = parse("");
        assertEquals("QR_TEXT", empty.getType());
        assertTrue(QrResultParser.getInstance().buildDetails(context, empty).isEmpty());
        // Classified as e-mail (SMTP), but the e-mail parser takes it not: no entity.
        assertNull(parse("SMTP:ann@example.org:Hi:Body"));
    }

    @Test
    public void decodeFileReadsGeneratedImage() throws Exception {
        // Renders a WEP network code and saves it as PNG. The quality of 100 has no effect for
        // this lossless format.
        Bitmap bitmap = QrCodeGenerator.getInstance().setContent("WIFI:S:Cafe;T:WEP;P:abcdef1;;").render();
        File file = new File(context.getCacheDir(), "code.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QRCodeEntity entity = QrResultParser.getInstance().decodeFile(file.getPath());
        assertEquals("QR_WIFI", entity.getType());
        assertEquals("Cafe", entity.getTitle());
        // A file that is not an image gives nothing.
        assertNull(QrResultParser.getInstance().decodeFile(new File(context.getCacheDir(), "none.png").getPath()));
    }
}
