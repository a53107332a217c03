// Stand-in for the Flutter engine's plug-in interface and its binding.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import java.util.*;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);
    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** messenger: each channel's handler by its name. */
    final class FlutterPluginBinding {
        public final Context applicationContext;
        /**
         * A plain map from channel name to handler; the engine's binding gives a binary messenger
         * that passes encoded messages between Dart and the platform.
         */
        public final Map<String, MethodCallHandler> messenger = new HashMap<>();

        public FlutterPluginBinding(Context applicationContext) { this.applicationContext = applicationContext; }
    }
}
