/*
 * Keeps one installation entry in shared preferences and answers getId requests with its ID. getId
 * queues a request and runs an InstallationRunnable. reportId and reportError complete every
 * queued request together. registerOrRefresh creates and saves a random ID under the static lock
 * and the cross-process file lock. It answers early when the saved entry is registered with a live
 * token, then runs another InstallationRunnable. registerFid and refreshAuthToken turn an
 * InstallationsServer reply into the next entry.
 */
package installations;

import android.content.*;
import java.util.*;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.android.gms.tasks.*;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.CrossProcessLock;
import server.InstallationsServer;

/**
 * Keeps the app's installation ID registered with the installations server. Statuses: 1 no ID yet,
 * 2 ID dropped by the server, 3 ID not yet registered, 4 registered, 5 refused by the server.
 */
public final class FirebaseInstallations {
    /**
     * Static, so every instance in the process serializes the read-and-create step; the file lock
     * covers other processes.
     */
    public static final Object lock = new Object();
    public final FirebaseApp firebaseApp;
    public final Store store;
    public final Expiry expiry = new Expiry();
    public final Set<Object> fidListeners = new HashSet<>();
    public String cachedFid;
    private final List<TaskCompletionSource<String>> pending = new ArrayList<>();

    public FirebaseInstallations(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
        store = new Store(firebaseApp.applicationContext);
    }

    public Task<String> getId() {
        TaskCompletionSource<String> request = new TaskCompletionSource<>();
        // Queued before the runnable runs, so an answer given while it runs on this thread still
        // completes this request.
        synchronized (this) { pending.add(request); }
        new InstallationRunnable(this, 0).run();
        return request.getTask();
    }

    /** Gives the entry an ID when it has none, answers at once when it is registered and fresh, then syncs it. */
    public void registerOrRefresh() {
        PersistedInstallationEntry entry;
        synchronized (lock) {
            firebaseApp.checkNotDeleted();
            // Null when the lock file can't be locked; the read and write then go ahead under the
            // static lock alone.
            CrossProcessLock fileLock = CrossProcessLock.acquire(firebaseApp.applicationContext);
            try {
                entry = store.read();
                // Status 1 or 2 means there is no usable ID. Example: an empty store reads as
                // status 1, so a new UUID is saved with status 3, no token and expiry 0.
                if (entry.status == 1 || entry.status == 2) {
                    entry = new PersistedInstallationEntry(UUID.randomUUID().toString(), 3, null, 0);
                    store.write(entry);
                }
            } finally {
                // Released in finally so a failing read or write doesn't keep other processes
                // waiting.
                if (fileLock != null) fileLock.releaseAndClose();
            }
        }
        // Only a registered entry with an unexpired token answers here; a new status 3 entry
        // leaves the queued requests to the runnable.
        if (entry.status == 4 && !expiry.isExpired(entry)) reportId(entry);
        new InstallationRunnable(this, 2).run();
    }

    /** Registers the ID: status 4 with a token, or 5 when refused. */
    public PersistedInstallationEntry registerFid(PersistedInstallationEntry entry) throws InstallationException {
        // register gives null when it refuses the ID, which becomes status 5, keeping the ID.
        return registered(entry.id, InstallationsServer.register(entry.id), new PersistedInstallationEntry(entry.id, 5, null, 0));
    }

    /** Refreshes the token: status 4 with a new one, or 2 with no ID when the server doesn't know it. */
    public PersistedInstallationEntry refreshAuthToken(PersistedInstallationEntry entry) throws InstallationException {
        // refresh gives null for an ID the server doesn't know; the entry then has no ID and
        // status 2, so the next registerOrRefresh creates a new one.
        return registered(entry.id, InstallationsServer.refresh(entry.id), new PersistedInstallationEntry(null, 2, null, 0));
    }

    private static PersistedInstallationEntry registered(String id, InstallationsServer.Token token, PersistedInstallationEntry otherwise) {
        return token == null ? otherwise : new PersistedInstallationEntry(id, 4, token.value(), token.expiresAt());
    }

    public void reportError(Exception e) { answer(null, e); }

    public void reportId(PersistedInstallationEntry entry) { answer(entry.id, null); }

    /**
     * Every queued request gets the same ID or the same exception; clearing makes a later getId
     * wait for a new answer. An empty queue does nothing.
     */
    private synchronized void answer(String id, Exception e) {
        for (TaskCompletionSource<String> request : pending) {
            if (e == null) request.setResult(id); else request.setException(e);
        }
        pending.clear();
    }

    /** The one persisted entry, in the "installation" preferences. */
    public static final class Store {
        private final SharedPreferences preferences;

        Store(Context context) { preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE); }

        /**
         * Missing keys fall back to no ID, status 1, no token and expiry 0, so an empty store
         * reads as having no ID yet.
         */
        public PersistedInstallationEntry read() {
            return new PersistedInstallationEntry(preferences.getString("id", null), preferences.getInt("status", 1),
                    preferences.getString("authToken", null), preferences.getLong("expiresAt", 0));
        }

        public void write(PersistedInstallationEntry entry) {
            // A null ID or token removes its key, so read gives null back; commit writes before
            // returning, so a read right after sees the entry.
            preferences.edit().putString("id", entry.id).putInt("status", entry.status)
                    .putString("authToken", entry.authToken).putLong("expiresAt", entry.expiresAt).commit();
        }
    }

    /** isExpired(entry): the registered entry's token has expired. */
    public static final class Expiry {
        /**
         * Example: a status 4 entry with expiry 0 is always expired; entries of any other status
         * never are.
         */
        public boolean isExpired(PersistedInstallationEntry entry) { return entry.status == 4 && entry.expiresAt <= System.currentTimeMillis(); }
    }
}
