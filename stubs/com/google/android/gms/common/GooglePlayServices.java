// Stand-in for the Google Play services check.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServices {
    public static boolean isAvailable(Context context) {
        try {
            // Only checks that the package is installed; Play services' own availability check
            // also looks at its version and whether it is enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
