/*
 * Tests the generated DAO layer directly, on a fresh in-memory database for each test. The first
 * case saves one row of each sub-record type, links all of them to one QRCodeEntity, clears the
 * session cache and reloads with loadDeep. Every value must therefore come through the SQL joins
 * and not from cached objects, and strings that were never set must read back as empty. The second
 * case checks the created-codes table with an equality query and a descending order on creation
 * time.
 */
package com.tortetor.qrcode.smartqrcode.data;

import static org.junit.Assert.*;


import org.robolectric.RuntimeEnvironment;

import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCodeDao;
import com.tortetor.qrcode.smartqrcode.data.models.qr.*;
import com.tortetor.qrcode.smartqrcode.database.repository.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private DaoSession session;

    @Before
    public void open() {
        // A null name gives an in-memory database with every table made by DaoMaster.OpenHelper.
        session = new DaoMaster(new DatabaseOpenHelper(RuntimeEnvironment.getApplication(), null)
                .getWritableDb()).newSession();
    }

    @Test
    public void deepLoadJoinsEachRelatedType() {
        QRContact contact = new QRContact();
        contact.setFirstName("Ann");
        // save inserts because the id is still null, and that fills the id which the entity's
        // reference takes below.
        session.getQRContactDao().save(contact);
        QREmail email = new QREmail();
        email.setTos("a@b.c");
        session.getQREmailDao().save(email);
        QREvent event = new QREvent();
        event.setTitle("Party");
        event.setStart(5L);
        session.getQREventDao().save(event);
        QRLocation location = new QRLocation();
        location.setLatitude(1.5);
        session.getQRLocationDao().save(location);
        QRMessage message = new QRMessage();
        message.setNumbers("123");
        session.getQRMessageDao().save(message);
        QRProduct product = new QRProduct();
        product.setProduct_id("0123");
        product.setIsExpandedProduct(true);
        session.getQRProductDao().save(product);
        QRTelephone telephone = new QRTelephone();
        telephone.setNumber("555");
        session.getQRTelephoneDao().save(telephone);
        QRText text = new QRText();
        text.setText("hello");
        session.getQRTextDao().save(text);
        QRUrl url = new QRUrl();
        url.setUri("http://x.y");
        session.getQRUrlDao().save(url);
        QRWifi wifi = new QRWifi();
        wifi.setSsid("net");
        wifi.setIsHidden(true);
        session.getQRWifiDao().save(wifi);

        // Each relation setter copies the sub-record's id into the entity's key column, which is
        // why every sub-record is saved before this point.
        QRCodeEntity entity = new QRCodeEntity();
        entity.setQrContact(contact);
        entity.setQrEmail(email);
        entity.setQrEvent(event);
        entity.setQrLocation(location);
        entity.setQrMessage(message);
        entity.setQrProduct(product);
        entity.setQrTelephone(telephone);
        entity.setQrText(text);
        entity.setQrUrl(url);
        entity.setQrWifi(wifi);
        session.getQRCodeEntityDao().insert(entity);
        // clear empties the session's identity scope, so the load below builds new objects from
        // the query instead of returning the instances above.
        session.clear();

        QRCodeEntity loaded = session.getQRCodeEntityDao().loadDeep(entity.getId());
        assertEquals("Ann", loaded.getQrContact().getFirstName());
        // The last name was never set, yet it reads back as an empty string rather than null; the
        // product content below shows the same.
        assertEquals("", loaded.getQrContact().getLastName());
        assertEquals("a@b.c", loaded.getQrEmail().getTos());
        assertEquals("Party", loaded.getQrEvent().getTitle());
        assertEquals(5L, loaded.getQrEvent().getStart());
        // A delta of 0 demands an exact match, which holds because 1.5 is exactly representable.
        assertEquals(1.5, loaded.getQrLocation().getLatitude(), 0);
        assertEquals("123", loaded.getQrMessage().getNumbers());
        assertTrue(loaded.getQrProduct().isExpandedProduct());
        assertEquals("", loaded.getQrProduct().getContent());
        assertEquals("555", loaded.getQrTelephone().getNumber());
        assertEquals("hello", loaded.getQrText().getText());
        assertEquals("http://x.y", loaded.getQrUrl().getUri());
        assertTrue(loaded.getQrWifi().isHidden());
        // T9 is the alias of the tenth joined table, the Wi-Fi one, so the clause filters on its
        // SSID column.
        assertEquals("net", session.getQRCodeEntityDao()
                .queryDeep("WHERE T9.\"SSID\"=?", "net").get(0).getQrWifi().getSsid());
    }

    @Test
    public void createdCodesQueryByRawTextAndOrderByCreated() {
        CreatedQRCodeDao dao = session.getCreatedQRCodeDao();
        // The arguments are id, type, title, raw text, creation time and a last value left at 0.
        // The null id makes save insert.
        dao.save(new CreatedQRCode(null, "QR_TEXT", "old", "one", 1L, 0L));
        dao.save(new CreatedQRCode(null, "QR_URL", "new", "two", 2L, 0L));
        // unique returns the single match and throws if more than one row has that raw text.
        assertEquals("new", dao.queryBuilder().where(CreatedQRCodeDao.Properties.Raw_text.eq("two"))
                .unique().getTitle());
        // The rows were saved with times 1 and then 2, so descending order puts "two" first.
        List<CreatedQRCode> list = dao.queryBuilder().orderDesc(CreatedQRCodeDao.Properties.Created).list();
        assertEquals("two", list.get(0).getRaw_text());
        assertEquals("one", list.get(1).getRaw_text());
    }
}
