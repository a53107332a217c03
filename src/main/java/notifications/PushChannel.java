/*
 * Builds the app's push notification channel and looks up the one the system holds under the same
 * "gcc_push" id.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's push notification channel. */
public final class PushChannel {
    private static NotificationChannel channel;

    public static NotificationChannel find(NotificationManager manager) { return manager.getNotificationChannel("gcc_push"); }

    /**
     * Only builds the object and keeps it statically; get gives null until this runs.
     */
    public static void create() { channel = new NotificationChannel("gcc_push", "Push notifications", NotificationManager.IMPORTANCE_DEFAULT); }

    public static NotificationChannel get() { return channel; }
}
