/*
 * Posts one high-priority notification with the default sound; tapping it opens the given intent
 * and dismisses it. The two overloads build the same notification, the second with an empty
 * Intent. Both post under id 0, so each call replaces the notification still showing. On Android
 * 8.0 and later, the channel is created on every call before posting, because the system needs a
 * channel before its id can be used.
 */
package app.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.evronia.appbooster.R;

public class NotificationHelper {
    public Context context;
    public Notification.Builder builder;
    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String message, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means calls with equal intents share one
        // PendingIntent, whose extras are updated to the latest. FLAG_IMMUTABLE stops the receiver
        // from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_nav);
        // setAutoCancel is called twice and the later true wins, so a tap dismisses the
        // notification.
        builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setWhen(0)
                .setShowWhen(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        // Add as notification
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 the builder's priority is ignored and the channel's IMPORTANCE_HIGH,
        // lights and vibration apply instead. Recreating an existing channel does not change those
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "10001";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }

    public void showNotification(String title, String message) {
        // An Intent with no action or component is used as the content intent here.
        Intent intent = new Intent();
        // This shares request code 0 with the other overload, so the two resolve to the same
        // PendingIntent whenever their intents are equal.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_nav);
        builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setWhen(0)
                .setShowWhen(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        // Add as notification
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "10001";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }
}
