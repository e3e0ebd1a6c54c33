/*
 * Wraps the fragment transactions the app uses: replace and add, each optionally recorded on the
 * back stack under its tag, plus a shortcut add with no back stack entry. Each call builds and
 * commits its own transaction.
 */
package com.tortetor.qrcode.smartqrcode.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions used across the app. Each one is committed at once; the manager runs it
 * asynchronously.
 */
public class FragmentHelper {

    /**
     * Replaces whatever the container holds with fragment under tag. With addToBackStack, back
     * undoes the replacement.
     */
    public static void showFragment(Fragment fragment, boolean addToBackStack, String tag,
                                    FragmentManager fragmentManager, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The tag also names the back stack entry, so popBackStack by that name can return to
            // it.
            transaction.addToBackStack(tag);
        }
        // A plain commit, so calling any of these after the activity has saved its state throws
        // IllegalStateException.
        transaction.commit();
    }

    /**
     * Adds fragment on top of what the container holds.
     */
    public static void addFragment(Fragment fragment, boolean addToBackStack, String tag,
                                   FragmentManager fragmentManager, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments already in the container stay where they are, beneath the new one.
        transaction.add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Adds fragment to the container without a back stack entry.
     */
    public static void addFragment(FragmentManager fragmentManager, String tag, Fragment fragment,
                                   int containerId) {
        // Takes its arguments in a different order from the five-argument form.
        addFragment(fragment, false, tag, fragmentManager, containerId);
    }
}
