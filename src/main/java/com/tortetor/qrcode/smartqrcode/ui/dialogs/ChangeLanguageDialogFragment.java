/*
 * Shows a dialog for picking the app language from a searchable list and, on OK, saves the choice
 * and restarts the app. onCreateView() binds the views, then builds a ChangeLanguageAdapter seeded
 * with LanguageHelper's current language and language list. Search text reaches the adapter's
 * filter only when submitted. If OK is tapped with a choice that differs from the current
 * language, LanguageHelper stores and applies it and a toast is shown. The dialog then closes, and
 * one second later SplashActivity replaces the task and the process exits.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortetor.qrcode.smartqrcode.BaseApplication;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.LanguageHelper;
import com.tortetor.qrcode.smartqrcode.ui.custom.MaterialSearchView;
import com.tortetor.qrcode.smartqrcode.ui.splash.SplashActivity;

public class ChangeLanguageDialogFragment extends DialogFragment {

    @BindView(R.id.rcv_change_language)
    RecyclerView rcvChangeLanguage;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    private Unbinder unbinder;
    private ChangeLanguageAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView(); unbinder is only set there.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_language_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {
        adapter = new ChangeLanguageAdapter();
        // Set before the list is handed over, so the first bind already checks the current
        // language's row.
        adapter.selectedLanguage = LanguageHelper.getCurrentLanguage();
        adapter.setLanguages(LanguageHelper.getLanguageList());
        rcvChangeLanguage.setAdapter(adapter);
        rcvChangeLanguage.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchView.setOnQueryTextListener(new MaterialSearchView.QueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit; onQueryTextChange returns false and leaves the
                // shown list unchanged while typing.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * language is the raw selectedLanguage; selectName comes from getSelectedLanguage() and can be
     * the auto string when the list is empty. The code given to storeLanguage and applyLanguage is
     * derived from selectName alone.
     */
    private void saveLanguage(String language, String selectName) {
        LanguageHelper.saveLanguageCode(language);
        String languageCode = LanguageHelper.toLanguageCode(selectName);
        LanguageHelper.storeLanguage(getActivity(), languageCode);
        LanguageHelper.applyLanguage(languageCode);
        restartApp();
    }

    private void restartApp() {
        AppHelper.showToast(BaseApplication.getAppContext(),
                BaseApplication.getAppContext().getString(R.string.notify_restart_app_to_apply_new_language));
        FragmentActivity activity = getActivity();
        // The activity is read before dismiss() and kept for the restart posted 1000 ms later.
        dismiss();
        // A Handler built with no argument posts to the looper of the calling thread.
        new Handler().postDelayed(() -> restartActivity(activity, SplashActivity.class), 1000);
    }

    /**
     * Makes activityClass the root of a new task, finishes every activity of this affinity, then
     * ends the process. A null activity makes this do nothing.
     */
    public void restartActivity(FragmentActivity activity, Class<?> activityClass) {
        if (activity != null) {
            Intent intent = new Intent(activity, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finishAffinity();
            Runtime.getRuntime().exit(0);
        }
    }

    /**
     * Reached through the debounced listeners in ChangeLanguageDialogFragment_ViewBinding; the two
     * ids are told apart by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Compares the raw selection with the current language, so choosing the same
                // language closes the dialog and saves nothing.
                if (!TextUtils.equals(adapter.selectedLanguage, LanguageHelper.getCurrentLanguage())) {
                    saveLanguage(adapter.selectedLanguage, adapter.getSelectedLanguage());
                } else {
                    dismiss();
                }
                break;
        }
    }
}
