// Stand-in for the Google Play services check: true when com.google.android.gms is installed.
package V0;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {
    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
