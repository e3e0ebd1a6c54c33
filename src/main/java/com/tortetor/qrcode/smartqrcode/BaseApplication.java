/*
 * Application subclass that stores itself as a static instance when the process starts, then sets
 * up the database layer, vector drawable support and Paper storage before any screen runs, and
 * releases the database on termination.
 */
package com.tortetor.qrcode.smartqrcode;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;

import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;

import io.paperdb.Paper;

public class BaseApplication extends MultiDexApplication {
    private static  BaseApplication instance;

    /**
     * Depends on onCreate having stored the instance first; a call made before that has no
     * instance to read the context from.
     */
    public static  Context getAppContext(){
        return instance.getApplicationContext();
    }

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DatabaseManager.getInstance().init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Paper.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DatabaseManager.getInstance().release();
    }
}
