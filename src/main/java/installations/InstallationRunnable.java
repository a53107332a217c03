package installations;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.google.firebase.FirebaseApp;

import com.google.firebase.installations.CrossProcessLock;

/**
 * Modes 0 and 1 both call registerOrRefresh(). Any other mode reads, updates and persists the installation entry.
 */
public final class InstallationRunnable implements Runnable {
    public final int mode;
    public final FirebaseInstallations installations;

    public InstallationRunnable(FirebaseInstallations installations, int mode) {
        this.mode = mode;
        this.installations = installations;
    }

    @Override
    public final void run() {
        switch(mode){
            case 1:
                this.installations.registerOrRefresh();
                break;
            case 0:
                this.installations.registerOrRefresh();
                break;
            default:
                PersistedInstallationEntry entry;
                // The read holds the static lock and, when CrossProcessLock.acquire returns one, the file lock,
                // released even if read() throws.
                synchronized(FirebaseInstallations.lock) {
                    FirebaseApp app = installations.firebaseApp;
                    app.checkNotDeleted();
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext);
                    try {
                        entry = installations.store.read();
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    int status = entry.status;
                    // Statuses 3 and 5 go through registerFid(). Other statuses go through refreshAuthToken() only
                    // when expiry.isExpired(entry); otherwise the run stops without writing.
                    if (status != 5 && status != 3) {
                        if (!installations.expiry.isExpired(entry)) {
                            return;
                        }
                        updated = installations.refreshAuthToken(entry);
                    } else {
                        updated = installations.registerFid(entry);
                    }
                } catch (InstallationException e) {
                    // On failure the error goes to reportError() and nothing is persisted.
                    installations.reportError(e);
                    return;
                }
                // The write takes the same locks as the read.
                synchronized(FirebaseInstallations.lock) {
                    FirebaseApp app = installations.firebaseApp;
                    app.checkNotDeleted();
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext);
                    try {
                        installations.store.write(updated);
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                synchronized(installations) {
                    if (installations.fidListeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        Iterator iterator = installations.fidListeners.iterator();
                        if (iterator.hasNext()) {
                            // будь-який зареєстрований слухач тут призводить до винятку
                            if (iterator.next() == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Status 4 caches the entry's ID in cachedFid.
                if (updated.status == 4) {
                    synchronized(installations) {
                        installations.cachedFid = updated.id;
                    }
                }
                // The outcome is reported after persisting. Status 5 reports
                // InstallationException, 1 and 2 report an IOException asking for a retry, and any
                // other status goes to reportId().
                int updatedStatus = updated.status;
                if (updatedStatus == 5) {
                    installations.reportError(new InstallationException());
                } else if (updatedStatus != 2 && updatedStatus != 1) {
                    installations.reportId(updated);
                } else {
                    installations.reportError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;

        }
    }
}
