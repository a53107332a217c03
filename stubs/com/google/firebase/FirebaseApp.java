// Stand-in for the Firebase SDK's app.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    public final Context applicationContext;

    private FirebaseApp(Context applicationContext) { this.applicationContext = applicationContext; }

    /**
     * Each call replaces the default app with a new one, unlike the Firebase SDK, which returns
     * the existing default app.
     */
    public static FirebaseApp initializeApp(Context context) { return defaultApp = new FirebaseApp(context.getApplicationContext()); }

    /**
     * Gives null before any initializeApp, where the SDK throws IllegalStateException.
     */
    public static FirebaseApp getInstance() { return defaultApp; }

    /** Nothing deletes this app, so there is nothing to check. */
    public void checkNotDeleted() {}
}
