package com.tortetor.qrcode.smartqrcode.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * This binds SettingsFragment's view fields and click methods. unbind() reverses every binding
 * made in the constructor.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131296659;

  private View view2131296655;

  private View view2131296657;

  private View view2131296460;

  private View view2131296656;

  private View view2131296651;

  private View view2131296658;

  private View view2131296525;

  private View view2131296660;

  private View view2131296468;

  /**
   * findRequiredView throws if an id is missing from the layout. The description string names the
   * field or method in that error.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // The local is reused for each lookup. Each result is kept in its own field so unbind can
    // clear its listener.
    View view;
    target.tvVersionSettings = Utils.findRequiredViewAsType(source, R.id.tv_version_settings, "field 'tvVersionSettings'", TextView.class);
    target.switchDisplayNotification = Utils.findRequiredViewAsType(source, R.id.switch_display_notification, "field 'switchDisplayNotification'", SwitchCompat.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_report_problem_settings, "method 'onFeedBack'");
    view2131296659 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is reset. A
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_permission_app_settings, "method 'onShowDialogPermission'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowDialogPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rate_app_settings, "method 'onShareApp'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_policy_settings, "method 'onPrivacyPolicy'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_page_settings, "method 'onHomepage'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomepage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_settings, "method 'templeClick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.templeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_setting_languages, "method 'onClickSettingLanguages'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingLanguages();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_launch_app_notification, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_show_promotion, "method 'onClickPromotionAds'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPromotionAds();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_remove_ads, "method 'onClickRemoveAds'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveAds();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call fails at the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the destroyed view hierarchy.
    target.tvVersionSettings = null;
    target.switchDisplayNotification = null;
    target.tvLanguage = null;

    // Each listener captures target. Leaving it set would keep the fragment reachable from the
    // views.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
  }
}
