/*
 * Maps the language entry stored in AppSettings, which is a display name, to a language code
 * through the paired CODES and NAMES arrays, and turns codes into Locales applied to resources.
 * applyLocale returns a context in the chosen language, applyLanguage changes the process default
 * and the application's resources, and storeLanguage changes the resources of one context.
 * Wherever a Locale is built, the auto code stands for the system locale.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.tortetor.qrcode.smartqrcode.BaseApplication;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.ui.dialogs.ChangeLanguageDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The app's language. AppSettings keeps the chosen entry under its display name, the wording the
 * picker lists; "auto" follows the system locale.
 */
public class LanguageHelper {

    /**
     * The code for following the system; toLanguageCode returns it for any name not in NAMES.
     */
    private static final String AUTO = "auto";

    /**
     * Offered languages, in list order; each name is written in its own language so the list reads
     * the same whatever language the app shows.
     */
    private static final String[] CODES = {"en", "vi", "fr", "de", "es", "ja", "ko", "zh"};
    /**
     * Must keep the same length and order as CODES, since NAMES[i] is the name of CODES[i].
     */
    private static final String[] NAMES = {"English", "Tiếng Việt", "Français", "Deutsch", "Español",
            "日本語", "한국어", "中文"};

    /**
     * The auto entry, in the wording of the language now shown, then every offered language.
     */
    public static ArrayList<String> getLanguageList() {
        ArrayList<String> languages = new ArrayList<>();
        // Auto goes first, so a language's list index is one more than its index in NAMES.
        languages.add(AppHelper.getString(R.string.auto));
        languages.addAll(Arrays.asList(NAMES));
        return languages;
    }

    /**
     * The chosen entry as getLanguageList words it. An auto choice stored in another language's
     * wording reads as today's auto entry.
     */
    public static String getCurrentLanguage() {
        // The stored name is turned into a code and back, so only names in NAMES survive; anything
        // else reads as the auto entry.
        String code = toLanguageCode(AppSettings.getSelectedLanguage());
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return NAMES[i];
            }
        }
        // The auto entry is worded in the language the app shows now.
        return AppHelper.getString(R.string.auto);
    }

    /**
     * The name shown in settings for the chosen language.
     */
    public static String getCurrentLanguageName() {
        return getCurrentLanguage();
    }

    /**
     * Keeps the chosen entry, as its display name.
     */
    public static void saveLanguageCode(String language) {
        // Stores the name as given, not a code; readers convert it with toLanguageCode.
        AppSettings.setSelectedLanguage(language);
    }

    /**
     * The code of a listed name, e.g. "Deutsch" gives "de"; the auto entry and any name not
     * offered give "auto".
     */
    public static String toLanguageCode(String languageName) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(languageName)) {
                return CODES[i];
            }
        }
        // A null name also ends here, because equals with null is false.
        return AUTO;
    }

    /**
     * Puts the language into the resources of the given context, so strings it reads from now on
     * come in that language.
     */
    public static void storeLanguage(Context context, String languageCode) {
        // Neither the default locale nor AppSettings is changed here.
        updateResources(context.getResources(), toLocale(languageCode));
    }

    /**
     * Makes the language the process default and puts it into the application's resources.
     */
    public static void applyLanguage(String languageCode) {
        Locale locale = toLocale(languageCode);
        // Changing the default also changes locale-dependent formatting, such as
        // KeyboardUtils.format.
        Locale.setDefault(locale);
        updateResources(BaseApplication.getAppContext().getResources(), locale);
    }

    /**
     * Returns the context to use in the chosen language: with auto, the context itself; otherwise
     * the context's resources are switched too, so the call also works when the result is
     * ignored.
     */
    public static Context applyLocale(Context context) {
        String languageCode = toLanguageCode(AppSettings.getSelectedLanguage());
        // With auto nothing is changed, not even the default locale.
        if (AUTO.equals(languageCode)) {
            return context;
        }
        Locale locale = toLocale(languageCode);
        Locale.setDefault(locale);
        Configuration config = updateResources(context.getResources(), locale);
        // The returned context carries the new configuration itself.
        return context.createConfigurationContext(config);
    }

    public static void showLanguageDialog(FragmentManager fragmentManager) {
        new ChangeLanguageDialogFragment().show(fragmentManager, "ChangeLanguageDialogFragment");
    }

    private static Locale toLocale(String languageCode) {
        if (AUTO.equals(languageCode)) {
            // Resources.getSystem reflects the device setting rather than the app's own resources,
            // so auto goes back to the system language.
            return Resources.getSystem().getConfiguration().locale;
        }
        // E.g. "zh" gives a Locale with the language zh and no country.
        return new Locale(languageCode);
    }

    @SuppressWarnings("deprecation")
    private static Configuration updateResources(Resources resources, Locale locale) {
        // Works on a copy, so the configuration object held by the resources is not edited in
        // place.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Changes the given resources in place at once, which storeLanguage and applyLanguage rely
        // on; the config is also returned for applyLocale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return config;
    }
}
