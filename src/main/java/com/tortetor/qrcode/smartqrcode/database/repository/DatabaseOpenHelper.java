/*
 * greenDAO open helper for the app's database that, after the superclass upgrade handling, steps
 * through each schema version between the old one and the new one in turn.
 */
package com.tortetor.qrcode.smartqrcode.database.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoMaster;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Going from version 2 to 4 calls upgradeStep for 3 and then 4; the old version itself is
        // skipped because it is already applied.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            upgradeStep(db, i);
        }
    }

    // Per-version migration hook; no steps are defined.
    private void upgradeStep(SQLiteDatabase db, int version) {
    }
}
