// Stand-in for the Firebase messaging SDK and its server: one token per installation ID.
package com.google.firebase.messaging;

import java.util.*;
import java.util.concurrent.*;
import com.google.firebase.FirebaseApp;
import installations.FirebaseInstallations;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * Runs each job on the calling thread, while the SDK runs its jobs on background threads.
     */
    public final Executor executor = Runnable::run;
    public final FirebaseInstallations installations;

    private FirebaseMessaging(FirebaseApp app) { installations = new FirebaseInstallations(app); }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        // Builds a new instance for a different app, so each initializeApp brings new
        // installations; the SDK keeps one instance per app.
        if (instance == null || instance.installations.firebaseApp != app) instance = new FirebaseMessaging(app);
        return instance;
    }

    /** The server's token for an installation ID: the same ID gets the same token. */
    public static String token(String id) { return tokens.computeIfAbsent(id, key -> key + ":" + UUID.randomUUID()); }
}
