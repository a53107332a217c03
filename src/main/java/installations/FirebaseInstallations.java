package installations;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import w1.PersistedInstallationEntry;
import f1.h_2;
import f1.n_2;
import g1.FirebaseApp;
import W1.j_2;
import server.InstallationsServer;

/**
 * Keeps the app's installation ID registered with the installations server. Statuses: 1 no ID yet,
 * 2 ID dropped by the server, 3 ID not yet registered, 4 registered, 5 refused by the server.
 */
public final class FirebaseInstallations {
    public static final Object m = new Object();
    public final FirebaseApp firebaseApp;
    public final Store c;
    public final Expiry d = new Expiry();
    public final Set<Object> k = new HashSet<>();
    public String j;
    private final List<h_2> pending = new ArrayList<>();

    public FirebaseInstallations(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
        c = new Store(firebaseApp.a);
    }

    public n_2 getId() {
        h_2 request = new h_2();
        synchronized (this) { pending.add(request); }
        new InstallationRunnable(this, 0).run();
        return request.a;
    }

    /** Gives the entry an ID when it has none, answers at once when it is registered and fresh, then syncs it. */
    public void a() {
        PersistedInstallationEntry entry;
        synchronized (m) {
            firebaseApp.a();
            j_2 fileLock = j_2.o(firebaseApp.a);
            try {
                entry = c.B();
                if (entry.b == 1 || entry.b == 2) {
                    entry = new PersistedInstallationEntry(UUID.randomUUID().toString(), 3, null, 0);
                    c.v(entry);
                }
            } finally {
                if (fileLock != null) fileLock.D();
            }
        }
        if (entry.b == 4 && !d.a(entry)) i(entry);
        new InstallationRunnable(this, 2).run();
    }

    /** Registers the ID: status 4 with a token, or 5 when refused. */
    public PersistedInstallationEntry g(PersistedInstallationEntry entry) throws InstallationException {
        return registered(entry.a, InstallationsServer.register(entry.a), new PersistedInstallationEntry(entry.a, 5, null, 0));
    }

    /** Refreshes the token: status 4 with a new one, or 2 with no ID when the server doesn't know it. */
    public PersistedInstallationEntry b(PersistedInstallationEntry entry) throws InstallationException {
        return registered(entry.a, InstallationsServer.refresh(entry.a), new PersistedInstallationEntry(null, 2, null, 0));
    }

    private static PersistedInstallationEntry registered(String id, InstallationsServer.Token token, PersistedInstallationEntry otherwise) {
        return token == null ? otherwise : new PersistedInstallationEntry(id, 4, token.value(), token.expiresAt());
    }

    public void h(Exception e) { answer(null, e); }

    public void i(PersistedInstallationEntry entry) { answer(entry.a, null); }

    private synchronized void answer(String id, Exception e) {
        for (h_2 request : pending) request.a.complete(id, e);
        pending.clear();
    }

    /** The one persisted entry, in the "installation" preferences. */
    public static final class Store {
        private final SharedPreferences preferences;

        Store(Context context) { preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE); }

        public PersistedInstallationEntry B() {
            return new PersistedInstallationEntry(preferences.getString("id", null), preferences.getInt("status", 1),
                    preferences.getString("authToken", null), preferences.getLong("expiresAt", 0));
        }

        public void v(PersistedInstallationEntry entry) {
            preferences.edit().putString("id", entry.a).putInt("status", entry.b)
                    .putString("authToken", entry.authToken).putLong("expiresAt", entry.expiresAt).commit();
        }
    }

    /** a(entry): the registered entry's token has expired. */
    public static final class Expiry {
        public boolean a(PersistedInstallationEntry entry) { return entry.b == 4 && entry.expiresAt <= System.currentTimeMillis(); }
    }
}
