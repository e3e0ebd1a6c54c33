/*
 * Gives the app's activities shared behaviour: the selected locale is applied in attachBaseContext
 * and again on configuration changes, and a slide transition runs on create. Activity and
 * permission results are passed to every fragment before the activity's own handling. Touches
 * released outside a focused EditText hide the soft keyboard. Listeners added through
 * addLifecycleListener get start, resume, pause, stop and destroy events from the matching
 * callbacks through one LifecycleDispatcher. onDestroy dismisses both dialogs, removes all
 * fragments and sends ON_DESTROY before super.onDestroy().
 */
package com.tortetor.qrcode.smartqrcode.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.lifecycle.LifecycleDispatcher;
import com.tortetor.qrcode.smartqrcode.ui.lifecycle.LifecycleEvent;
import com.tortetor.qrcode.smartqrcode.ui.lifecycle.LifecycleLayout;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.LanguageHelper;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, BaseFragment.Callback {

    /**
     * Created in onCreate by AppHelper.createOkDialog and set to null in onDestroy, which is why
     * dismissLoadingDialog checks for null.
     */
    private MaterialDialog loadingDialog;
    private ProgressDialog progressDialog;

    /**
     * Stays null until the first addLifecycleListener call, so events dispatched before then are
     * dropped.
     */
    private LifecycleDispatcher lifecycleNotifier;

    private void dispatchLifecycle(LifecycleEvent event) {
        if (lifecycleNotifier != null)
            lifecycleNotifier.dispatch(event);
    }

    private void createLoadingDialog() {
        loadingDialog = AppHelper.createOkDialog(this);
    }

    /**
     * Commits one transaction per fragment, so a failure removing one fragment does not stop the
     * rest; the outer catch covers the fragment manager lookup itself.
     */
    private void removeAllFragments() {
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragments.get(i));
                    transaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.applyLocale(newBase));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void overrideSlideTransition() {
        // Below API 21 the default transition is left in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out);
    }

    public Context asContext() {
        return this;
    }

    /**
     * Reads the focused view before super.dispatchTouchEvent, so the keyboard logic runs only when
     * an EditText had focus as the touch arrived; it then reads focus again, since the touch may
     * have moved it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            View view = getCurrentFocus();
            ret = super.dispatchTouchEvent(ev);
            if (view instanceof EditText) {
                View w = getCurrentFocus();
                int[] scrcoords = new int[2];
                if (w != null) {
                    w.getLocationOnScreen(scrcoords);
                    // Maps the raw screen point into the field's parent coordinates so it can be
                    // compared with left, top, right and bottom; for a field with left 20 drawn at
                    // screen x 120, a raw x of 150 gives 150 + 20 - 120 = 50.
                    float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                    float y = ev.getRawY() + w.getTop() - scrcoords[1];

                    // Touch released outside the focused field: hide the keyboard
                    if (ev.getAction() == MotionEvent.ACTION_UP
                            && (x < w.getLeft() || x >= w.getRight()
                            || y < w.getTop() || y > w.getBottom())) {
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null && getWindow() != null && getWindow().getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception reports the event as not consumed.
            return false;
        }
        return ret;
    }

    /**
     * Hides the keyboard for whatever view holds window focus; with no focus, or on any exception,
     * it does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getWindow() != null && getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public void onSetup() {
    }

    /**
     * Every non-null fragment receives the result whatever its request code, before the activity's
     * own handling in super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!getSupportFragmentManager().getFragments().isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageHelper.applyLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideSlideTransition();
        createLoadingDialog();
    }

    /**
     * Dialogs are dismissed before their fields are nulled, and observers get ON_DESTROY after the
     * fragments are removed but before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        dismissLoadingDialog();

        loadingDialog = null;
        progressDialog = null;

        removeAllFragments();

        dispatchLifecycle(LifecycleEvent.ON_DESTROY);

        super.onDestroy();
    }

    /**
     * Same forwarding as onActivityResult, applied to permission results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!getSupportFragmentManager().getFragments().isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public void dismissProgressDialog() {
        // Unlike dismissLoadingDialog, an exception from dismiss is not caught here.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void addLifecycleListener(LifecycleLayout listener) {
        if (lifecycleNotifier == null)
            lifecycleNotifier = new LifecycleDispatcher();
        lifecycleNotifier.addObserver(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle event is sent after the super call, in onPause and onStop as well.
        dispatchLifecycle(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatchLifecycle(LifecycleEvent.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatchLifecycle(LifecycleEvent.ON_STOP);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchLifecycle(LifecycleEvent.ON_PAUSE);
    }

}
