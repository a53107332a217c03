import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import T.A_2;
import T1.FlutterPluginBinding;
import W1.*;
import g1.FirebaseApp;
import m.S0_2;
import notifications.FirebasePushPlugin;

/** The host's part: starts the app, attaches the plug-in and its activity, and sends calls on "gcc_push". */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static final Map<String, Object> CONFIG = Map.of("appId", "1:12:android:ab", "apiKey", "key", "projectId", "demo", "senderId", "12");

    static FlutterPluginBinding start() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        FlutterPluginBinding engine = new FlutterPluginBinding(app);
        new FirebasePushPlugin().onAttachedToEngine(engine);
        return engine;
    }

    static A_2 launch() {
        A_2 activity = Robolectric.buildActivity(A_2.class, new Intent().putExtra("url", "https://example.com/a")).setup().get();
        FirebasePushPlugin.instance.onAttachedToActivity(new S0_2(activity));
        return activity;
    }

    static String call(FlutterPluginBinding engine, String method, Object arguments) {
        String[] answer = {null};
        engine.c.get("gcc_push").onMethodCall(new j_2(method, arguments), new Result() {
            public void success(Object result) { answer[0] = "success: " + result; }
            public void error(String code, String message, Object details) { answer[0] = "error " + code + ": " + message; }
            public void notImplemented() { answer[0] = "not implemented"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void run() {
        FlutterPluginBinding engine = start();
        launch();
        for (String method : new String[] {"status", "register", "initialUrl", "initialUrl", "openSettings", "unknown"}) {
            System.out.println(method + " -> " + call(engine, method, method.equals("register") ? CONFIG : null));
        }
    }
}
