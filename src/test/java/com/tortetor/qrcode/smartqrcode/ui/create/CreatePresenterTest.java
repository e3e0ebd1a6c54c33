/*
 * Checks CreatePresenter's validation and encoding rules without any UI; the test class is the
 * CreateView, recording error keys and the last QREncode shown. Each create call must either
 * report exactly one error key and build nothing, or build a code with no error. rejected and
 * built assert this and then reset the state. The order of checks within a form is pinned by
 * feeding inputs that fix one field at a time.
 */
package com.tortetor.qrcode.smartqrcode.ui.create;

import static org.junit.Assert.*;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreatePresenterTest implements CreateView {
    private final List<String> errors = new ArrayList<>();
    private QREncode encode;
    private CreatePresenter presenter;

    @Override public void showError(String error) { errors.add(error); }
    @Override public void showQrCode(QREncode qrEncode) { encode = qrEncode; }

    @Before
    public void attach() {
        // The constructor gets null, and attachView wires this test in as the view before every
        // test.
        presenter = new CreatePresenter(null);
        presenter.attachView(this);
    }

    /** Asserts that the last call built nothing and reported exactly this key, then clears. */
    private void rejected(String key) {
        assertNull(encode);
        assertEquals(1, errors.size());
        assertEquals(key, errors.get(0));
        errors.clear();
    }

    /**
     * Asserts that no error came, then returns the code and clears it, so the next rejection can
     * assert null.
     */
    private QREncode built() {
        assertTrue(errors.isEmpty());
        QREncode result = encode;
        encode = null;
        return result;
    }

    @Test
    public void textAndUrl() {
        // Blank input counts as empty, and accepted text is trimmed: " hi " becomes hi.
        presenter.createText("   ");
        rejected("TEXT");
        presenter.createText(" hi ");
        assertEquals("hi", built().content);
        presenter.createUrl("not a url");
        rejected("URL");
        presenter.createUrl("example.org/x");
        QREncode url = built();
        assertEquals("http://example.org/x", url.content);
        assertEquals("QR_URL", url.type);
    }

    @Test
    public void telephoneAndMessageNeedANumberThatIsNotLettersOnly() {
        presenter.createPhone("abcdefg");
        rejected("PHONE");
        // Five digits are refused too, so digits alone do not make a valid number.
        presenter.createPhone("12345");
        rejected("PHONE");
        presenter.createPhone("5551234");
        assertEquals("tel:5551234", built().content);
        presenter.createMessage("5551234", " ");
        rejected("INPUT_MASSAGE");
        presenter.createMessage("5551234", "Hi");
        assertEquals("smsto:5551234:Hi", built().content);
    }

    @Test
    public void emailChecksInOrder() {
        // Address, subject and body are checked in that order; the empty body is reported only
        // once the first two pass.
        presenter.createEmail("bad", "", "");
        rejected("EMAIL");
        presenter.createEmail("a@b.org", " ", "");
        rejected("SUBJECT");
        presenter.createEmail("a@b.org", "S", "");
        rejected("INPUT_MASSAGE");
        presenter.createEmail("a@b.org", "S", "B");
        assertEquals("MATMSG:TO:a@b.org;SUB:S;BODY:B;", built().content);
    }

    @Test
    public void contactChecksInOrder() {
        // The arguments are first name, last name, address, phone and e-mail. The last name is
        // optional; the other four are checked in that order, and the built code's title is the
        // phone.
        presenter.createContact("", "", "", "", "");
        rejected("FIRST_NAME");
        presenter.createContact("Ann", "", "", "", "");
        rejected("ADDRESS");
        presenter.createContact("Ann", "", "Main St", "abcdef", "");
        rejected("PHONE");
        presenter.createContact("Ann", "", "Main St", "5551234", "nope");
        rejected("EMAIL");
        presenter.createContact("Ann", "Lee", "Main St", "5551234", "ann@b.org");
        QREncode contact = built();
        assertEquals("MECARD:N:Ann,Lee;TEL:5551234;EMAIL:ann@b.org;ADR:Main St;", contact.content);
        assertEquals("5551234", contact.title);
    }

    @Test
    public void locationWifiAndEvent() {
        presenter.createLocation(" ", "2", "q");
        rejected("LATITUDE_LOCATON");
        // A lone minus sign is not a number. Coordinates are written as doubles, so -2 becomes
        // -2.0.
        presenter.createLocation("-", "2", "q");
        rejected("LATITUDE_LOCATON");
        presenter.createLocation("1", "", "q");
        rejected("LONGITUDE_LOCATON");
        presenter.createLocation("1", "abc", "q");
        rejected("LONGITUDE_LOCATON");
        presenter.createLocation("1", "2", "");
        rejected("QUERY_LOCATON");
        presenter.createLocation("1.5", "-2", "Cafe");
        assertEquals("geo:1.5,-2.0?q=Cafe", built().content);

        presenter.createWifi(" ", "pw", "WPA");
        rejected("ID_WIFI");
        presenter.createWifi("Home", "", "WPA");
        rejected("PASSWORD_WIFI");
        // The encryption is passed through as given, here WEP.
        presenter.createWifi("Home", "pw", "WEP");
        assertEquals("WIFI:S:\"Home\";T:WEP;P:pw;;", built().content);

        // The two numbers are start and end times in ms, one hour apart in the accepted case. The
        // strings after them must be non-blank, while the time lines of the built text are left
        // unchecked.
        presenter.createEvent("", "L", "D", 0, 0, "b", "e");
        rejected("TITLE_EVENT");
        presenter.createEvent("T", " ", "D", 0, 0, "b", "e");
        rejected("LOCATION_EVENT");
        presenter.createEvent("T", "L", "", 0, 0, "b", "e");
        rejected("DESCRIPTION_EVENT");
        presenter.createEvent("T", "L", "D", 0, 0, "", "e");
        rejected("BEGIN_EVENT");
        presenter.createEvent("T", "L", "D", 0, 0, "b", " ");
        rejected("END_EVENT");
        presenter.createEvent("T", "L", "D", 0, 3600000, "b", "e");
        String event = built().content;
        assertTrue(event.startsWith("BEGIN:VEVENT\nSUMMARY:T\nDTSTART:"));
        assertTrue(event.endsWith("\nLOCATION:L\nDESCRIPTION:D\nEND:VEVENT"));
    }
}
