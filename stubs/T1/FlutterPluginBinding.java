// Stand-in for the Flutter engine's plug-in binding: a = the application context, c = the messenger (each channel's handler by its name).
package T1;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import X1.MethodCallHandler;

public final class FlutterPluginBinding {
    public final Context a;
    public final Map<String, MethodCallHandler> c = new HashMap<>();

    public FlutterPluginBinding(Context a) { this.a = a; }
}
