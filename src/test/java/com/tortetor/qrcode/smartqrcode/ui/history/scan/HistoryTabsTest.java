/*
 * Exercises the history and favourites tabs of the main activity end to end. Codes enter the store
 * only by being scanned on the scan tab, and the tests then read rows, group headers, icons and
 * repository contents. Each test starts a fresh main activity in start. The helpers find a page
 * among the activity's fragments, lay its list out by hand so rows exist, and read a row's title,
 * header and icon resource. Because scan switches to the scan tab, a test must switch back before
 * reading a list. Lists are laid out again after each change, since rebinding can replace the row
 * views.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.ui.details.QREntityDetailsFragment;
import com.tortetor.qrcode.smartqrcode.ui.favorites.FavoritesFragment;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabsTest {
    /**
     * Both fields are set before every test: the activity comes from Host.startMain, and the
     * repository is the shared singleton store.
     */
    private MainActivity activity;
    private QrCodeRepository repository;

    @Before
    public void start() throws Exception {
        activity = Host.startMain();
        repository = DatabaseManager.getInstance().getRepository();
    }

    private void tab(int id) {
        Host.tab(activity, id);
    }

    /**
     * Returns the first attached fragment of the given class. A missing page fails the test with
     * the class name as its message.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Searches only the page's own view tree, so the same id on another page is not found by
     * mistake.
     */
    private View in(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /**
     * Measures and lays out the list at 480 by 1600, tall enough for every row these tests create,
     * so row gets a bound holder for each position. It must be called again after each data
     * change.
     */
    private RecyclerView list(Fragment page, int id) {
        RecyclerView list = (RecyclerView) in(page, id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Throws a NullPointerException when that position has no laid-out holder.
     */
    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title_item)).getText().toString();
    }

    /** The group header a row shows, or null. */
    private static String header(View row) {
        TextView header = row.findViewById(R.id.tv_group_item);
        // A header that exists but is hidden counts as none. The sort test relies on this to see
        // that a row inside a group has no header.
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    private static int icon(View row, int id) {
        // The shadow records the resource id the drawable was made from, so icons are compared by
        // resource and not by pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void confirm() {
        // Every delete in these tests asks first; this answers yes.
        Host.answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** A scan on the scan tab; the details panel is closed again so the next code is taken. */
    private void scan(String code) throws Exception {
        tab(R.id.navigation_scan);
        Host.scan(activity, code);
        Host.click(activity, R.id.btn_close_qr_details);
        Host.idleFor(500);
    }

    /**
     * Scans a code, then moves the newest entity's created time back by the given hours and saves
     * it with update. It relies on listEntitiesByCreated being newest first, so index 0 is the
     * code just scanned. For example, 30 hours is 30 × 3600000 = 108000000 ms before now, which
     * the history test expects under the yesterday header.
     */
    private QRCodeEntity older(String code, long hoursAgo) throws Exception {
        scan(code);
        QRCodeEntity entity = repository.listEntitiesByCreated().get(0);
        entity.setCreated(System.currentTimeMillis() - hoursAgo * 3600000L);
        entity.update();
        return entity;
    }

    @Test
    public void historyListsNewestFirstInDayGroupsAcrossPauses() throws Exception {
        tab(R.id.navigation_history);
        HistoryFragment history = page(HistoryFragment.class);
        // Before any scan, the history page shows its empty view.
        assertEquals(View.VISIBLE, in(history, R.id.rl_empty).getVisibility());

        // Backdated 72 and 30 hours, these two fall into the other and yesterday groups.
        older("three days", 72);
        older("http://yesterday.org", 30);
        // Paused and resumed: the list still follows what is scanned.
        Host.controller.pause().resume();
        Host.idle();
        // The last scan keeps the current time, so it heads the list under today.
        scan("today");
        tab(R.id.navigation_history);
        RecyclerView list = list(history, R.id.rv_list_history);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, in(history, R.id.rl_empty).getVisibility());
        assertEquals("today", title(row(list, 0)));
        assertEquals(activity.getString(R.string.lbl_today), header(row(list, 0)));
        assertEquals("http://yesterday.org", title(row(list, 1)));
        assertEquals(activity.getString(R.string.lbl_yesterday), header(row(list, 1)));
        // The 72-hour-old code is headed by the other label.
        assertEquals(activity.getString(R.string.lbl_other), header(row(list, 2)));
    }

    @Test
    public void sortSwitchesBothListsBetweenTimeAndType() throws Exception {
        scan("text one");
        scan("http://a.org");
        scan("text two");
        // All three are marked straight in the repository, so the favourites list holds the same
        // rows as history.
        for (QRCodeEntity entity : repository.listEntitiesByCreated()) repository.setFavorite(entity.getId(), true);
        tab(R.id.navigation_history);
        HistoryFragment history = page(HistoryFragment.class);
        FavoritesFragment favorites = page(FavoritesFragment.class);

        // One sort click on history turns off time sorting in the shared AppSettings. Both pages
        // then switch their sort icon and their grouping.
        Host.click(activity, R.id.iv_sort_list_history);
        assertFalse(AppSettings.isSortByTime());
        assertEquals(R.drawable.ic_history, shadowOf(((ImageView) in(history, R.id.iv_sort_list_history)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_history, shadowOf(((ImageView) in(favorites, R.id.iv_sort_list_favorite)).getDrawable()).getCreatedFromResId());
        for (RecyclerView list : new RecyclerView[]{list(history, R.id.rv_list_history), list(favorites, R.id.rv_list_favorite)}) {
            // Two groups, headed by their type, with both texts together.
            assertEquals(activity.getString(R.string.lbl_url), header(row(list, 0)));
            assertEquals(activity.getString(R.string.lbl_text), header(row(list, 1)));
            // By type, the URL group comes before the text group; the second text row has no
            // header of its own.
            assertNull(header(row(list, 2)));
        }

        tab(R.id.navigation_favorites);
        // Sort on the favourites page flips the same setting back. History follows as well, so the
        // newest scan is first in both lists again.
        Host.click(activity, R.id.iv_sort_list_favorite);
        assertTrue(AppSettings.isSortByTime());
        assertEquals(R.drawable.ico_filter, shadowOf(((ImageView) in(history, R.id.iv_sort_list_history)).getDrawable()).getCreatedFromResId());
        assertEquals("text two", title(row(list(history, R.id.rv_list_history), 0)));
        assertEquals("text two", title(row(list(favorites, R.id.rv_list_favorite), 0)));
    }

    @Test
    public void rowsAreDeletedOneByOneBySelectionAndAll() throws Exception {
        scan("one");
        scan("http://two.org");
        scan("three");
        scan("four");
        tab(R.id.navigation_history);
        HistoryFragment history = page(HistoryFragment.class);
        RecyclerView list = list(history, R.id.rv_list_history);

        // Swipe a row open, delete, confirm: the entry goes.
        View two = row(list, 2);
        QRCodeEntity url = repository.listEntitiesByCreated().get(2);
        ((SwipeLayout) two.findViewById(R.id.swipe_item)).open();
        two.findViewById(R.id.iv_delete_item).performClick();
        confirm();
        assertNull(repository.loadEntity(url.getId()));
        assertEquals("four three one", titles(list(history, R.id.rv_list_history)));

        // Select mode: nothing ticked says so; ticked rows go after confirming.
        Host.click(activity, R.id.iv_select_to_delete);
        Host.click(activity, R.id.iv_delete_item_selected);
        assertEquals(activity.getString(R.string.lbl_delete_empty_item), ShadowToast.getTextOfLatestToast());
        // In select mode, a click on the details area ticks the row instead of opening it. Row 1
        // is now "three".
        row(list(history, R.id.rv_list_history), 1).findViewById(R.id.ll_details_item).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, row(list(history, R.id.rv_list_history), 1).findViewById(R.id.iv_item_selected).getVisibility());
        Host.click(activity, R.id.iv_delete_item_selected);
        confirm();
        // Laid out again after the delete. The adapter's selection must be empty, and the
        // remaining rows must show no tick.
        list = list(history, R.id.rv_list_history);
        assertEquals("four one", titles(list));
        assertTrue(((HistoryAdapter) list.getAdapter()).getSelectedEntities().isEmpty());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_item_selected).getVisibility());

        // Delete-all is reached through select mode too. After confirming, both the store and the
        // page are empty.
        Host.click(activity, R.id.iv_select_to_delete);
        Host.click(activity, R.id.iv_delete_all);
        confirm();
        assertTrue(repository.listEntitiesByCreated().isEmpty());
        assertEquals(View.VISIBLE, in(history, R.id.rl_empty).getVisibility());
    }

    /**
     * Joins every row's title with single spaces in list order, so one string compares the whole
     * order. Rows come from row, so the list must already be laid out for its full length.
     */
    private String titles(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) sb.append(title(row(list, i))).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void favouritesAreMarkedListedUnmarkedAndDeleted() throws Exception {
        scan("keep me");
        scan("and me");
        tab(R.id.navigation_history);
        HistoryFragment history = page(HistoryFragment.class);
        View first = row(list(history, R.id.rv_list_history), 0);
        // A new scan starts unmarked; tapping the icon saves the mark, and the row redraws with
        // the filled icon.
        assertEquals(R.drawable.ic_unfav, icon(first, R.id.iv_favorite_item));
        first.findViewById(R.id.iv_favorite_item).performClick();
        Host.idle();
        assertEquals(R.drawable.ic_fav, icon(row(list(history, R.id.rv_list_history), 0), R.id.iv_favorite_item));
        row(list(history, R.id.rv_list_history), 1).findViewById(R.id.iv_favorite_item).performClick();
        Host.idle();
        assertEquals(2, repository.listFavoritesByCreated().size());

        tab(R.id.navigation_favorites);
        FavoritesFragment favorites = page(FavoritesFragment.class);
        RecyclerView list = list(favorites, R.id.rv_list_favorite);
        // Favourites are also newest first, so "and me" comes before "keep me".
        assertEquals("and me keep me", titles(list));
        // Unmarking there removes the row; the entry stays in history.
        row(list, 0).findViewById(R.id.iv_favorite_item).performClick();
        Host.idle();
        assertEquals("keep me", titles(list(favorites, R.id.rv_list_favorite)));
        assertEquals(2, repository.listEntitiesByCreated().size());

        // Delete on a favourite row asks, then deletes the entry.
        View kept = row(list(favorites, R.id.rv_list_favorite), 0);
        ((SwipeLayout) kept.findViewById(R.id.swipe_item)).open();
        kept.findViewById(R.id.iv_delete_item).performClick();
        confirm();
        // Deleting from favourites removes the entity itself, not just its favourite mark.
        assertEquals(1, repository.listEntitiesByCreated().size());
        assertTrue(repository.listFavoritesByCreated().isEmpty());
        assertEquals(0, list(favorites, R.id.rv_list_favorite).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensDetailsAndBackClosesThem() throws Exception {
        scan("http://open.me");
        tab(R.id.navigation_history);
        HistoryFragment history = page(HistoryFragment.class);
        row(list(history, R.id.rv_list_history), 0).findViewById(R.id.ll_details_item).performClick();
        Host.idle();
        // The details open as a child fragment in the history page's own container, so Back
        // removes them while the tab stays open.
        assertTrue(history.getChildFragmentManager().findFragmentById(R.id.fr_qr_details_history) instanceof QREntityDetailsFragment);
        assertEquals("http://open.me", ((TextView) in(history, R.id.tv_qr_details_content)).getText().toString());
        activity.onBackPressed();
        Host.idle();
        assertNull(history.getChildFragmentManager().findFragmentById(R.id.fr_qr_details_history));
    }
}
