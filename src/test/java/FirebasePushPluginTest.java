/*
 * Robolectric tests of the plug-in's "gcc_push" methods through Example's helpers: attaching and
 * detaching, the one-time initial url, the permission status, opening settings, unknown methods
 * and register. Each test starts from Example.start, so Play services count as installed and the
 * plug-in is attached. Tests that need an activity launch one themselves. Status and register read
 * or write the plug-in's "gcc_push" preferences file.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.google.firebase.FirebaseApp;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBindingImpl;
import notifications.FirebasePushPlugin;

@RunWith(RobolectricTestRunner.class)
public class FirebasePushPluginTest {
    private FlutterPluginBinding engine;
    private Application app;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        engine = Example.start();
        app = (Application) engine.applicationContext;
        // Where register saves its arguments and the asked flag.
        preferences = app.getSharedPreferences("gcc_push", Context.MODE_PRIVATE);
    }

    private String call(String method) { return Example.call(engine, method, null); }

    @Test
    public void attachSetsTheHandlerAndDetachTakesItOff() {
        FirebasePushPlugin plugin = FirebasePushPlugin.instance;
        // Attaching makes the plug-in itself the channel's handler and its static instance.
        assertSame(plugin, engine.messenger.get("gcc_push"));
        plugin.onDetachedFromEngine(engine);
        assertNull(engine.messenger.get("gcc_push"));
        assertNull(FirebasePushPlugin.instance);
    }

    @Test
    public void initialUrlIsHandedOutOnce() {
        Activity activity = Example.launch();
        assertEquals("success: https://example.com/a", call("initialUrl"));
        // The url is handed out only once, so the second call answers null.
        assertEquals("success: null", call("initialUrl"));
        // Re-attaching the same activity after a config change doesn't bring the url back.
        FirebasePushPlugin.instance.onReattachedToActivityForConfigChanges(new ActivityPluginBindingImpl(activity));
        assertEquals("success: null", call("initialUrl"));
    }

    @Test
    public void statusFollowsTheSettingAndTheAskedFlag() {
        assertEquals("success: granted", call("status"));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Disabled but never asked reads as notDetermined; the asked flag turns the same setting
        // into denied.
        assertEquals("success: notDetermined", call("status"));
        preferences.edit().putBoolean("asked", true).apply();
        assertEquals("success: denied", call("status"));
    }

    @Test
    public void openSettingsStartsTheAppsNotificationSettings() {
        assertEquals("success: null", call("openSettings"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        // The intent names this app's package through the settings extra, so the settings open on
        // its own page.
        assertEquals(app.getPackageName(), started.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void unknownAndMissingMethodsAreNotImplemented() {
        assertEquals("not implemented", call("unknown"));
        assertEquals("not implemented", call(null));
    }

    @Test
    public void registerSavesCreatesAsksAndAnswersTheToken() {
        Activity activity = Example.launch();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        String answer = Example.call(engine, "register", Example.CONFIG);
        String id = FirebaseMessaging.getInstance(FirebaseApp.getInstance()).installations.cachedFid;
        // FirebaseMessaging.token gives one token per ID, so asking again with the cached ID
        // yields the value the plug-in answered.
        assertEquals("success: " + FirebaseMessaging.token(id), answer);
        assertNotNull(manager.getNotificationChannel("gcc_push"));
        // Asked from the launched activity, which is why this test launches one first.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Map<String, Object> saved = new HashMap<>(Example.CONFIG);
        saved.put("asked", true);
        // The preferences hold exactly the config entries plus asked set to true.
        assertEquals(saved, preferences.getAll());
    }

    @Test
    public void registerWithoutPlayServicesAnswersNullAndANonMapSavesNothing() {
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        // Without Play services register still answers success with null, and a non-map argument
        // saves nothing.
        assertEquals("success: null", Example.call(engine, "register", "not a map"));
        assertTrue(preferences.getAll().isEmpty());
        assertEquals("success: null", Example.call(engine, "register", Example.CONFIG));
        // A map is saved even without Play services, but asked isn't set.
        assertEquals(Example.CONFIG, preferences.getAll());
    }
}
