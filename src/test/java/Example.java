/*
 * Plays the host for the tests. start initializes Firebase, marks Play services as installed and
 * attaches the plug-in to a new binding. launch builds an activity whose intent carries a url and
 * attaches it to the plug-in's static instance, so start must come first. call sends one method
 * call to the "gcc_push" handler and returns its answer as text.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import com.google.firebase.FirebaseApp;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBindingImpl;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;
import notifications.FirebasePushPlugin;

/** The host's part: starts the app, attaches the plug-in and its activity, and sends calls on "gcc_push". */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The register arguments; the tests expect exactly these entries, plus asked, in the
     * "gcc_push" preferences.
     */
    static final Map<String, Object> CONFIG = Map.of("appId", "1:12:android:ab", "apiKey", "key", "projectId", "demo", "senderId", "12");

    static FlutterPluginBinding start() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        // GooglePlayServices.isAvailable looks for this package; a test removes it to reach the
        // path without Play services.
        shadowOf(app.getPackageManager()).addPackage("com.google.android.gms");
        FlutterPluginBinding engine = new FlutterPluginBinding(app);
        new FirebasePushPlugin().onAttachedToEngine(engine);
        return engine;
    }

    static Activity launch() {
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("url", "https://example.com/a")).setup().get();
        FirebasePushPlugin.instance.onAttachedToActivity(new ActivityPluginBindingImpl(activity));
        return activity;
    }

    static String call(FlutterPluginBinding engine, String method, Object arguments) {
        // An array so the anonymous Result can set it; it stays null if the handler never answers,
        // even after the looper idles.
        String[] answer = {null};
        engine.messenger.get("gcc_push").onMethodCall(new MethodCall(method, arguments), new Result() {
            public void success(Object result) { answer[0] = "success: " + result; }
            public void error(String code, String message, Object details) { answer[0] = "error " + code + ": " + message; }
            public void notImplemented() { answer[0] = "not implemented"; }
        });
        // Runs work posted to the main looper, so answers given from there land before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void run() {
        FlutterPluginBinding engine = start();
        launch();
        // initialUrl is asked twice because the second call should answer null; only register gets
        // arguments.
        for (String method : new String[] {"status", "register", "initialUrl", "initialUrl", "openSettings", "unknown"}) {
            System.out.println(method + " -> " + call(engine, method, method.equals("register") ? CONFIG : null));
        }
    }
}
