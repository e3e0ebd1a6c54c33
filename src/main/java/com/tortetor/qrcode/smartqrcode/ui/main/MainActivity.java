/*
 * Hosts the app's main screen. A bottom navigation bar switches between a scanner fragment, which
 * lies beneath the pager container, and four ViewPager pages: history, create, favourites and
 * settings. onCreate binds the views, loads settings, sets up navigation with scan selected,
 * builds the pager and then asks for camera permission. The scanner is added only once permission
 * is granted. The scanner is never removed, so tab changes call its onPause and onResume directly.
 * Back presses go first to fragment back stacks, then to the scanner or the current page, and
 * finally to an exit confirmation. While the soft keyboard is open, the bottom views are hidden.
 */
package com.tortetor.qrcode.smartqrcode.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ads.InterstitialAdManager;
import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.list2.CreateListFragment;
import com.tortetor.qrcode.smartqrcode.ui.marker.Marker;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.services.LaunchAppService;
import com.tortetor.qrcode.smartqrcode.ui.custom.BottomNavigationShiftHelper;
import com.tortetor.qrcode.smartqrcode.ui.custom.CustomViewPager;
import com.tortetor.qrcode.smartqrcode.ui.scan.ScanFragment;
import com.tortetor.qrcode.smartqrcode.ui.settings.SettingsFragment;
import com.tortetor.qrcode.smartqrcode.util.ActivityHelper;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.util.LocationUtils;
import com.tortetor.qrcode.smartqrcode.util.Logger;
import com.tortetor.qrcode.smartqrcode.util.SettingsUtils;


public class MainActivity extends BaseActivity implements Marker, MainView {

    @BindView(R.id.navigation)
    BottomNavigationView mBottomNavigation;

    @BindView(R.id.content_fragment)
    LinearLayout mContainerFragment;

    @BindView(R.id.ll_banner_ads_home)
    LinearLayout mllBannerAds;

    @BindView(R.id.ll_fake_button_scan)
    LinearLayout mViewFakeButtonScan;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    @BindView(R.id.progress_loading)
    FrameLayout mProgressLoading;

    /**
     * Set to this activity in onCreate before any helper that needs a Context is called.
     */
    private Context context;

    /**
     * Created by setupViewPager. onResume creates it again if it is still null.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Stays null until camera permission is granted and LocationUtils.isAvailable returns true.
     * Every use of it is null-checked.
     */
    private ScanFragment scanFragment;
    private SettingsFragment settingsFragment;
    private MainPresenter presenter;

    /**
     * The same Handler both posts and removes showViewsRunnable, so removeCallbacks can cancel a
     * restore that is still pending.
     */
    private Handler handler = new Handler();
    /**
     * Restores the views hidden while the keyboard is open. It is posted with a delay from the
     * keyboard visibility listener.
     */
    Runnable showViewsRunnable = new Runnable() {
        @Override
        public void run() {
            mViewFakeButtonScan.setVisibility(View.VISIBLE);
            mBottomNavigation.setVisibility(View.VISIBLE);
            mllBannerAds.setVisibility(View.VISIBLE);
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Every tab except scan makes the pager container visible, selects a page and then
            // runs pauseScanFragment.
            switch (item.getItemId()) {
                case R.id.navigation_history:
                    // The history tab refreshes its list before it is shown. The fragment field
                    // may be null, and the refresh is then skipped.
                    if (pagerAdapter != null && pagerAdapter.historyFragment != null) {
                        pagerAdapter.historyFragment.refreshAdapter();
                    }
                    if (pagerAdapter != null && pagerAdapter.getCreateFragment() != null
                            && pagerAdapter.getCreateFragment().getListFragment() != null) {
                        pagerAdapter.getCreateFragment().getListFragment().clearErrors();
                    }
                    mContainerFragment.setVisibility(View.VISIBLE);
                    // Page indexes match MainPagerAdapter.getItem: 0 is history, 1 is create, 2 is
                    // favourites and 3 is settings.
                    mViewPager.setCurrentItem(0);
                    pauseScanFragment();
                    return true;
                case R.id.navigation_create:
                    mContainerFragment.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(1);
                    pauseScanFragment();

                    return true;
                case R.id.navigation_favorites:
                    if (pagerAdapter != null && pagerAdapter.favoritesFragment != null) {
                        pagerAdapter.favoritesFragment.refreshList();
                    }
                    if (pagerAdapter != null && pagerAdapter.getCreateFragment() != null
                            && pagerAdapter.getCreateFragment().getListFragment() != null) {
                        pagerAdapter.getCreateFragment().getListFragment().clearErrors();
                    }
                    mContainerFragment.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(2);
                    pauseScanFragment();

                    return true;
                case R.id.navigation_settings:
                    if (pagerAdapter != null && pagerAdapter.getCreateFragment() != null
                            && pagerAdapter.getCreateFragment().getListFragment() != null) {
                        pagerAdapter.getCreateFragment().getListFragment().clearErrors();
                    }
                    mContainerFragment.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(3);
                    pauseScanFragment();

                    return true;
                default:
                    break;
            }
            // Scan is handled in a second switch. Hiding content_fragment exposes the scanner, and
            // an open details view is closed before onResume() runs.
            switch (item.getItemId()) {
                case R.id.navigation_scan:
                    if (pagerAdapter != null && pagerAdapter.getCreateFragment() != null
                            && pagerAdapter.getCreateFragment().getListFragment() != null) {
                        pagerAdapter.getCreateFragment().getListFragment().clearErrors();
                    }
                    mContainerFragment.setVisibility(View.GONE);
                    if (scanFragment != null) {
                        if (scanFragment.detailsShown) {
                            scanFragment.detailsShown = false;
                            scanFragment.qrDetailsView.onCloseRequested();
                        }
                        scanFragment.onResume();
                    }
                    return true;
            }
            // For an unknown id the method returns false, so BottomNavigationView does not show
            // that item as selected.
            return false;
        }
    };

    /**
     * The scanner stays added under the pager container, so calling its lifecycle method directly
     * is what stops it while another tab covers it.
     */
    public void pauseScanFragment() {
        if (scanFragment != null) {
            scanFragment.onPause();
        }
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // Guards against adding a second scanner fragment if permission is granted
                        // again.
                        if (scanFragment == null) {
                            addScanFragment();
                        }
                    } else {
                        AppHelper.showToast(context, getApplicationContext().getString(R.string.lbl_alert_camera_permission_denied));
                        finish();
                    }
                }, throwable -> Logger.logError(throwable.getMessage()));

    }

    private void addScanFragment() {
        // When this check fails, no scanner is created, and scan navigation and scanner back
        // handling do nothing.
        if (!LocationUtils.isAvailable(context)) {
            return;
        }

        scanFragment = ScanFragment.newInstance();
        // The scanner goes into content_fragment_scanner under the tag FR_SCAN, separate from the
        // pager's container.
        FragmentHelper.addFragment(getSupportFragmentManager(), "FR_SCAN", scanFragment, R.id.content_fragment_scanner);
    }

    public void onBack() {
        SharedPreferences settings = getSharedPreferences("EXIT_APP_PREF", MODE_PRIVATE);
        // The flag is false by default and true once the dialog's "never show again" box is
        // checked, which skips the dialog.
        boolean isShowAgain = settings.getBoolean("EXIT_APP_SEL", false);
        if (!isShowAgain) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Activity-level back-stack entries, such as the extra settings fragment, are popped
        // first, and the scanner is resumed after the pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            if (scanFragment != null) {
                scanFragment.onResume();
            }
            return;
        }

        if (mBottomNavigation != null && mBottomNavigation.getSelectedItemId() == R.id.navigation_scan) {
            if (scanFragment != null) {
                scanFragment.goBack();
            }
        } else {
            // get current fragment
            Fragment fragment = getCurrentPageFragment();
            // If the current page has not been instantiated, this returns null and the back press
            // is ignored.
            if (fragment != null) {
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    onBack();
                }
            }
        }
    }

    private void setupBottomNavigation() {
        // setSelectedItemId runs before setupViewPager, so pagerAdapter is still null here. The
        // null checks in the listener cover that case.
        BottomNavigationShiftHelper.disableShiftingMode(mBottomNavigation, true);
        mBottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        mBottomNavigation.setSelectedItemId(R.id.navigation_scan);
    }

    private void initSettings() {
        // The saved language and last GPS location are copied into AppSettings along with the
        // screen width. Any exception is printed and ignored, so the remaining values are not set.
        try {
            // init default app settings
            AppSettings.setSelectedLanguage(SettingsUtils.getSelectedLanguage(context));
            AppSettings.setLastGpsLocation(SettingsUtils.getLastGpsLocation(context));
            AppSettings.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Disable PagerAdapt Swipe
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(pagerAdapter);

        // The largest distance between the four pages is 3, so a limit of 4 keeps every page
        // alive. Their fragmentMap entries, and the history and favourites refreshes, therefore
        // stay valid.
        mViewPager.setOffscreenPageLimit(4);
    }

    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_exit_app);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_exit_app, null);
        CheckBox checkBox = dialogView.findViewById(R.id.cb_never_show_again);
        // The choice is saved on every toggle, so it is kept even if the user then taps No.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = getSharedPreferences("EXIT_APP_PREF", MODE_PRIVATE).edit();
            editor.putBoolean("EXIT_APP_SEL", isChecked);
            editor.apply();
        });
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.lbl_yes, (dialog, which) -> {
            // The dialog is cancelled at once, and the activity finishes 200 ms later.
            new Handler().postDelayed(MainActivity.this::finish, 200);
            dialog.cancel();
        });

        builder.setNegativeButton(R.string.lbl_no, (dialog, which) -> dialog.cancel());

        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any setup step, because the listeners and setup methods use
        // the bound fields directly.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        context = this;

        initSettings();

        KeyboardUtils.init(getApplicationContext());

        InterstitialAdManager.getInstance().showAd(this, true);

        presenter = new MainPresenter();
        presenter.attachView(this);

        setupBottomNavigation();
        setupViewPager();
        requestCameraPermission();

        hideBottomViewsWithKeyboard();

        // The launch service is started or stopped on each creation, following the
        // notification-icon setting.
        if (AppSettings.isDisplayNotificationIcon()) {
            LaunchAppService.startLaunchService(asContext());
        } else {
            LaunchAppService.stopLaunchService(asContext());
        }
    }

    @OnClick(R.id.progress_loading)
    void fakeClickProgress() {
    }

    @Override
    protected void onResume() {
        //Prevent Keyboard show Auto
        new Handler().postDelayed(() -> AppHelper.hideKeyboard(context), 250);
        try {
            if (pagerAdapter == null) {
                setupViewPager();
            }
            pauseScanFragment();
        } catch (Exception ex) {
        }
        super.onResume();
    }

    public void hideBottomViewsWithKeyboard() {
        // While the keyboard is open, the bottom views are hidden at once. When it closes they
        // reappear 150 ms later, and the pending restore is removed first so only one is queued.
        ActivityHelper.addVisibilityListener(this, keyboardOpen -> {
            if (keyboardOpen) {
                mViewFakeButtonScan.setVisibility(View.GONE);
                mBottomNavigation.setVisibility(View.GONE);
                mllBannerAds.setVisibility(View.GONE);
            } else {
                if (handler == null) {
                    handler = new Handler();
                }
                handler.removeCallbacks(showViewsRunnable);
                handler.postDelayed(showViewsRunnable, 150);
            }
        });
    }

    /**
     * Never returns null. Without an adapter it returns a new CreateListFragment that is not shown
     * in the pager.
     */
    public CreateListFragment getCreateListFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.getCreateFragment();
        } else {
            return CreateListFragment.newInstance();
        }
    }

    /**
     * pagerAdapter must already exist, so this is only valid after setupViewPager. It returns null
     * for a page that has not been instantiated.
     */
    public BaseFragment getCurrentPageFragment() {
        return (BaseFragment) pagerAdapter.getCachedFragment(mViewPager.getCurrentItem());
    }

    /**
     * Scan counts as hidden exactly when the pager container is not GONE. Before views are bound,
     * this returns true.
     */
    public boolean isScanHidden() {
        if (mContainerFragment != null) {
            return mContainerFragment.getVisibility() != View.GONE;
        }
        return true;
    }

    /**
     * The settings fragment is created once and reused. The scanner gets onPause() one second later.
     */
    public void showSettingsFragment() {
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance();
        }
        FragmentUtils.add(getSupportFragmentManager(), settingsFragment, R.id.fr_extra_fragment, true, R.anim.slide_in_from_right, R.anim.fade_out);
        // The one-second delay lets the slide-in animation start before the scanner is paused.
        new Handler().postDelayed(() -> {
            if (scanFragment != null) scanFragment.onPause();
        }, 1000);
    }
}
