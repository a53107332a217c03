// Stand-in for AndroidX's ActivityCompat, handing on to Android's own permission calls.
package g1;

import android.app.Activity;
import android.content.Context;

public final class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) { return context.checkSelfPermission(permission); }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) { activity.requestPermissions(permissions, requestCode); }
}
