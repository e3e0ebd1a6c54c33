/*
 * Every case compares the whole string, so field order and separators are fixed as well. An empty
 * email subject still leaves "SUB:" in the text, while the contact and geo builders drop their
 * empty arguments entirely.
 */
package com.tortetor.qrcode.smartqrcode.e.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** The optional parts of the payloads, which the create forms never leave out, a second recipient and a URL that already has its scheme. */
public class QrPayloadsTest {
    @Test
    public void optionalPartsAreLeftOut() {
        assertEquals("MATMSG:TO:a@b.org;TO:c@d.org;SUB:;", QrPayloads.buildEmail(Arrays.asList("a@b.org", "c@d.org"), "", ""));
        assertEquals("MECARD:N:Ann;TEL:555;", QrPayloads.buildContact("Ann", "555", "", ""));
        assertEquals("geo:41.0,-71.0", QrPayloads.buildGeo(41, -71, 0, ""));
        assertEquals("https://x.org", QrPayloads.buildUrl("https://x.org", null));
    }
}
