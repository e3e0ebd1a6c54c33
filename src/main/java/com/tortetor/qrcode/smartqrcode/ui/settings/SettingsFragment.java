/*
 * Builds the settings screen: onCreateView inflates the layout, lets ButterKnife fill the three
 * view fields and wire the click handlers, then shows the version name, the current language name
 * and the stored notification-icon flag. In this class only the switch listener writes that flag
 * and starts or stops LaunchAppService; the row click merely flips the switch and leaves the work
 * to the listener. The rate dialog sends a positive answer to the store and a negative one to
 * sendEmail. onCreate runs before onCreateView, so the presenter exists before any view does.
 */
package com.tortetor.qrcode.smartqrcode.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ads.InterstitialAdManager;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.services.LaunchAppService;
import com.tortetor.qrcode.smartqrcode.ui.dialogs.RateAppDialogFragment;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.DialogUtils;
import com.tortetor.qrcode.smartqrcode.util.LanguageHelper;
import com.tortetor.qrcode.smartqrcode.util.LinkHelper;

public class SettingsFragment extends BaseFragment implements SettingsView {

	/**
	 * Filled by ButterKnife in onCreateView; null before that and again after the binding's unbind
	 * clears it.
	 */
	@BindView(R.id.tv_version_settings)
	TextView tvVersionSettings;
	@BindView(R.id.switch_display_notification)
	SwitchCompat switchDisplayNotification;
	@BindView(R.id.tv_language)
	TextView tvLanguage;

	/**
	 * Created and attached in onCreate, one per fragment instance.
	 */
	private SettingsPresenter presenter;

	public SettingsFragment() {
	}

	/**
	 * Needs no arguments, so a plain constructor call is enough; the empty public constructor
	 * above is what the framework calls when it recreates the fragment.
	 */
	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	/**
	 * A new dialog is made on each call and hosted by the child fragment manager with a null tag;
	 * the listener decides where each answer leads.
	 */
	public void showRateDialog() {
		RateAppDialogFragment rateAppDialogFragment = new RateAppDialogFragment();
		rateAppDialogFragment.setListener(new RateAppDialogFragment.RateListener() {
			@Override
			public void onRate() {
				// The market: scheme needs a store app to handle it; when none does, startActivity
				// throws ActivityNotFoundException and the web page for the same package id is
				// opened instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
					                                 Uri.parse("market://details?id=com.tortetor.qrcode.smartqrcode")));
				} catch (ActivityNotFoundException activityNotFoundException) {
					startActivity(new Intent(Intent.ACTION_VIEW,
					                                 Uri.parse("http://play.google.com/store/apps/details?id=" + "com.tortetor.qrcode.smartqrcode")));
				}
			}

			@Override
			public void onCancel() {
				// A declined rating turns into a feedback mail whose subject ends with the app
				// name.
				sendEmail(getActivity(), "feedback@contact.example",
				          getResources().getString(R.string.app_name));
			}
		});
		rateAppDialogFragment.show(getChildFragmentManager(), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		// Must run before the lines below, which read the bound fields.
		ButterKnife.bind(this, view);
		tvVersionSettings.setText(AppHelper.getAppVersionName(getActivity()));
		tvLanguage.setText(LanguageHelper.getCurrentLanguageName());
		// The stored state is applied before the listener is attached, so this first setChecked
		// neither starts nor stops the service.
		switchDisplayNotification.setChecked(AppSettings.isDisplayNotificationIcon());
		switchDisplayNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
			AppSettings.setDisplayNotificationIcon(isChecked);
			// On starts the launch service and off stops it, so the service follows the switch.
			if(AppSettings.isDisplayNotificationIcon())
				LaunchAppService.startLaunchService(getContext());
			else {
				LaunchAppService.stopLaunchService(getContext());
			}
		});
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// attachView hands the presenter this fragment as its SettingsView.
		presenter = new SettingsPresenter(getActivity());
		presenter.attachView(this);
	}

	@OnClick(R.id.view_report_problem_settings)
	void onFeedBack() {
		LinkHelper.openHomePage(getActivity());
	}

	@OnClick(R.id.lnl_setting_languages)
	void onClickSettingLanguages() {
		LanguageHelper.showLanguageDialog(getChildFragmentManager());
	}

	@OnClick(R.id.view_permission_app_settings)
	void onShowDialogPermission() {
		DialogUtils.showPermissionDialog(getActivity(), false);
	}

	@OnClick(R.id.view_rate_app_settings)
	void onRateApp() {
		showRateDialog();
	}

	@OnClick(R.id.view_privacy_policy_settings)
	void onPrivacyPolicy() {
		LinkHelper.openPrivacyPolicy(getContext());
	}

	@OnClick(R.id.view_home_page_settings)
	void onHomepage() {
		LinkHelper.openHomePage(getContext());
	}

	@OnClick(R.id.ll_container_settings)
	void templeClick() {
	}

	@OnClick(R.id.view_remove_ads)
	public void onClickRemoveAds() {
	}

	//Show ad
	@OnClick(R.id.view_show_promotion)
	public void onClickPromotionAds() {
		InterstitialAdManager.getInstance().loadAds(getActivity());
	}

	/**
	 * Tapping the whole row flips the switch; changing the checked state fires the listener set in
	 * onCreateView, which saves the flag and starts or stops the service.
	 */
	@OnClick(R.id.rl_launch_app_notification)
	public void onViewClicked() {
		if(AppSettings.isDisplayNotificationIcon()) {
			switchDisplayNotification.setChecked(false);
		} else {
			switchDisplayNotification.setChecked(true);
		}
	}

	/**
	 * Static, so it works with any Context. ACTION_SENDTO with mailto: data limits the chooser to
	 * mail apps. The subject is a localized prefix, a colon and appName: a prefix X and appName Y
	 * give "X: Y".
	 */
	public static void sendEmail(Context c, String email, String appName) {
		String subject = c.getResources().getString(R.string.title_fb_mail3) + ": " + appName;

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:" + email));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		try {
			c.startActivity(Intent.createChooser(emailIntent,
			                                              c.getResources().getString(R.string.rate_dislike3)));
		} catch (ActivityNotFoundException ex) {
			// When no activity can take the chooser intent, a short toast is shown instead of
			// letting the exception escape.
			ToastUtils.showShort(R.string.no_email_client_toast3);
		}
	}
}
