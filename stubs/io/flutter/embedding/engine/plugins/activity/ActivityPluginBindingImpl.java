// Stand-in for the Flutter engine's activity binding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import java.util.HashSet;

public final class ActivityPluginBindingImpl implements ActivityPluginBinding {
    /**
     * Flutter exposes this through getActivity() instead.
     */
    public final Activity activity;
    public final HashSet<Object> listeners = new HashSet<>();

    public ActivityPluginBindingImpl(Activity activity) { this.activity = activity; }
}
