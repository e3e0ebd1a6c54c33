/*
 * Connects MainActivity's annotated fields to views in an inflated layout and wires the loading
 * overlay's click handler. The constructor finds each required view by id, checks its type and
 * assigns it to the activity field. unbind later clears those fields and the click listener. Each
 * binding instance can be unbound only once, because a second call finds its target already null
 * and throws.
 */
package com.tortetor.qrcode.smartqrcode.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.custom.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View progressLoadingView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
    target.mContainerFragment = Utils.findRequiredViewAsType(source, R.id.content_fragment, "field 'mContainerFragment'", LinearLayout.class);
    target.mllBannerAds = Utils.findRequiredViewAsType(source, R.id.ll_banner_ads_home, "field 'mllBannerAds'", LinearLayout.class);
    target.mViewFakeButtonScan = Utils.findRequiredViewAsType(source, R.id.ll_fake_button_scan, "field 'mViewFakeButtonScan'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    // One lookup serves both the progress_loading field and its click method, so the description
    // names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.progress_loading, "field 'mProgressLoading' and method 'fakeClickProgress'");
    target.mProgressLoading = Utils.castView(view, R.id.progress_loading, "field 'mProgressLoading'", FrameLayout.class);
    progressLoadingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before fakeClickProgress is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClickProgress();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigation = null;
    target.mContainerFragment = null;
    target.mllBannerAds = null;
    target.mViewFakeButtonScan = null;
    target.mViewPager = null;
    target.mProgressLoading = null;

    // The listener holds a reference to the activity, so it is detached before the view reference
    // is dropped.
    progressLoadingView.setOnClickListener(null);
    progressLoadingView = null;
  }
}
