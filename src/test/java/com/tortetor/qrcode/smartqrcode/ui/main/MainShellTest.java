/*
 * Checks the main shell: the splash hand-off, the bottom tabs and their pager, the camera
 * permission outcome, the ad progress dialog and the exit prompt on Back. MainActivity keeps the
 * scan fragment under the tag FR_SCAN, apart from a ViewPager that holds the other four tabs in
 * order. Switching tabs therefore shows or hides the pager container and pauses or resumes
 * scanning. saved counts stored scans, which is how the tests tell whether a scan was taken. Timed
 * checks advance the clock through Host.idleFor, so these numbers bound delays in the screens.
 */
package com.tortetor.qrcode.smartqrcode.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ads.InterstitialAdManager;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.ui.create.list.ListCreateFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.text.TextFragment;
import com.tortetor.qrcode.smartqrcode.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {


    /**
     * Every test here starts with no stored scans, so a count of one means exactly one scan was
     * saved.
     */
    private static int saved() {
        return DatabaseManager.getInstance().getRepository().listEntitiesByCreated().size();
    }

    @Test
    public void splashOpensMainWhoseTabsShowTheirPages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started yet; 200 ms later, at 3100 ms, MainActivity has started
        // and the splash is finishing.
        Host.idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = Host.startMain();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FR_SCAN"));
        View pages = activity.findViewById(R.id.content_fragment);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // On the scan tab the pager container is hidden. Each other tab shows it and selects its
        // page, from history at 0 to settings at 3.
        assertEquals(View.GONE, pages.getVisibility());
        int[] tabs = {R.id.navigation_history, R.id.navigation_create, R.id.navigation_favorites, R.id.navigation_settings};
        for (int page = 0; page < tabs.length; page++) {
            Host.tab(activity, tabs[page]);
            assertEquals(View.VISIBLE, pages.getVisibility());
            assertEquals(page, pager.getCurrentItem());
        }
        // Other tabs pause the scanner: a code read now is dropped. The scan tab resumes it.
        Host.scan(activity, "dropped");
        assertEquals(0, saved());
        Host.tab(activity, R.id.navigation_scan);
        assertEquals(View.GONE, pages.getVisibility());
        Host.scan(activity, "taken");
        assertEquals(1, saved());

        // The pager does not swipe.
        Host.tab(activity, R.id.navigation_history);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 700);
        // A leftward drag from x 400 to 20 in steps of 40 over 400 ms. For example, x 380 is sent
        // at t+20 and x 20 at t+380. A pager that swiped would move to page 1.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        for (int x = 380; x >= 20; x -= 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - x, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 20, 300, 0));
        Host.idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void deniedCameraSaysSoAndFinishes() {
        // Built without Host.startMain so the camera request is still unanswered. Refusing it
        // shows the denial toast, finishes the activity, and no scan fragment is added.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        Host.answerPermissions(activity, false);
        assertEquals(activity.getString(R.string.lbl_alert_camera_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FR_SCAN"));
    }

    @Test
    public void adsProgressEndsWhenNoAdLoads() throws Exception {
        Host.startMain();
        // Every progress dialog shown while starting must be closed by the time Host.startMain
        // returns, and at least one must have been shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));

        // Started in a fresh process without the splash (e.g. from the notification), no ad was preloaded.
        Field instance = InterstitialAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static AlertDialog exitDialog() {
        // Takes the newest dialog as the exit prompt; the cast fails if a dialog of another kind
        // was shown after it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOnScanAsksToExitAndRemembersNeverAgain() throws Exception {
        MainActivity activity = Host.startMain();
        // Back on another tab pops that page's own stack first.
        Host.tab(activity, R.id.navigation_create);
        ListCreateFragment list = activity.getCreateListFragment().getListFragment();
        // Choosing the text type pushes a TextFragment onto the create page's own fragment
        // manager. Back pops it to the list and leaves the activity running.
        list.onTypeSelected(activity.getString(R.string.lbl_text));
        Host.idle();
        assertTrue(activity.getCreateListFragment().getSupportFragmentManager().findFragmentById(R.id.container_create) instanceof TextFragment);
        activity.onBackPressed();
        Host.idle();
        assertTrue(activity.getCreateListFragment().getSupportFragmentManager().findFragmentById(R.id.container_create) instanceof ListCreateFragment);
        assertFalse(activity.isFinishing());

        Host.tab(activity, R.id.navigation_scan);
        activity.onBackPressed();
        // Negative keeps the app open.
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idleFor(300);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog dialog = exitDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_never_show_again)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(300);
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences("EXIT_APP_PREF", 0).getBoolean("EXIT_APP_SEL", false));

        // Next time Back finishes at once.
        MainActivity again = Host.startMain();
        // Because of the stored choice, Back finishes at once. The latest dialog is the same
        // object before and after, so no prompt was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        again.onBackPressed();
        Host.idle();
        assertTrue(again.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
