// Stand-in for AndroidX's NotificationManagerCompat: b = the system NotificationManager.
package v;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    public final NotificationManager b;

    public NotificationManagerCompat(Context context) { b = context.getSystemService(NotificationManager.class); }
}
