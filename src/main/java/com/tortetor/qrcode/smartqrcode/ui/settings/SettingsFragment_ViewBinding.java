/*
 * Connects SettingsFragment to its inflated layout the way ButterKnife does: the constructor looks
 * up three views and assigns them to the fragment's fields, then finds ten clickable views, keeps
 * each in its own field and gives it a debouncing listener that calls the matching fragment
 * method. unbind reverses this: it clears the fragment fields, removes each listener and drops the
 * stored views, so the layout no longer points back at the fragment. A binding is made by the
 * constructor and may be unbound only once.
 */
package com.tortetor.qrcode.smartqrcode.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingsFragment target;

  /**
   * Each view field keeps a clicked view only so unbind can later remove its listener.
   */
  private View viewReportProblem;

  private View viewPermission;

  private View viewRateApp;

  private View viewContainer;

  private View viewPrivacyPolicy;

  private View viewHomePage;

  private View viewRemoveAds;

  private View viewLaunchNotification;

  private View viewShowPromotion;

  private View viewLanguages;

  /**
   * source is the root of the inflated layout; every id used here must be in it, because the
   * findRequired calls throw when a view is missing or has the wrong type, naming the quoted field
   * or method in the message.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // One local is reused for each click view in turn before it is copied to its own field.
    View view;
    target.tvVersionSettings = Utils.findRequiredViewAsType(source, R.id.tv_version_settings, "field 'tvVersionSettings'", TextView.class);
    target.switchDisplayNotification = Utils.findRequiredViewAsType(source, R.id.switch_display_notification, "field 'switchDisplayNotification'", SwitchCompat.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_report_problem_settings, "method 'onFeedBack'");
    viewReportProblem = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_permission_app_settings, "method 'onShowDialogPermission'");
    viewPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowDialogPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_rate_app_settings, "method 'onRateApp'");
    viewRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_policy_settings, "method 'onPrivacyPolicy'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_page_settings, "method 'onHomepage'");
    viewHomePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomepage();
      }
    });
    // Giving the container a listener also makes it clickable, and its clicks go to templeClick.
    view = Utils.findRequiredView(source, R.id.ll_container_settings, "method 'templeClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.templeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_setting_languages, "method 'onClickSettingLanguages'");
    viewLanguages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSettingLanguages();
      }
    });
    // This row's handler flips the notification switch in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_launch_app_notification, "method 'onViewClicked'");
    viewLaunchNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_show_promotion, "method 'onClickPromotionAds'");
    viewShowPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPromotionAds();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_remove_ads, "method 'onClickRemoveAds'");
    viewRemoveAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRemoveAds();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the fragment's fields can still be cleared after
    // this.target is set to null.
    SettingsFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so code touching them must run between
    // binding and unbind.
    target.tvVersionSettings = null;
    target.switchDisplayNotification = null;
    target.tvLanguage = null;

    // Each anonymous listener holds the fragment, so it is removed before the view reference is
    // dropped.
    viewReportProblem.setOnClickListener(null);
    viewReportProblem = null;
    viewPermission.setOnClickListener(null);
    viewPermission = null;
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewHomePage.setOnClickListener(null);
    viewHomePage = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewLanguages.setOnClickListener(null);
    viewLanguages = null;
    viewLaunchNotification.setOnClickListener(null);
    viewLaunchNotification = null;
    viewShowPromotion.setOnClickListener(null);
    viewShowPromotion = null;
    viewRemoveAds.setOnClickListener(null);
    viewRemoveAds = null;
  }
}
