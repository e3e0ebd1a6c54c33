/*
 * Turns off the shifting layout of a Material bottom navigation bar by writing its private
 * shifting flag through reflection, then re-applies each item's checked state and gives the scan
 * item an empty title.
 */
package com.tortetor.qrcode.smartqrcode.ui.custom;

import android.annotation.SuppressLint;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortetor.qrcode.smartqrcode.R;

import java.lang.reflect.Field;

public class BottomNavigationShiftHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftingMode(BottomNavigationView bottomNavigationView, boolean enabled) {
        // The menu view is assumed to be the bar's first child, and the cast fails if it is not.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // Any exception inside this block is caught and ignored, such as a missing field or a
        // failed cast, so the bar may be left unchanged or only partly updated.
        try {
            Field declaredField = menuView.getClass().getDeclaredField("mShiftingMode");
            declaredField.setAccessible(true);
            declaredField.setBoolean(menuView, false);
            declaredField.setAccessible(false);
            for (int index = 0; index < menuView.getChildCount(); index++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(index);
                // Each item's checked state is set again from its menu data after the flag
                // changes.
                itemView.setChecked(itemView.getItemData().isChecked());
                // Only the item whose id is navigation_scan loses its title.
                if (itemView.getId() == R.id.navigation_scan) {
                    itemView.setTitle("");
                }
            }
        } catch (Exception unused) {
        }
    }
}
