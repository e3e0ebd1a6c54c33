/*
 * Static test helpers that stand in for the world outside the app. They start MainActivity through
 * the real launch path, tap views and tabs, press dialog buttons, feed decode results to the
 * scanner and answer runtime permission prompts. Every action ends by idling the main looper so
 * posted work settles before the next assertion. startMain must run first in each test: it wipes
 * the Paper store and sets the shared controller that tests use to pause and resume.
 */
package com.tortetor.qrcode.smartqrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import io.paperdb.Paper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The host's part in tests: the phone that starts screens, the camera that reads codes and the user who answers permission prompts. */
public final class Host {

    /** MainActivity as the splash starts it (AppStart), with the camera already granted. */
    public static MainActivity startMain() throws Exception {
        // Paper keeps one store for the whole run: start each test from a fresh install.
        Paper.book().destroy();
        controller = AppStart.start();
        idle();
        // The cast throws if the launch chain ends on any activity other than MainActivity.
        return (MainActivity) controller.get();
    }

    /** The controller of the activity startMain started, to pause and resume it. */
    public static ActivityController<? extends Activity> controller;

    /**
     * This runs every task already due on the main looper without moving its clock; delayed tasks
     * need idleFor.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view with that id; the main looper then runs, as between two real taps. */
    public static void click(Activity activity, int id) {
        // findViewById returns null when the id is not in the current layout, and the click then
        // throws NullPointerException.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Selects that tab of the bottom navigation, as a tap on it does. */
    public static void tab(MainActivity activity, int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        idle();
    }

    /** Presses that button of the dialog shown last, of either AlertDialog kind. */
    public static void answerDialog(int button) {
        // The latest dialog may be a platform or an AppCompat AlertDialog, each with its own
        // getButton. button is a DialogInterface constant such as BUTTON_POSITIVE.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }

    public static void idleFor(long millis) {
        // Unlike idle, this advances the looper's clock, so delayed posts due within millis also
        // run.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Hands the scanner fragment's own BarcodeCallback a result, as the camera library does on a decode. */
    public static void scan(MainActivity activity, String text, BarcodeFormat format) throws Exception {
        DecoratedBarcodeView scanner = activity.findViewById(R.id.barcode_scanner_view);
        // BarcodeView keeps the callback it was given in a field named callback, which reflection
        // reads so the app's own handler receives the result. The Result carries no raw bytes or
        // points and the BarcodeResult no source image, so only the text and format reach the
        // handler.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner.getBarcodeView()))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, format), null));
        idle();
    }

    public static void scan(MainActivity activity, String text) throws Exception {
        scan(activity, text, BarcodeFormat.QR_CODE);
    }

    /** Answers the platform's permission prompt that the activity started last. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult prompt;
        // The activity must have a pending permission request. Other started activities ahead of
        // it are skipped, and an empty queue returns null, which then throws.
        do {
            prompt = shadowOf(activity).getNextStartedActivityForResult();
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.intent.getAction()));
        // The same names go back in the result so the activity's callback sees exactly what it
        // asked for.
        String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            // Every requested permission gets the same answer, either all granted or all denied.
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Granting also updates the app's permission state, so later checkSelfPermission calls
        // agree with the delivered result.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // RESULT_OK with the names and grant results as extras is the form the platform's
        // permission activity returns, and the activity turns it into its
        // onRequestPermissionsResult call.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }
}
