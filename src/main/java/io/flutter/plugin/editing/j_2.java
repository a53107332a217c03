package io.flutter.plugin.editing;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's push notification channel: c finds it, p makes it, b hands out what p made. */
public final class j_2 {
    private static NotificationChannel channel;

    public static NotificationChannel c(NotificationManager manager) { return manager.getNotificationChannel("gcc_push"); }

    public static void p() { channel = new NotificationChannel("gcc_push", "Push notifications", NotificationManager.IMPORTANCE_DEFAULT); }

    public static NotificationChannel b() { return channel; }
}
