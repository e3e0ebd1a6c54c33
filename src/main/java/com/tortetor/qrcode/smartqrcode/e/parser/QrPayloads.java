/*
 * Builds the text payloads that get encoded into QR codes, one static method per content type:
 * MATMSG email, URL, WIFI network, tel: phone, MECARD contact, smsto: message, geo: location,
 * plain text and a VEVENT calendar entry. Each method joins fixed field prefixes with the given
 * values as they are and trims the result. String arguments that are tested with isEmpty must be
 * non-null, or the call throws.
 */
package com.tortetor.qrcode.smartqrcode.e.parser;

import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.List;
import java.util.TimeZone;

public class QrPayloads {
    /*
        MATMSG:TO:<address>;TO:<address>;SUB:<subject>;BODY:<message>;
    */
    public static String buildEmail(List<String> emailAddresses, String emailSubject, String emailMessage) {
        StringBuilder emailPayload = new StringBuilder("");
        emailPayload.append("MATMSG:");

        StringBuilder emailAddressesSb = new StringBuilder("");
        // Each further address gets its own TO field, as ';' ends a field. The separator is added
        // only once non-blank text exists, so ["a@x","b@x"] gives "a@x;TO:b@x".
        for (int i = 0; i < emailAddresses.size(); i++) {
            if (!emailAddressesSb.toString().trim().isEmpty()) {
                emailAddressesSb.append(";TO:");
            }
            emailAddressesSb.append(emailAddresses.get(i));
        }

        emailPayload.append("TO:").append(emailAddressesSb.toString().trim()).append(";");
        emailPayload.append("SUB:").append(emailSubject).append(";");
        // The BODY field is left out when the message is empty, while the SUB field above is
        // always written, even when the subject is empty.
        if (!emailMessage.isEmpty()) {
            emailPayload.append("BODY:").append(emailMessage).append(";");
        }
        return emailPayload.toString().trim();
    }

    public static String buildUrl(String url, String urlTitle) {
        StringBuilder urlPayload = new StringBuilder("");
        if (!url.trim().startsWith("http")) {
            urlPayload.append("http://");
        }
        urlPayload.append(url);
        return urlPayload.toString().trim();
    }

    /*
        WIFI:S:<SSID>;T:<WEP|WPA|nopass>;P:<PASSWORD>;;
    */
    public static String buildWifi(String networkEncryption, String ssid, String networkPass) {
        StringBuilder wifiPayload = new StringBuilder("");
        wifiPayload.append("WIFI:");
        // The SSID is wrapped in double quotes, and the password field ends with the double ';'
        // that closes the WIFI record.
        wifiPayload.append("S:\"").append(ssid).append("\";");
        wifiPayload.append("T:").append(networkEncryption).append(";");
        wifiPayload.append("P:").append(networkPass).append(";;");
        return wifiPayload.toString().trim();
    }

    public static String buildPhone(String contactNumber, String contactName) {
        // The result is a tel: URI holding only the number, e.g. "tel:5551234".
        return ("tel:" + contactNumber).trim();
    }

    public static String buildContact(String name, String phone, String email, String address) {
        StringBuilder contactPayload = new StringBuilder("");
        contactPayload.append("MECARD:");
        contactPayload.append("N:").append(name).append(";");
        contactPayload.append("TEL:").append(phone).append(";");
        // EMAIL and ADR fields appear only when non-empty; name and phone are always written.
        if (!email.isEmpty())
            contactPayload.append("EMAIL:").append(email).append(";");

        if (!address.isEmpty())
            contactPayload.append("ADR:").append(address).append(";");

        return contactPayload.toString().trim();
    }

    public static String buildSms(String smsNumber, String smsSubject, String smsMessage) {
        // Gives smsto:<number>:<message>, e.g. "smsto:555:Hi".
        return ("smsto:" + smsNumber + ":" + smsMessage).trim();
    }

    /*
        geo:0,0?q=41,-71
        geo:<latitude>,<longitude>[,<altitude>][?q=<query string>]
    */
    public static String buildGeo(double gpsLatitude, double gpsLongitude, double gpsAltitude, String locationAddress) {
        StringBuilder locationPayload = new StringBuilder("");
        // Doubles are printed by Java's default conversion, so 41 and -71 give "geo:41.0,-71.0";
        // only latitude and longitude are written.
        locationPayload.append("geo:").append(gpsLatitude).append(",").append(gpsLongitude);

        // A non-empty address becomes the ?q= query, appended as given.
        if (!locationAddress.isEmpty()) {
            locationPayload.append("?q=").append(locationAddress);
        }
        return locationPayload.toString().trim();
    }

    public static String buildText(String message) {
        return message.trim();
    }

    // Builds a VEVENT entry; start and end times use the device's default time zone.
    public static String buildEvent(String eventTitle, String eventLocation, long startDate, long endDate, String eventExtra, String eventNotification) {
        // The pattern has no zone designator, so the text carries only the local wall-clock time.
        String startDateStr = AppHelper.formatTimestamp(startDate, TimeZone.getDefault().getID(), "yyyyMMdd'T'HHmmss");
        String endDateStr = AppHelper.formatTimestamp(endDate, TimeZone.getDefault().getID(), "yyyyMMdd'T'HHmmss");

        // The description is the notification text, with " - " and the extra text appended when
        // the extra is non-empty. The extra may be null, but the notification may not.
        String descriptionString = eventNotification;
        if (eventExtra != null && !eventExtra.isEmpty()) {
            descriptionString += " - " + eventExtra;
        }

        StringBuilder eventPayload = new StringBuilder("");
        eventPayload.append("BEGIN:VEVENT").append("\n");
        eventPayload.append("SUMMARY:").append(eventTitle).append("\n");
        eventPayload.append("DTSTART:").append(startDateStr).append("\n");
        // Each later line is preceded by its own newline, so leaving out the LOCATION or
        // DESCRIPTION line leaves no blank line.
        eventPayload.append("DTEND:").append(endDateStr);

        if (!eventLocation.isEmpty()) {
            eventPayload.append("\n");
            eventPayload.append("LOCATION:").append(eventLocation);
        }

        if (!descriptionString.isEmpty()) {
            eventPayload.append("\n");
            eventPayload.append("DESCRIPTION:").append(descriptionString);
        }
        eventPayload.append("\n");
        eventPayload.append("END:VEVENT");
        return eventPayload.toString().trim();
    }
}
