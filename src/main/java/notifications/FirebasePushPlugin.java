/*
 * Connects the Flutter method channel "gcc_push" to Android notification settings and Firebase
 * Messaging. Attaching to the engine stores the application context, opens the channel and
 * publishes the static instance. Attaching to an activity keeps the activity and reads its "url"
 * extra into initialUrl. onMethodCall handles "status", "register", "initialUrl" and
 * "openSettings". "status" and "register" share the "gcc_push" preferences: "register" sets the
 * "asked" flag and "status" reads it. "register" answers its Result later, when the token task
 * completes, rather than inside the call.
 */
package notifications;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import io.flutter.plugin.common.*;
import io.flutter.plugin.common.MethodChannel.*;

import io.flutter.embedding.engine.plugins.activity.*;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenRunnable;

import com.google.android.gms.tasks.*;

import java.util.Map;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.GooglePlayServices;

import androidx.core.app.ActivityCompat;
import com.google.firebase.FirebaseApp;

/**
 * Flutter bridge для шини пушів. Усі Android-виклики (register/status/...) йдуть через
 * MethodChannel "gcc_push" → цей клас → FCM SDK.
 */
public final class FirebasePushPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {

    /** URL з extras інтенту активності (cold start); віддається один раз через "initialUrl". */
    public String initialUrl;

    /**
     * Created in onAttachedToEngine; onDetachedFromEngine clears its handler, so calls that arrive
     * after detaching are not routed here.
     */
    public MethodChannel channel;
    public Context context;

    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The application context serves preferences, notification checks and the settings launch,
        // so those branches still work when no activity is attached.
        context = binding.applicationContext;
        channel = new MethodChannel(binding.messenger, "gcc_push", 1);
        channel.setMethodCallHandler(this);
        instance = this;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        // The static instance is cleared only if it still points to this plugin, so a newer plugin
        // attached to another engine is not erased.
        if (instance == this) instance = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        ActivityPluginBindingImpl bindingImpl = (ActivityPluginBindingImpl) binding;
        activity = bindingImpl.activity;
        bindingImpl.listeners.add(this);
        // On reattach after a configuration change, the caller keeps initialUrl as it was.
        Intent intent = activity.getIntent();
        // With no extras, initialUrl becomes null; with extras but no "url" key, getString also
        // yields null.
        if (intent != null && intent.getExtras() != null) {
            initialUrl = intent.getExtras().getString("url");
        } else {
            initialUrl = null;
        }
    }

    @Override public void onDetachedFromActivityForConfigChanges() { activity = null; }
    /**
     * initialUrl is saved and restored around onAttachedToActivity, which would otherwise reread
     * the intent extra and return a URL that "initialUrl" had already consumed.
     */
    @Override public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) { String url = initialUrl; onAttachedToActivity(binding); initialUrl = url; }
    @Override public void onDetachedFromActivity() { activity = null; }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        String method = call.method;
        // Checked first because a switch on a null String throws a NullPointerException.
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "status":
                String s = "denied";
                // Example: on API 33 with notifications disabled and "asked" false, the result is
                // "notDetermined"; once "register" has set "asked", the same state reports
                // "denied".
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    s = "granted";
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // ще не запитували дозвіл → ще не визначено
                    boolean asked = context.getSharedPreferences("gcc_push", Context.MODE_PRIVATE).getBoolean("asked", false);
                    if (!asked) s = "notDetermined";
                }
                result.success(s);
                break;

            case "register": {
                // зберегти конфіг Firebase з аргументів виклику
                Object arg = call.arguments;
                // Arguments that are not a Map skip the config write, and entries that are not
                // Strings are stored as null.
                @SuppressWarnings("unchecked") Map<String, Object> m =
                        arg instanceof Map ? (Map<String, Object>) arg : null;
                if (m != null) {
                    Object appId = m.get("appId");
                    Object apiKey = m.get("apiKey");
                    Object projectId = m.get("projectId");
                    Object senderId = m.get("senderId");
                    context.getSharedPreferences("gcc_push", Context.MODE_PRIVATE)
                            .edit()
                            .putString("appId", appId instanceof String ? (String) appId : null)
                            .putString("apiKey", apiKey instanceof String ? (String) apiKey : null)
                            .putString("projectId", projectId instanceof String ? (String) projectId : null)
                            .putString("senderId", senderId instanceof String ? (String) senderId : null)
                            .apply();
                }
                // Without Play services the call answers null and skips the channel, permission
                // and token steps, but the config above is already saved.
                if (!GooglePlayServices.isAvailable(context)) {
                    result.success(null);
                    break;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager nm =
                            context.getSystemService(NotificationManager.class);
                    // The channel is created only when find returns null, so repeated "register"
                    // calls do not recreate it. Channels exist only from API 26 (O).
                    if (PushChannel.find(nm) == null) {
                        PushChannel.create();
                        nm.createNotificationChannel(PushChannel.get());
                    }
                }
                // The permission request needs an activity. Without one, "asked" stays unchanged
                // and "status" can keep reporting "notDetermined".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity != null) {
                    if (ActivityCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                            != PackageManager.PERMISSION_GRANTED) {
                        // "asked" is written before the request, so it is recorded whatever the
                        // user chooses. 4711 is the request code.
                        context.getSharedPreferences("gcc_push", Context.MODE_PRIVATE)
                                .edit().putBoolean("asked", true).apply();
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.POST_NOTIFICATIONS"}, 4711);
                    }
                }
                // запит FCM-токена; відповідь повертається в result через слухача завершення задачі
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                TaskCompletionSource<String> tokenSource = new TaskCompletionSource<>();
                // Token work runs on the messaging executor. TaskResultListener answers the Result
                // on the main thread when tokenSource completes, so this branch breaks without
                // answering it directly.
                messaging.executor.execute(new TokenRunnable(messaging, 1, tokenSource));
                tokenSource.getTask().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaskResultListener(result));
                break;
            }

            case "initialUrl":
                // One-shot: the URL is returned and then cleared, so a second call gets null.
                result.success(initialUrl);
                initialUrl = null;
                break;

            case "openSettings":
                Intent i = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any failure to start the settings screen is ignored, and the call still succeeds
                // with null.
                try { context.startActivity(i); } catch (Exception ignored) {}
                result.success(null);
                break;

            default:
                result.notImplemented();
        }
    }

    /** Поточний екземпляр плагіна, підключений до рушія. */
    public static volatile FirebasePushPlugin instance;
}
