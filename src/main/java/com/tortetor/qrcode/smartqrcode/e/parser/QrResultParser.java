/*
 * Turns decoded QR content into stored, typed records and supplies the display data for them.
 * Images come in through decodeFile, which reads a file into pixels and decodes it with the ZXing
 * QR reader, and scanner results come in through parseBarcodeResult. Both paths go to parseEntity,
 * which picks one content type and runs the matching parse method to copy ZXing fields into an app
 * model. It then saves that model through the DatabaseManager repository and attaches it to a new
 * QRCodeEntity. The entity's type string ("QR_URL", "QR_TEXT" and so on) is the key that the icon,
 * label, colour, summary and detail methods later switch on. One instance is held in a static
 * field and handed out by getInstance, and the class keeps no other state.
 */
package com.tortetor.qrcode.smartqrcode.e.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookAUResultParser;
import com.google.zxing.client.result.AddressBookDoCoMoResultParser;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.BizcardResultParser;
import com.google.zxing.client.result.BookmarkDoCoMoResultParser;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.EmailAddressResultParser;
import com.google.zxing.client.result.EmailDoCoMoResultParser;
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ExpandedProductResultParser;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.GeoResultParser;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ProductResultParser;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSMMSResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.SMSTOMMSTOResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TelResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.URIResultParser;
import com.google.zxing.client.result.URLTOResultParser;
import com.google.zxing.client.result.VCardResultParser;
import com.google.zxing.client.result.VEventResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.client.result.WifiResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.SearchProduct;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRContact;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREmail;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREvent;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRLocation;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRMessage;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRProduct;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRTelephone;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRText;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRUrl;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRWifi;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.ui.details.model.DetailPair;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.util.Logger;

import java.util.ArrayList;

/**
 * Each lookup method that compares a type string calls equals on it or switches on it, so a null
 * type throws NullPointerException instead of falling to the default.
 */
public class QrResultParser {

    /**
     * Holds the single instance, set on the first getInstance call and reused afterwards.
     */
    private static QrResultParser sInstance;

    /**
     * Creates the instance lazily on first use. Every later call returns that same object.
     */
    public static QrResultParser getInstance() {
        if (sInstance == null) {
            sInstance = new QrResultParser();
        }
        return sInstance;
    }


    /**
     * Join String array to single text with space.
     */
    private String joinWithSpaces(String[] textArray) {
        // A null or empty array gives "". Otherwise each element is followed by a space, and trim
        // drops the last one, so {"John", "Smith"} becomes "John Smith".
        if (textArray != null && textArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String text : textArray) {
                sb.append(text).append(" ");
            }
            return sb.toString().trim();
        }
        return "";
    }

    /**
     * Returns null only when the chosen address-book parser returns null. Each field is set only
     * when its source array is non-empty, and only the first address, phone and email are kept, so
     * phones {"111", "222"} store "111". A null first element is stored as "".
     */
    private QRContact parseContact(Result result) {
        QRContact qrContact = new QRContact();
        qrContact.setRawData(result.getText());

        AddressBookParsedResult addressBookResult;
        // Order matters. MECARD is matched case-insensitively. BIZCARD is matched
        // case-sensitively. The MEMORY test needs both the word and a CRLF line break anywhere in
        // the text. Everything else goes to the VCardResultParser.
        if (result.getText().toUpperCase().startsWith("MECARD:")) {
            addressBookResult = (new AddressBookDoCoMoResultParser()).parse(result);
        } else if (result.getText().contains("MEMORY") && result.getText().contains("\r\n")) {
            addressBookResult = (new AddressBookAUResultParser()).parse(result);
        } else if (result.getText().startsWith("BIZCARD:")) {
            addressBookResult = (new BizcardResultParser()).parse(result);
        } else {
            addressBookResult = new VCardResultParser().parse(result);
        }

        if (addressBookResult != null) {
            // Names are preferred. The nicknames array, read into lastName, is used only as a
            // fallback for the first name when there are no names.
            String[] firstName = addressBookResult.getNames();
            String[] lastName = addressBookResult.getNicknames();
            String[] addresses = addressBookResult.getAddresses();
            String[] phones = addressBookResult.getPhoneNumbers();
            String[] emails = addressBookResult.getEmails();

            if (firstName != null && firstName.length > 0) {
                qrContact.setFirstName(joinWithSpaces(firstName));
            } else if (lastName != null && lastName.length > 0) {
                qrContact.setFirstName(joinWithSpaces(lastName));
            }

            if (addresses != null && addresses.length > 0) {
                String address = addresses[0] == null ? "" : addresses[0];
                qrContact.setAddress(address);
            }
            if (phones != null && phones.length > 0) {
                String phone = phones[0] == null ? "" : phones[0];
                qrContact.setPhone(phone);
            }
            if (emails != null && emails.length > 0) {
                String email = emails[0] == null ? "" : emails[0];
                qrContact.setEmail(email);
            }

            // The organisation text is stored as the job, and the birthday string is copied as the
            // parser returns it.
            if (addressBookResult.getOrg() != null) {
                qrContact.setJob(addressBookResult.getOrg());
            }
            if (addressBookResult.getBirthday() != null) {
                qrContact.setBirthday(addressBookResult.getBirthday());
            }

            return qrContact;
        }

        return null;
    }

    /**
     * Returns null when the sub-parser chosen for the content's type returns null, and in that
     * case nothing is saved. The creation time is taken here, at parse time, for both the file and
     * the scanner paths.
     */
    private QRCodeEntity parseEntity(Result parsingResult) {

        QRCodeEntity result = new QRCodeEntity();
        result.setCreated(System.currentTimeMillis());
        boolean error = false;

        // Runs first, so a matching prefix wins over any type the classifier would give. It saves
        // its own sub-record, as every branch below does.
        if (tryParseTelephone(parsingResult, result)) {
            return result;
        }

        // Each branch asks ResultParser.parseResult for the type again. Only the sub-record is inserted into the
        // repository, and only after its parser succeeds. The QRCodeEntity itself is returned
        // without being inserted here.
        if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.URI) {
            // These type strings must match the keys used by buildDetails and the lookup methods.
            // A different spelling would fall to their defaults (notes icon, empty label, empty
            // detail list).
            result.setType("QR_URL");
            QRUrl url = parseUrl(parsingResult);
            if (url != null) {
                DatabaseManager.getInstance().getRepository().saveUrl(url);
                result.setQrUrl(url);
                result.setTitle(result.getQrUrl().getUri());
            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.EMAIL_ADDRESS) {
            result.setType("QR_EMAIL");
            QREmail email = parseEmail(parsingResult);
            if (email != null) {
                DatabaseManager.getInstance().getRepository().saveEmail(email);
                result.setQrEmail(email);
                result.setTitle(result.getQrEmail().getTos());

            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.TEL) {
            result.setType("QR_TELEPHONE");
            QRTelephone telephone = parseTelephone(parsingResult);
            if (telephone != null) {
                DatabaseManager.getInstance().getRepository().saveTelephone(telephone);
                result.setQrTelephone(telephone);
                result.setTitle(result.getQrTelephone().getNumber());

            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.ADDRESSBOOK) {
            result.setType("QR_CONTACT");
            QRContact contact = parseContact(parsingResult);
            if (contact != null) {
                DatabaseManager.getInstance().getRepository().saveContact(contact);
                result.setQrContact(contact);
                // The last name is appended after a space and then trimmed, so "Anna" with an
                // empty last name gives the title "Anna".
                String title = result.getQrContact().getFirstName() + " " + result.getQrContact().getLastName();
                result.setTitle(title.trim());
            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.SMS) {
            result.setType("QR_MESSAGE");
            QRMessage message = parseMessage(parsingResult);
            if (message != null) {
                DatabaseManager.getInstance().getRepository().saveMessage(message);
                result.setQrMessage(message);
                result.setTitle(result.getQrMessage().getNumbers());
            } else {
                error = true;

            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.GEO) {
            result.setType("QR_LOCATION");
            QRLocation location = parseLocation(parsingResult);
            if (location != null) {
                DatabaseManager.getInstance().getRepository().saveLocation(location);
                result.setQrLocation(location);
                // The two doubles are joined with a bare comma, so 10.5 and 106.7 give
                // "10.5,106.7". getSummary uses ", " instead.
                result.setTitle(result.getQrLocation().getLatitude() + "," + result.getQrLocation().getLongitude());
            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.WIFI) {
            result.setType("QR_WIFI");
            QRWifi wifi = parseWifi(parsingResult);
            if (wifi != null) {
                DatabaseManager.getInstance().getRepository().saveWifi(wifi);
                result.setQrWifi(wifi);
                result.setTitle(result.getQrWifi().getSsid());
            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.PRODUCT) {
            result.setType("QR_PRODUCT");
            QRProduct product = parseProduct(parsingResult);
            if (product != null) {
                DatabaseManager.getInstance().getRepository().saveProduct(product);
                result.setQrProduct(product);
                result.setTitle(result.getQrProduct().getProduct_id());
            } else {
                error = true;
            }
        } else if (ResultParser.parseResult(parsingResult).getType() == ParsedResultType.CALENDAR) {
            result.setType("QR_EVENT");
            QREvent event = parseEvent(parsingResult);
            if (event != null) {
                DatabaseManager.getInstance().getRepository().saveEvent(event);
                result.setQrEvent(event);
                result.setTitle(result.getQrEvent().getTitle());
            } else {
                error = true;
            }
        } else {
            // Default is text
            result.setType("QR_TEXT");
            // Any classifier type not listed above, such as TEXT, ISBN or VIN, ends up here. Since
            // parseText never returns null, this branch never sets error.
            QRText text = parseText(parsingResult);
            if (text != null) {
                DatabaseManager.getInstance().getRepository().saveText(text);
                result.setQrText(text);
                result.setTitle(result.getQrText().getText());
            } else {
                error = true;
            }
        }


        // error is set only by a branch whose sub-parser returned null. No sub-record was saved on
        // that path, so the half-filled entity is dropped.
        if (error) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * Returns null when GeoResultParser gives no result. Latitude, longitude and altitude are
     * copied as given, and a missing query is stored as "".
     */
    private QRLocation parseLocation(Result parsingResult) {
        QRLocation qrLocation = new QRLocation();
        qrLocation.setRaw_data(parsingResult.getText());

        GeoResultParser geoResultParser = new GeoResultParser();
        GeoParsedResult geoResult = geoResultParser.parse(parsingResult);

        if (geoResult != null) {

            qrLocation.setLatitude(geoResult.getLatitude());
            qrLocation.setLongitude(geoResult.getLongitude());
            qrLocation.setAltitude(geoResult.getAltitude());
            qrLocation.setQuery(geoResult.getQuery() == null ? "" : geoResult.getQuery());
        } else {
            return null;
        }
        return qrLocation;
    }

    /**
     * Both parsers run on every call. When both succeed, the expanded result wins. From the plain
     * product result only the id and the normalised id are kept. The isExpandedProduct flag later
     * decides whether addProductDetails shows dates, weight and price.
     */
    private QRProduct parseProduct(Result parsingResult) {
        QRProduct qrProduct = new QRProduct();
        qrProduct.setRaw_data(parsingResult.getText());

        ExpandedProductResultParser expandedProductResultParser = new ExpandedProductResultParser();
        ExpandedProductParsedResult expandedProductResult = expandedProductResultParser.parse(parsingResult);

        ProductResultParser productResultParser = new ProductResultParser();
        ProductParsedResult productResult = productResultParser.parse(parsingResult);

        if (expandedProductResult != null) {
            // Every expanded field that the parser leaves null is stored as "", so the isEmpty
            // checks in addProductDetails can run on them without a null test.
            qrProduct.setProduct_id(expandedProductResult.getProductID() == null ? "" : expandedProductResult.getProductID());
            qrProduct.setIsExpandedProduct(true);
            qrProduct.setSscc(expandedProductResult.getSscc() == null ? "" : expandedProductResult.getSscc());
            qrProduct.setLotNumber(expandedProductResult.getLotNumber() == null ? "" : expandedProductResult.getLotNumber());
            qrProduct.setProductionDate(expandedProductResult.getProductionDate() == null ? "" : expandedProductResult.getProductionDate());
            qrProduct.setPackagingDate(expandedProductResult.getPackagingDate() == null ? "" : expandedProductResult.getPackagingDate());
            qrProduct.setBestBeforeDate(expandedProductResult.getBestBeforeDate() == null ? "" : expandedProductResult.getBestBeforeDate());
            qrProduct.setExpirationDate(expandedProductResult.getExpirationDate() == null ? "" : expandedProductResult.getExpirationDate());
            qrProduct.setWeight(expandedProductResult.getWeight() == null ? "" : expandedProductResult.getWeight());
            qrProduct.setWeightType(expandedProductResult.getWeightType() == null ? "" : expandedProductResult.getWeightType());
            qrProduct.setWeightIncrement(expandedProductResult.getWeightIncrement() == null ? "" : expandedProductResult.getWeightIncrement());
            qrProduct.setPrice(expandedProductResult.getPrice() == null ? "" : expandedProductResult.getPrice());
            qrProduct.setPriceIncrement(expandedProductResult.getPriceIncrement() == null ? "" : expandedProductResult.getPriceIncrement());
            qrProduct.setPriceCurrency(expandedProductResult.getPriceCurrency() == null ? "" : expandedProductResult.getPriceCurrency());

        } else if (productResult != null) {
            qrProduct.setProduct_id(productResult.getProductID() == null ? "" : productResult.getProductID());
            qrProduct.setIsExpandedProduct(false);
            qrProduct.setNormalized_product_id(productResult.getNormalizedProductID() == null ? "" : productResult.getNormalizedProductID());

        } else {
            return null;
        }
        return qrProduct;
    }

    /**
     * Used for the classifier's TEL branch. Texts with the mixed-case prefixes have already been
     * taken by tryParseTelephone before this runs. Returns null when TelResultParser gives no
     * result, and missing number, URI or title become "".
     */
    private QRTelephone parseTelephone(Result parsingResult) {
        QRTelephone qrTelephone = new QRTelephone();
        qrTelephone.setRaw_data(parsingResult.getText());

        TelResultParser parser = new TelResultParser();
        TelParsedResult telephoneResult = parser.parse(parsingResult);

        if (telephoneResult != null) {
            qrTelephone.setNumber(telephoneResult.getNumber() == null ? "" : telephoneResult.getNumber());
            qrTelephone.setTelURI(telephoneResult.getTelURI() == null ? "" : telephoneResult.getTelURI());
            qrTelephone.setTitle(telephoneResult.getTitle() == null ? "" : telephoneResult.getTitle());
        } else {
            return null;
        }
        return qrTelephone;
    }

    /**
     * Always returns an object. Null text or language from TextParsedResult is stored as "".
     */
    private QRText parseText(Result parsingResult) {
        QRText qrText = new QRText();
        qrText.setRaw_data(parsingResult.getText());

        // The TextParsedResult is built directly rather than through a parser, so no format check
        // runs. The whole getText value, including any leading U+FEFF, becomes the stored text.
        TextParsedResult  textResult = new TextParsedResult(parsingResult.getText(), null);

        qrText.setText(textResult.getText() == null ? "" : textResult.getText());
        qrText.setLanguage(textResult.getLanguage() == null ? "" : textResult.getLanguage());

        return qrText;
    }

    /**
     * Returns null when the parser gives no result. The string fields default to "". A name
     * written between quotes (as buildWifi writes it) is stored without them.
     */
    private QRWifi parseWifi(Result parsingResult) {
        QRWifi qrWifi = new QRWifi();
        qrWifi.setRaw_data(parsingResult.getText());

        WifiResultParser parser = new WifiResultParser();
        WifiParsedResult wifiResult = parser.parse(parsingResult);

        if (wifiResult != null) {
            // The regex strips one pair of surrounding quotes only when the first and last
            // characters are both double quotes, so "\"Home\"" gives Home while "\"Home" stays as
            // it is.
            qrWifi.setSsid(wifiResult.getSsid() == null ? "" : wifiResult.getSsid().replaceAll("^\"(.*)\"$", "$1"));
            qrWifi.setPassword(wifiResult.getPassword() == null ? "" : wifiResult.getPassword());
            qrWifi.setNetworkEncryption(wifiResult.getNetworkEncryption() == null ? "" : wifiResult.getNetworkEncryption());
            qrWifi.setIsHidden(wifiResult.isHidden());
        } else {
            return null;
        }

        return qrWifi;
    }

    /**
     * Returns null when the chosen SMS parser gives no result. Subject and body default to "", and
     * the recipient numbers are flattened with joinWithSemicolons.
     */
    private QRMessage parseMessage(Result parsingResult) {
        QRMessage qrMessage = new QRMessage();
        qrMessage.setRaw_data(parsingResult.getText());

        SMSParsedResult smsResult;

        // Only all-lowercase or all-uppercase smsto:/mmsto: prefixes pick the SMSTOMMSTOResultParser. Mixed case
        // such as "SmsTo:" falls to the SMSMMSResultParser.
        if (parsingResult.getText().startsWith("smsto:") || parsingResult.getText().startsWith("SMSTO:") || parsingResult.getText().startsWith("mmsto:") || parsingResult.getText().startsWith(
                "MMSTO:")) {
            SMSTOMMSTOResultParser smsParser = new SMSTOMMSTOResultParser();
            smsResult = smsParser.parse(parsingResult);
        } else {
            SMSMMSResultParser smsParser = new SMSMMSResultParser();
            smsResult = smsParser.parse(parsingResult);
        }


        if (smsResult != null) {
            // For example, numbers {"123", "456"} are stored as "123;456", and a null array as "".
            qrMessage.setNumbers(joinWithSemicolons(smsResult.getNumbers()));
            qrMessage.setSubject(smsResult.getSubject() == null ? "" : smsResult.getSubject());
            qrMessage.setBody(smsResult.getBody() == null ? "" : smsResult.getBody());
        } else {
            return null;
        }
        return qrMessage;
    }

    /**
     * Returns null when the chosen parser gives no result. The MEBKM prefix is matched
     * case-sensitively, and the URLTO prefix only in all-lowercase or all-uppercase. Any other
     * text goes to URIResultParser, and a missing URI or title is stored as "".
     */
    private QRUrl parseUrl(Result parsingResult) {
        QRUrl qrUrl = new QRUrl();
        qrUrl.setRaw_data(parsingResult.getText());

        URIParsedResult urlResponse;

        // Parse MEBKM, URLTO, URLTO: formats
        if (parsingResult.getText().startsWith("MEBKM:")) {
            BookmarkDoCoMoResultParser urlParser = new BookmarkDoCoMoResultParser();
            urlResponse = urlParser.parse(parsingResult);
        } else if (parsingResult.getText().startsWith("urlto:") || parsingResult.getText().startsWith("URLTO:")) {
            URLTOResultParser urlParser = new URLTOResultParser();
            urlResponse = urlParser.parse(parsingResult);
        } else {
            URIResultParser urlParser = new URIResultParser();
            urlResponse = urlParser.parse(parsingResult);
        }

        if (urlResponse != null) {
            qrUrl.setUri(urlResponse.getURI() == null ? "" : urlResponse.getURI());
            qrUrl.setTitle(urlResponse.getTitle() == null ? "" : urlResponse.getTitle());
        } else {
            return null;
        }
        return qrUrl;
    }

    /**
     * Returns null when the file cannot be decoded into a bitmap, when no readable QR symbol is
     * found or it fails its checksum or format checks, when parseEntity returns null, or when
     * memory runs out. A successful call also writes to the database through parseEntity, on the
     * calling thread.
     */
    public QRCodeEntity decodeFile(String imagePath) {
        try {
            Logger.log("Start decodeFile");
            // Default options decode the image at full size with no sampling, so memory grows with
            // the pixel count.
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) {
                return null;
            }
            // One int per pixel: a 4000 by 3000 image needs 12,000,000 ints, about 48 MB. Running
            // out of memory here is caught by the outer OutOfMemoryError handler.
            int[] intArray = new int[bitmap.getWidth()*bitmap.getHeight()];
            //copy pixel data from the Bitmap into the 'intArray' array
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            // RGBLuminanceSource turns the packed ARGB pixels into the greyscale values that the
            // binarizer thresholds.
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);

            // Create a binary bitmap.
            BinaryBitmap binaryBitmap = new BinaryBitmap(
                    new HybridBinarizer(source));

            // A QRCodeReader looks for QR symbols only, not other barcode formats.
            Reader reader = new QRCodeReader();
            try {

                // No decode hints are passed, so the reader uses its default settings.
                Result rawResult = reader.decode(binaryBitmap);
                QRCodeEntity qrCodeEntity = parseEntity(rawResult);
                Logger.log("End decodeFile");
                return qrCodeEntity;
            } catch (NotFoundException e) {
                // Each decode failure is printed and falls through to the null return below.
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            } finally {
                // Runs after parseEntity returns or a catch block ends, so the bitmap is recycled
                // on every path once decoding has been attempted. The returned entity holds no
                // reference to it.
                bitmap.recycle();
            }
        } catch (OutOfMemoryError error) {
            // The error is logged rather than rethrown, so the caller only sees null.
            Logger.log(error);
        }
        return null;
    }

    /**
     * Skips all image handling and feeds the scanner's ZXing Result straight into parseEntity. It
     * can return null just as decodeFile can.
     */
    public QRCodeEntity parseBarcodeResult(BarcodeResult barcodeResult) {
        return parseEntity(barcodeResult.getResult());
    }

    /**
     * Returns true only after the telephone record is saved and the entity filled in. Any
     * exception is logged and gives false, so parseEntity goes on to the classifier. After
     * trimming, only the prefixes "Tel:", "TEl:", "teL:", "tEL:" and "tEl:" match. Text such as
     * "tel:" or "TEL:" is left to the classifier's TEL branch.
     */
    private boolean tryParseTelephone(Result parsingResult, QRCodeEntity result) {
        try {
            // Goes through getRawText, so a leading U+FEFF does not stop the prefix from matching.
            String rawData = getRawText(parsingResult);

            if (!rawData.trim().startsWith("Tel:") && !rawData.trim().startsWith("TEl:") && !rawData.trim().startsWith("teL:") && !rawData.trim().startsWith("tEL:")
                    && !rawData.trim().startsWith("tEl:")) {
                return false;
            }

            // Cuts the four-character prefix from the trimmed text, as checked above. For example,
            // "Tel:0901234567" gives "0901234567" and a telURI of "tel:0901234567". A bare "Tel:"
            // leaves an empty number, and the method returns false.
            String telephoneNumber = rawData.trim().substring(4);
            if (!telephoneNumber.isEmpty()) {
                QRTelephone qrTelephone = new QRTelephone();
                // Raw data and telURI keep the untrimmed text. "  Tel:123" gives the number "123"
                // but the telURI "  tel:123".
                qrTelephone.setRaw_data(rawData);
                qrTelephone.setNumber(telephoneNumber);
                qrTelephone.setTelURI(rawData.toLowerCase());
                DatabaseManager.getInstance().getRepository().saveTelephone(qrTelephone);

                result.setType("QR_TELEPHONE");
                result.setQrTelephone(qrTelephone);
                result.setTitle(qrTelephone.getNumber());
                return true;
            }
        }catch (Exception ex) {
            Logger.log(ex);
        }
        return false;
    }

    /**
     * Returns null when VEventResultParser gives no result. The organizer is stored in the url
     * field, and the start and end Dates become epoch milliseconds.
     */
    private QREvent parseEvent(Result parsingResult) {
        QREvent qrEvent = new QREvent();
        qrEvent.setRaw_data(parsingResult.getText());

        VEventResultParser eventResultParser = new VEventResultParser();
        CalendarParsedResult eventResult = eventResultParser.parse(parsingResult);

        if (eventResult != null) {
            qrEvent.setTitle(eventResult.getSummary() == null ? "" : eventResult.getSummary());
            qrEvent.setLocation(eventResult.getLocation() == null ? "" : eventResult.getLocation());
            qrEvent.setUrl(eventResult.getOrganizer() == null ? "" : eventResult.getOrganizer());
            qrEvent.setDescription(eventResult.getDescription() == null ? "" : eventResult.getDescription());
            // 0 marks a missing time. addEventDetails shows a time only when it is greater than 0.
            qrEvent.setStart(eventResult.getStart() == null ? 0 : eventResult.getStart().getTime());
            qrEvent.setEnd(eventResult.getEnd() == null ? 0 : eventResult.getEnd().getTime());
        } else {
            return null;
        }
        return qrEvent;
    }

    /**
     * An unknown type gives the notes icon. This set differs from getListIcon for contact, product
     * and location.
     */
    public int getDetailIcon(String type) {
        int imageRes = R.drawable.ic_notes;
        if (type.equals("QR_CONTACT")) {
            imageRes = R.drawable.ic_btn_contact_detail;
        } else if (type.equals("QR_WIFI")) {
            imageRes = R.drawable.ic_wifi;
        } else if (type.equals("QR_TELEPHONE")) {
            imageRes = R.drawable.ic_phone;
        } else if (type.equals("QR_URL")) {
            imageRes = R.drawable.ic_globe;
        } else if (type.equals("QR_TEXT")) {
            imageRes = R.drawable.ic_notes;
        } else if (type.equals("QR_PRODUCT")) {
            imageRes = R.drawable.ic_search;
        } else if (type.equals("QR_MESSAGE")) {
            imageRes = R.drawable.ic_message;
        } else if (type.equals("QR_LOCATION")) {
            imageRes = R.drawable.ic_btn_location_detail;
        } else if (type.equals("QR_EMAIL")) {
            imageRes = R.drawable.ic_email;
        } else if (type.equals("QR_EVENT")) {
            imageRes = R.drawable.ic_date;
        }
        return imageRes;
    }

    /**
     * Giong nhu ham {@link Result#getText()} nhung bo di ky tu dac biet
     */
    private  static String getRawText(Result result) {
        // Only tryParseTelephone reads text through here. The other parse methods use getText
        // directly, so a leading U+FEFF stays in their stored data.
        String rawText = result.getText();
        String BOM = "\uFEFF";
        // Removes a single leading U+FEFF. A second one, or one later in the text, stays. The
        // string from getText() must not be null.
        if (rawText.startsWith(BOM)) {
            rawText = rawText.substring(1);
        }
        return rawText;
    }

    /**
     * Returns null when the chosen e-mail parser gives no result. The to, cc and bcc arrays are
     * joined with semicolons, with a missing array becoming "", and subject and body default to
     * "".
     */
    private QREmail parseEmail(Result parsingResult) {
        QREmail qrEmail = new QREmail();
        qrEmail.setRaw_data(parsingResult.getText());

        EmailAddressParsedResult emailResult;
        // Case-sensitive. Only the exact "MATMSG:" prefix selects the EmailDoCoMoResultParser.
        if (parsingResult.getText().startsWith("MATMSG:")) {
            EmailDoCoMoResultParser emailParser = new EmailDoCoMoResultParser();
            emailResult = emailParser.parse(parsingResult);
        } else {
            EmailAddressResultParser emailParser = new EmailAddressResultParser();
            emailResult = emailParser.parse(parsingResult);
        }

        if (emailResult != null) {

            qrEmail.setTos(joinWithSemicolons(emailResult.getTos()));
            qrEmail.setCcs(joinWithSemicolons(emailResult.getCCs()));
            qrEmail.setBccs(joinWithSemicolons(emailResult.getBCCs()));
            qrEmail.setSubject(emailResult.getSubject() == null ? "" : emailResult.getSubject());
            qrEmail.setBody(emailResult.getBody() == null ? "" : emailResult.getBody());

        } else {
            return null;
        }
        return qrEmail;
    }

    /**
     * No separator follows the last element, and null or empty arrays give "". trim only touches
     * the two ends, so {"1", " 2 "} becomes "1; 2".
     */
    private  String joinWithSemicolons(String[] text) {
        if (text != null) {
            StringBuilder textBuilder = new StringBuilder();
            for (int i = 0; i < text.length; i++) {
                textBuilder.append(text[i]);
                if (i != text.length - 1) {
                    textBuilder.append(";");
                }
            }
            return textBuilder.toString().trim();
        }
        return "";
    }

    /**
     * An unknown type gives "". The telephone type reuses the call label, which getActionLabel
     * also returns for it.
     */
    public String getTypeLabel(Context context, String type) {
        String typeLabel = "";
        if (type.equals("QR_CONTACT")) {
            typeLabel = context.getString(R.string.lbl_contact);
        } else if (type.equals("QR_WIFI")) {
            typeLabel = context.getString(R.string.lbl_wifi);
        } else if (type.equals("QR_TELEPHONE")) {
            typeLabel = context.getString(R.string.lbl_call);
        } else if (type.equals("QR_URL")) {
            typeLabel = context.getString(R.string.lbl_url);
        } else if (type.equals("QR_TEXT")) {
            typeLabel = context.getString(R.string.lbl_text);
        } else if (type.equals("QR_PRODUCT")) {
            typeLabel = context.getString(R.string.lbl_product);
        } else if (type.equals("QR_MESSAGE")) {
            typeLabel = context.getString(R.string.lbl_message);
        } else if (type.equals("QR_LOCATION")) {
            typeLabel = context.getString(R.string.lbl_location);
        } else if (type.equals("QR_EMAIL")) {
            typeLabel = context.getString(R.string.lbl_email);
        } else if (type.equals("QR_EVENT")) {
            typeLabel = context.getString(R.string.lbl_event);
        }
        return typeLabel;
    }

    /**
     * The entity's type must be non-null, because a String switch on null throws. An unknown type
     * returns an empty list. The sub-record that matches the type must be attached, since each add
     * method reads its fields without a null check.
     */
    public ArrayList<DetailPair> buildDetails(Context context, QRCodeEntity qrCodeEntity) {
        ArrayList<DetailPair> pairs = new ArrayList<>();

        switch (qrCodeEntity.getType()) {
            case "QR_CONTACT":
                addContactDetails(context, pairs, qrCodeEntity.getQrContact());
                break;
            case "QR_EMAIL":
                addEmailDetails(context, pairs, qrCodeEntity.getQrEmail());
                break;
            case "QR_EVENT":
                addEventDetails(context, pairs, qrCodeEntity.getQrEvent());
                break;
            case "QR_LOCATION":
                addLocationDetails(context, pairs, qrCodeEntity.getQrLocation());
                break;
            case "QR_MESSAGE":
                addMessageDetails(context, pairs, qrCodeEntity.getQrMessage());
                break;
            case "QR_PRODUCT":
                addProductDetails(context, pairs, qrCodeEntity.getQrProduct());
                break;
            case "QR_TELEPHONE":
                addTelephoneDetails(context, pairs, qrCodeEntity.getQrTelephone());
                break;
            case "QR_TEXT":
                addTextDetails(context, pairs, qrCodeEntity.getQrText());
                break;
            case "QR_URL":
                addUrlDetails(context, pairs, qrCodeEntity.getQrUrl());
                break;
            case "QR_WIFI":
                addWifiDetails(context, pairs, qrCodeEntity.getQrWifi());
                break;
        }
        return pairs;
    }

    /**
     * Same default as getDetailIcon, but with separate icons for contact, product and location.
     */
    public int getListIcon(String type) {
        int imageRes = R.drawable.ic_notes;
        if (type.equals("QR_CONTACT")) {
            imageRes = R.drawable.ic_contact;
        } else if (type.equals("QR_WIFI")) {
            imageRes = R.drawable.ic_wifi;
        } else if (type.equals("QR_TELEPHONE")) {
            imageRes = R.drawable.ic_phone;
        } else if (type.equals("QR_URL")) {
            imageRes = R.drawable.ic_globe;
        } else if (type.equals("QR_TEXT")) {
            imageRes = R.drawable.ic_notes;
        } else if (type.equals("QR_PRODUCT")) {
            imageRes = R.drawable.ic_product;
        } else if (type.equals("QR_MESSAGE")) {
            imageRes = R.drawable.ic_message;
        } else if (type.equals("QR_LOCATION")) {
            imageRes = R.drawable.ic_map_pointer;
        } else if (type.equals("QR_EMAIL")) {
            imageRes = R.drawable.ic_email;
        } else if (type.equals("QR_EVENT")) {
            imageRes = R.drawable.ic_date;
        }
        return imageRes;
    }

    /**
     * Name and telephone are always added, even when empty. Email and address are added only when
     * non-empty. The getters used here must not return null.
     */
    private void addContactDetails(Context context, ArrayList<DetailPair> pairs, QRContact qrContact) {
        pairs.add(new DetailPair(context.getString(R.string.lbl_name),
                (qrContact.getFirstName() + " " + qrContact.getLastName()).trim()));
        pairs.add(new DetailPair(context.getString(R.string.lbl_telephone),
                qrContact.getPhone()));
        if (!qrContact.getEmail().isEmpty())
            pairs.add(new DetailPair(context.getString(R.string.lbl_email),
                    qrContact.getEmail()));
        if (!qrContact.getAddress().isEmpty())
            pairs.add(new DetailPair(context.getString(R.string.lbl_address),
                    qrContact.getAddress()));
    }

    /**
     * Only the to list, subject and body are shown. Cc and bcc are stored but never listed, and
     * the body is labelled with the message label.
     */
    private void addEmailDetails(Context context, ArrayList<DetailPair> pairs, QREmail qrEmail) {
        if (!qrEmail.getTos().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_to),
                qrEmail.getTos()));
        if (!qrEmail.getSubject().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_subject),
                qrEmail.getSubject()));
        if (!qrEmail.getBody().isEmpty())  pairs.add(new DetailPair(context.getString(R.string.lbl_message),
                qrEmail.getBody()));
    }

    /**
     * The url field holds the event organizer copied by parseEvent, shown under the URL label.
     */
    private void addEventDetails(Context context, ArrayList<DetailPair> pairs, QREvent qrEvent) {
        if (!qrEvent.getTitle().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_title),
                qrEvent.getTitle()));
        if (!qrEvent.getDescription().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_description),
                qrEvent.getDescription()));
        if (!qrEvent.getLocation().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_location),
                qrEvent.getLocation()));
        if (!qrEvent.getUrl().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_url),
                qrEvent.getUrl()));
        // Times of 0 or below are skipped, which hides the 0 that parseEvent stores for a missing
        // time.
        if (qrEvent.getStart() > 0) pairs.add(new DetailPair(context.getString(R.string.lbl_begin_time),
                KeyboardUtils.formatDate(qrEvent.getStart(), "MMMM dd, yyyy, hh:mm:ss a")));
        if (qrEvent.getEnd() > 0) pairs.add(new DetailPair(context.getString(R.string.lbl_end_time),
                KeyboardUtils.formatDate(qrEvent.getEnd(), "MMMM dd, yyyy, hh:mm:ss a")));
    }

    /**
     * Latitude and longitude are always listed, using String.valueOf on the doubles, so 10.0 shows
     * as "10.0".
     */
    private void addLocationDetails(Context context, ArrayList<DetailPair> pairs, QRLocation qrLocation) {
        pairs.add(new DetailPair(context.getString(R.string.lbl_latitude),
                String.valueOf(qrLocation.getLatitude())));
        pairs.add(new DetailPair(context.getString(R.string.lbl_longitude),
                String.valueOf(qrLocation.getLongitude())));
        // An altitude of exactly 0 is treated as absent and not listed.
        if (qrLocation.getAltitude() != 0) pairs.add(new DetailPair(context.getString(R.string.lbl_altitude),
                String.valueOf(qrLocation.getAltitude())));
        // Removes a leading "q=" only. "q=cafe" gives "cafe", and "faq=1" stays "faq=1".
        if (!qrLocation.getQuery().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_query),
                String.valueOf(qrLocation.getQuery().replaceFirst("^q=", ""))));
    }

    /**
     * The subject that parseMessage stores is not shown here.
     */
    private void addMessageDetails(Context context, ArrayList<DetailPair> pairs, QRMessage qrMessage) {
        if (!qrMessage.getNumbers().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_number),
                String.valueOf(qrMessage.getNumbers())));
        if (!qrMessage.getBody().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_body),
                String.valueOf(qrMessage.getBody())));
    }

    /**
     * When a product id is present, a search link is added too, formed by appending the id,
     * unencoded, to a fixed search prefix. The content getter must not return null.
     */
    private void addProductDetails(Context context, ArrayList<DetailPair> pairs, QRProduct qrProduct) {
        if (!qrProduct.getProduct_id().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_id),
                    String.valueOf(qrProduct.getProduct_id())));
            pairs.add(new DetailPair(context.getString(R.string.lbl_url),
                    "https://www.google.com.vn/search?q=" + qrProduct.getProduct_id()));
        }
        if (!qrProduct.getContent().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_description),
                String.valueOf(qrProduct.getContent())));
        // Only expanded products list dates, weight and price. Weight "500" with type "KG" shows
        // as "500 KG", and an empty type leaves a trailing space.
        if (qrProduct.isExpandedProduct()) {
            if (!qrProduct.getProductionDate().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_product_date),
                    String.valueOf(qrProduct.getProductionDate())));
            if (!qrProduct.getPackagingDate().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_packaging_date),
                    String.valueOf(qrProduct.getPackagingDate())));
            if (!qrProduct.getBestBeforeDate().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_best_before_date),
                    String.valueOf(qrProduct.getBestBeforeDate())));
            if (!qrProduct.getExpirationDate().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_expiration_date),
                    String.valueOf(qrProduct.getExpirationDate())));
            if (!qrProduct.getWeight().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_weight),
                    qrProduct.getWeight() + " " + qrProduct.getWeightType()));
            if (!qrProduct.getPrice().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_price),
                    qrProduct.getPrice() + " " + qrProduct.getPriceCurrency()));
        }
    }

    /**
     * Adds at most one pair, and none when the number is empty.
     */
    private void addTelephoneDetails(Context context, ArrayList<DetailPair> pairs, QRTelephone qrTelephone) {
        if (!qrTelephone.getNumber().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_telephone),
                String.valueOf(qrTelephone.getNumber())));
    }

    /**
     * Adds at most one pair, and none when the text is empty.
     */
    private void addTextDetails(Context context, ArrayList<DetailPair> pairs, QRText qrText) {
        if (!qrText.getText().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_text),
                String.valueOf(qrText.getText())));
    }

    /**
     * Adds at most one pair, and none when the URI is empty.
     */
    private void addUrlDetails(Context context, ArrayList<DetailPair> pairs, QRUrl qrUrl) {
        if (!qrUrl.getUri().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_url),
                String.valueOf(qrUrl.getUri())));
    }

    /**
     * SSID, password and encryption are added only when non-empty. The hidden flag is always
     * added, as a yes or no label.
     */
    private void addWifiDetails(Context context, ArrayList<DetailPair> pairs, QRWifi qrWifi) {
        if (!qrWifi.getSsid().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_ssid),
                String.valueOf(qrWifi.getSsid())));
        if (!qrWifi.getPassword().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_password),
                String.valueOf(qrWifi.getPassword())));
        if (!qrWifi.getNetworkEncryption().isEmpty()) pairs.add(new DetailPair(context.getString(R.string.lbl_network_encryption),
                String.valueOf(qrWifi.getNetworkEncryption())));
        pairs.add(new DetailPair(context.getString(R.string.lbl_hidden),
                context.getString(qrWifi.isHidden() ? R.string.lbl_yes : R.string.lbl_no)));
    }

    /**
     * Each field is added only when non-null and non-empty, always in this fixed order. A product
     * with no filled fields gives an empty list.
     */
    public ArrayList<DetailPair> buildSearchProductDetails(Context context, SearchProduct searchProduct) {
        ArrayList<DetailPair> pairs = new ArrayList<>();
        if (searchProduct.getBarcode() != null && !searchProduct.getBarcode().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_id),
                    String.valueOf(searchProduct.getBarcode())));
        }
        if (searchProduct.getName() != null && !searchProduct.getName().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_name),
                    String.valueOf(searchProduct.getName())));
        }
        if (searchProduct.getModel() != null && !searchProduct.getModel().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_model),
                    String.valueOf(searchProduct.getModel())));
        }
        if (searchProduct.getManufacturer() != null && !searchProduct.getManufacturer().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_manufacturer),
                    String.valueOf(searchProduct.getManufacturer())));
        }
        if (searchProduct.getImage() != null && !searchProduct.getImage().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_image),
                    String.valueOf(searchProduct.getImage())));
        }
        if (searchProduct.getAvg_price() != null && !searchProduct.getAvg_price().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_avg_price),
                    String.valueOf(searchProduct.getAvg_price())));
        }
        if (searchProduct.getSpec() != null && !searchProduct.getSpec().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_spec),
                    String.valueOf(searchProduct.getSpec())));
        }
        if (searchProduct.getFeature() != null && !searchProduct.getFeature().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_feature),
                    String.valueOf(searchProduct.getFeature())));
        }
        if (searchProduct.getDescription() != null && !searchProduct.getDescription().isEmpty()) {
            pairs.add(new DetailPair(context.getString(R.string.lbl_product_description),
                    String.valueOf(searchProduct.getDescription())));
        }
        return pairs;
    }

    /**
     * An unknown type gets dark green, the same as the e-mail type. Telephone and message share
     * green, and contact and event share pink.
     */
    public int getButtonBackground(String type) {
        int imageRes = R.drawable.bg_button_dark_green;
        if (type.equals("QR_CONTACT")) {
            imageRes = R.drawable.bg_button_pink;
        } else if (type.equals("QR_WIFI")) {
            imageRes = R.drawable.bg_button_grey;
        } else if (type.equals("QR_TELEPHONE")) {
            imageRes = R.drawable.bg_button_green;
        } else if (type.equals("QR_URL")) {
            imageRes = R.drawable.bg_button_blue;
        } else if (type.equals("QR_TEXT")) {
            imageRes = R.drawable.bg_button_orange;
        } else if (type.equals("QR_PRODUCT")) {
            imageRes = R.drawable.bg_button_dark_yellow;
        } else if (type.equals("QR_MESSAGE")) {
            imageRes = R.drawable.bg_button_green;
        } else if (type.equals("QR_LOCATION")) {
            imageRes = R.drawable.bg_button_purple;
        } else if (type.equals("QR_EMAIL")) {
            imageRes = R.drawable.bg_button_dark_green;
        } else if (type.equals("QR_EVENT")) {
            imageRes = R.drawable.bg_button_pink;
        }
        return imageRes;
    }

    /**
     * Mostly mirrors the titles set in parseEntity, but a message summary uses its body rather
     * than its numbers. A location uses ", ", so 10.5 and 106.7 give "10.5, 106.7". An unknown
     * type gives "", and the matching sub-record must be attached.
     */
    public String getSummary(QRCodeEntity qrCodeEntity) {
        String summary = "";
        String type = qrCodeEntity.getType();
        if (type.equals("QR_CONTACT")) {
            summary = (qrCodeEntity.getQrContact().getFirstName() + " " + qrCodeEntity.getQrContact().getLastName()).trim();
        } else if (type.equals("QR_WIFI")) {
            summary = qrCodeEntity.getQrWifi().getSsid();
        } else if (type.equals("QR_TELEPHONE")) {
            summary = qrCodeEntity.getQrTelephone().getNumber();
        } else if (type.equals("QR_URL")) {
            summary = qrCodeEntity.getQrUrl().getUri();
        } else if (type.equals("QR_TEXT")) {
            summary = qrCodeEntity.getQrText().getText();
        } else if (type.equals("QR_PRODUCT")) {
            summary = qrCodeEntity.getQrProduct().getProduct_id();
        } else if (type.equals("QR_MESSAGE")) {
            summary = qrCodeEntity.getQrMessage().getBody();
        } else if (type.equals("QR_LOCATION")) {
            summary = qrCodeEntity.getQrLocation().getLatitude() + ", " + qrCodeEntity.getQrLocation().getLongitude();
        } else if (type.equals("QR_EMAIL")) {
            summary = qrCodeEntity.getQrEmail().getTos();
        } else if (type.equals("QR_EVENT")) {
            summary = qrCodeEntity.getQrEvent().getTitle();
        }
        return summary;
    }
    /**
     * An unknown type gives "". Text and message types both get the message label.
     */
    public String getActionLabel(Context context, String type) {
        String label = "";
        if (type.equals("QR_CONTACT")) {
            label = context.getString(R.string.lbl_add_contact);
        } else if (type.equals("QR_WIFI")) {
            label = context.getString(R.string.lbl_open_in_settings);
        } else if (type.equals("QR_TELEPHONE")) {
            label = context.getString(R.string.lbl_call);
        } else if (type.equals("QR_URL")) {
            label = context.getString(R.string.lbl_open_in_browser);
        } else if (type.equals("QR_TEXT")) {
            label = context.getString(R.string.lbl_message);
        } else if (type.equals("QR_PRODUCT")) {
            label = context.getString(R.string.lbl_look_up);
        } else if (type.equals("QR_MESSAGE")) {
            label = context.getString(R.string.lbl_message);
        } else if (type.equals("QR_LOCATION")) {
            label = context.getString(R.string.lbl_open_in_map);
        } else if (type.equals("QR_EMAIL")) {
            label = context.getString(R.string.lbl_email);
        } else if (type.equals("QR_EVENT")) {
            label = context.getString(R.string.lbl_open_in_calendar);
        }
        return label;
    }
}
