/*
 * Robolectric tests of SettingsFragment, reached before each test by starting MainActivity and
 * selecting the settings tab. The tests tap rows inside the fragment's view. They then read the
 * outcome from the activity's recorded starts, the application's started and stopped services, the
 * latest dialog or toast, the settings fragment's child fragments and the stored AppSettings
 * values. The language test changes both the stored settings and the JVM default locale, so the
 * teardown wipes the Paper book and resets the locale. The rate test turns on Robolectric's
 * activity checks and installs fake viewer apps to steer which link can be opened.
 */
package com.tortetor.qrcode.smartqrcode.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.services.LaunchAppService;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.ui.dialogs.ChangeLanguageDialogFragment;
import com.tortetor.qrcode.smartqrcode.ui.dialogs.RateAppDialogFragment;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.ui.splash.SplashActivity;

import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
    private MainActivity activity;
    private SettingsFragment settings;

    @Before
    public void openSettingsTab() throws Exception {
        activity = Host.startMain();
        Host.tab(activity, R.id.navigation_settings);
        // Keeps the SettingsFragment found among the activity's fragments. If there is none,
        // settings stays null and every tap throws; if there were several, the last one would be
        // used.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
    }

    /**
     * Destroying the Paper book drops values stored during a test, such as the chosen language and
     * the notification flag. Locale.setDefault is global to the JVM, so without the reset later
     * tests would run in French.
     */
    @After
    public void restoreLanguage() {
        Paper.book().destroy();
        Locale.setDefault(Locale.US);
    }

    /**
     * Clicks a view inside the fragment's view, then idles the main looper so work posted by the
     * click has run before the caller asserts.
     */
    private void tap(int id) {
        settings.getView().findViewById(id).performClick();
        Host.idle();
    }

    private String text(int id) {
        return ((TextView) settings.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsVersionAndOpensLinksDialogAndPromotion() {
        assertEquals("1.0", text(R.id.tv_version_settings));
        // With nothing stored, the language row shows the auto label.
        assertEquals(activity.getString(R.string.auto), text(R.id.tv_language));

        tap(R.id.view_privacy_policy_settings);
        // getNextStartedActivity pops each start, so every assertion here checks the start made by
        // the tap just before it.
        assertEquals(activity.getString(R.string.url_privacy_policy), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.view_home_page_settings);
        assertEquals(activity.getString(R.string.url_home_page), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.view_report_problem_settings);
        // Reporting a problem opens the same home page link as the home page row.
        assertEquals(activity.getString(R.string.url_home_page), shadowOf(activity).getNextStartedActivity().getDataString());

        tap(R.id.view_permission_app_settings);
        // The cast needs the permissions dialog to be an androidx AlertDialog; any other dialog
        // type throws here.
        androidx.appcompat.app.AlertDialog permissions = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_app_permissions),
                ((TextView) permissions.findViewById(android.R.id.message)).getText().toString());
        permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Intent appSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // The positive button opens the system details page for this app, addressed by a
        // package-scheme URI built from its package name.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), appSettings.getData());

        // Promotion: the progress shows, the stand-in reports no ad through every id, the progress ends.
        tap(R.id.view_show_promotion);
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // The promotion progress is a platform ProgressDialog, and it is gone 100 ms later.
        assertTrue(progress instanceof android.app.ProgressDialog);
        Host.idleFor(100);
        assertFalse(progress.isShowing());
        // Remove ads does nothing: the purchase flag stays unset.
        tap(R.id.view_remove_ads);
        assertFalse(AppSettings.isAppPurchased());
    }

    @Test
    public void notificationSwitchStartsTheLaunchServiceOrStopsIt() {
        tap(R.id.switch_display_notification);
        assertTrue(AppSettings.isDisplayNotificationIcon());
        // The switch both stores the flag and starts LaunchAppService; the start is read from the
        // application, not the activity.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LaunchAppService.class.getName(), start.getComponent().getClassName());

        // The service is built from the same intent the app sent and run through create and
        // startCommand with flags 0 and start id 1, so its foreground notification can be read.
        ServiceController<LaunchAppService> service = Robolectric.buildService(LaunchAppService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification must be ongoing, carry the tap-to-launch text and open MainActivity
        // when tapped.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(activity.getString(R.string.lbl_tap_to_launch_app), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The row flips it back off.
        tap(R.id.rl_launch_app_notification);
        assertFalse(AppSettings.isDisplayNotificationIcon());
        // Turning the setting off stops the same service component that was started.
        assertEquals(LaunchAppService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Measures and lays the list out at a fixed 480 by 1600 so the RecyclerView binds its view
     * holders; without a layout pass, findViewHolderForAdapterPosition gives null. It is called
     * again after each filter so the new rows are bound.
     */
    private RecyclerView languages(ChangeLanguageDialogFragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_change_language);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Reads the country label of the bound row at that position. A position with no bound holder
     * throws here.
     */
    private static String language(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_country)).getText().toString();
    }

    @Test
    public void languageIsSearchedChosenStoredAndApplied() {
        tap(R.id.lnl_setting_languages);
        // The language dialog is the only child fragment of the settings fragment, so index 0
        // finds it.
        ChangeLanguageDialogFragment dialog = (ChangeLanguageDialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = languages(dialog);
        // Nine entries, with the auto choice first.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.auto), language(list, 0));

        // The search field filters on its search key.
        EditText search = (EditText) ((ViewGroup) dialog.getView().findViewById(R.id.search_view)).getChildAt(0);
        // Assumes the first child of the search view is its EditText. The search editor action,
        // not the typed text alone, applies the filter.
        search.setText("fran");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list = languages(dialog);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Français", language(list, 0));

        // Cancel closes without a change.
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        Host.idle();
        // Cancel removes the dialog and leaves the stored language at auto.
        assertTrue(settings.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(activity.getString(R.string.auto), AppSettings.getSelectedLanguage());

        // A new choice is stored and applied, then the app restarts at the splash (posted).
        tap(R.id.lnl_setting_languages);
        dialog = (ChangeLanguageDialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        list = languages(dialog);
        // The reopened dialog is unfiltered, so position 3 is the French entry, as the stored
        // value below confirms.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_item_change_language).performClick();
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        Host.idle();
        // The stored value is the language label, while the default locale gets the code fr.
        assertEquals("Français", AppSettings.getSelectedLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals(activity.getString(R.string.notify_restart_app_to_apply_new_language), ShadowToast.getTextOfLatestToast());

        // Every screen now comes up in the stored language.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checks the first locale in the new activity's resource configuration, not the JVM
        // default set above.
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Installs an app that views links of the scheme. */
    private static void install(String scheme) {
        // The package name is built from the scheme, so installing a viewer for a second scheme
        // does not replace the first.
        ActivityInfo viewer = new ActivityInfo();
        viewer.packageName = scheme + ".viewer";
        viewer.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        // Implicit activity starts only match filters that carry CATEGORY_DEFAULT, so without it
        // the viewer would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(viewer.packageName, viewer.name), filter);
    }

    @Test
    public void rateOpensTheStoreOrTheWebFeedbackMailsAndLaterCloses() throws Exception {
        // With activity checks on, Robolectric throws ActivityNotFoundException for any start that
        // no installed activity can handle. The rate dialog's outcome therefore depends on what
        // install has added.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("http");
        tap(R.id.view_rate_app_settings);
        DialogFragment rate = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        assertTrue(rate instanceof RateAppDialogFragment);
        // No store app: the web page.
        rate.getView().findViewById(R.id.btn_rate).performClick();
        Host.idle();
        // Only an http viewer exists, so the web store page for this package is opened.
        assertEquals("http://play.google.com/store/apps/details?id=com.tortetor.qrcode.smartqrcode",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With a store app: the market page.
        install("market");
        // Each reopening of the rate dialog follows a 600 ms wait.
        Host.idleFor(600);
        tap(R.id.view_rate_app_settings);
        rate = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.btn_rate).performClick();
        Host.idle();
        // Once a market viewer exists, the market link is used instead.
        assertEquals("market://details?id=com.tortetor.qrcode.smartqrcode", shadowOf(activity).getNextStartedActivity().getDataString());

        // "Cancel": the feedback mail; with no e-mail app, the toast.
        Host.idleFor(600);
        tap(R.id.view_rate_app_settings);
        rate = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.btn_cancel).performClick();
        Host.idle();
        // The toast carries its text in a view of its own.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // With checks still on and no mail app installed, the cancel button shows the no-email
        // toast.
        assertEquals(activity.getString(R.string.no_email_client_toast3), toast.getText().toString());
        // With checks off any start succeeds, so the mail start is recorded. The mail intent
        // arrives wrapped as the EXTRA_INTENT of the intent that was started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        Host.idleFor(600);
        tap(R.id.view_rate_app_settings);
        rate = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.btn_cancel).performClick();
        Host.idle();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is a SENDTO to the feedback address.
        assertEquals("mailto:feedback@contact.example", mail.getDataString());

        // Later just closes.
        Host.idleFor(600);
        tap(R.id.view_rate_app_settings);
        rate = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        rate.getView().findViewById(R.id.btn_later).performClick();
        Host.idle();
        // Later starts nothing and the dialog is removed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(settings.getChildFragmentManager().getFragments().isEmpty());
    }
}
