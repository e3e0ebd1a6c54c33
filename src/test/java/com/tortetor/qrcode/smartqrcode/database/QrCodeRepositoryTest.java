/*
 * Exercises QrCodeRepository on its own in-memory database. It covers listing by time, by type and
 * by favourite flag, deleting entities together with their sub-records, toggling favourites, and
 * the created-codes table. The helpers build rows through the repository's save methods and then
 * overwrite the creation stamp so the ordering is fixed. A last case checks AppHelper's day labels
 * using times relative to now.
 */
package com.tortetor.qrcode.smartqrcode.database;

import static org.junit.Assert.*;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoMaster;
import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoSession;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRText;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRUrl;
import com.tortetor.qrcode.smartqrcode.database.repository.DatabaseOpenHelper;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QrCodeRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DaoSession session;
    private QrCodeRepository repository;

    @Before
    public void open() {
        session = new DaoMaster(new DatabaseOpenHelper(context, null).getWritableDb()).newSession();
        repository = new QrCodeRepository(session);
    }

    /**
     * The sub-record is saved first so it has an id, then the entity that points at it.
     */
    private QRCodeEntity text(String text, long created, boolean favorite) {
        QRText sub = new QRText();
        sub.setText(text);
        repository.saveText(sub);
        QRCodeEntity entity = new QRCodeEntity();
        entity.setType("QR_TEXT");
        entity.setQrText(sub);
        entity.setFavorite(favorite);
        repository.saveEntity(entity);
        // saveEntity stamps the time; set the one the case needs.
        entity.setCreated(created);
        // update writes the new time back. It works because saveEntity left the entity attached to
        // the session.
        entity.update();
        return entity;
    }

    private QRCodeEntity url(String uri, long created) {
        QRUrl sub = new QRUrl();
        sub.setUri(uri);
        repository.saveUrl(sub);
        QRCodeEntity entity = new QRCodeEntity();
        entity.setType("QR_URL");
        entity.setQrUrl(sub);
        repository.saveEntity(entity);
        entity.setCreated(created);
        entity.update();
        return entity;
    }

    /**
     * Joins each entity's URL or text, in list order and separated by spaces, so one string
     * assertion checks both content and order.
     */
    private static String summaries(List<QRCodeEntity> entities) {
        StringBuilder sb = new StringBuilder();
        for (QRCodeEntity e : entities) sb.append(e.getType().equals("QR_URL") ? e.getQrUrl().getUri() : e.getQrText().getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void listsByTimeByTypeAndFavourites() {
        // Times are inserted out of order, 1000, 3000 and 2000, so newest-first gives u, b, a.
        text("a", 1000, false);
        url("u", 3000);
        text("b", 2000, true);
        assertEquals("u b a", summaries(repository.listEntitiesByCreated()));
        // Only the first entry is checked: by-type order puts the single URL row first, and the
        // order of the two text rows is left unchecked.
        assertEquals("u", summaries(repository.listEntitiesByType().subList(0, 1)));
        // Only b was made a favourite, so both favourite lists hold it alone.
        assertEquals("b", summaries(repository.listFavoritesByCreated()));
        assertEquals("b", summaries(repository.listFavoritesByType()));
    }

    @Test
    public void deleteRemovesEntitiesAndTheirSubRecords() throws InterruptedException {
        QRCodeEntity a = text("a", 1000, false);
        QRCodeEntity u = url("u", 2000);
        // Deleting a single entity removes its URL sub-record at once and leaves a's text
        // untouched.
        repository.deleteEntity(u);
        assertNull(repository.loadEntity(u.getId()));
        assertEquals(0, session.getQRUrlDao().count());
        assertEquals(1, session.getQRTextDao().count());

        text("b", 3000, false);
        // The entities go at once, as the next assertion shows, but their sub-records only later,
        // hence the polling.
        repository.deleteEntities(Arrays.asList(a));
        assertEquals("b", summaries(repository.listEntitiesByCreated()));
        // Their sub-records go on a worker thread.
        for (int i = 0; i < 100 && session.getQRTextDao().count() > 1; i++) {
            Thread.sleep(50);
        }
        // After at most 100 waits of 50 ms each, about 5 s, only b's text may remain.
        assertEquals(1, session.getQRTextDao().count());

        url("v", 4000);
        // This clears the sub-records within the same call, since both counts are checked straight
        // afterwards with no wait.
        repository.deleteAllEntities();
        assertTrue(repository.listEntitiesByCreated().isEmpty());
        assertEquals(0, session.getQRTextDao().count() + session.getQRUrlDao().count());
    }

    @Test
    public void favouriteAndCreatedCodes() {
        QRCodeEntity a = text("a", 1000, false);
        repository.setFavorite(a.getId(), true);
        assertTrue(repository.loadEntity(a.getId()).getFavorite());
        // An unknown id changes nothing.
        repository.setFavorite(999L, true);
        assertEquals(1, repository.listFavoritesByCreated().size());

        // The creation time and the last value are 0. containsRawText matches on the raw text
        // field, here "raw".
        CreatedQRCode code = new CreatedQRCode(null, "QR_TEXT", "t", "raw", 0, 0);
        repository.saveCreatedCode(code);
        assertTrue(repository.containsRawText("raw"));
        assertFalse(repository.containsRawText("other"));
        repository.deleteCreatedCode(code);
        assertTrue(repository.listCreatedCodes().isEmpty());
    }

    @Test
    public void dayGroupsAreRolling24HourSpans() {
        // The labels are rolling 24-hour spans back from now, not calendar days: 23 h ago is
        // today, 30 h is yesterday and 49 h is other. One hour is 3600000 ms.
        long now = System.currentTimeMillis();
        assertEquals(context.getString(R.string.lbl_today), AppHelper.getRelativeDayLabel(context, now - 23 * 3600000L));
        assertEquals(context.getString(R.string.lbl_yesterday), AppHelper.getRelativeDayLabel(context, now - 30 * 3600000L));
        assertEquals(context.getString(R.string.lbl_other), AppHelper.getRelativeDayLabel(context, now - 49 * 3600000L));
    }
}
