// Stand-in for the Flutter engine's activity binding: g = the activity, k = the plug-ins that listen to it.
package m;

import android.app.Activity;
import java.util.HashSet;
import U1.ActivityPluginBinding;

public final class S0_2 implements ActivityPluginBinding {
    public final Activity g;
    public final HashSet<Object> k = new HashSet<>();

    public S0_2(Activity g) { this.g = g; }
}
