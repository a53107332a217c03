// Stand-in for the Firebase SDK's app: a = the application context.
package g1;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    public final Context a;

    private FirebaseApp(Context a) { this.a = a; }

    public static FirebaseApp initializeApp(Context context) { return defaultApp = new FirebaseApp(context.getApplicationContext()); }

    public static FirebaseApp getInstance() { return defaultApp; }

    /** Nothing deletes this app, so there is nothing to check. */
    public void a() {}
}
