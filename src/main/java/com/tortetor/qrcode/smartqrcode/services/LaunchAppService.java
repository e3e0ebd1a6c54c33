/*
 * A started service that keeps an ongoing, silent notification, which opens MainActivity when
 * tapped. startLaunchService starts it as a foreground service, and each onStartCommand posts the
 * notification through startForeground. When AppSettings says the icon should not be shown, the
 * service leaves the foreground at once and removes the notification, but it stays started until
 * stopLaunchService stops it.
 */
package com.tortetor.qrcode.smartqrcode.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class LaunchAppService extends Service {

    public static void startLaunchService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LaunchAppService.class);
            // On Android O and later, startForegroundService obliges the service to call
            // startForeground soon after starting, which onStartCommand does every time through
            // showNotification.
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static void stopLaunchService(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, LaunchAppService.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        if (!AppSettings.isDisplayNotificationIcon()) {
            // Passing true removes the notification as well as the foreground status.
            stopForeground(true);
        }
        // The base class's return value decides how the system restarts the service after it is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    private static final String NOTIFICATION_CHANNEL_ID = "QR_Code_Launch_App";

    private void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service, and SINGLE_TOP reuses
        // MainActivity when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        mBuilder.setOngoing(true);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setContentText(getString(R.string.lbl_tap_to_launch_app));
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setSound(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        }

        // On O and later a notification must belong to an existing channel, so the low-importance,
        // silent channel is created before startForeground; creating it again with the same ID
        // does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "QR Code Launch App", importance);
            // configure the notification channel
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The fixed ID 113 means each start replaces the same notification instead of adding
        // another.
        startForeground(113, mBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
