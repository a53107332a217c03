package installations;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

import w1.PersistedInstallationEntry;

import g1.FirebaseApp;

import W1.j_2;

/**
 * Modes 0 and 1 both call a(). Any other mode reads, updates and persists the installation entry.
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
                this.installations.a();
                break;
            case 0:
                this.installations.a();
                break;
            default:
                PersistedInstallationEntry entry;
                // The read holds the static lock and, when j_2.o returns one, the file lock,
                // released even if B() throws.
                synchronized(FirebaseInstallations.m) {
                    FirebaseApp app = installations.firebaseApp;
                    app.a();
                    j_2 fileLock = j_2.o(app.a);
                    try {
                        entry = installations.c.B();
                    } finally {
                        if (fileLock != null) {
                            fileLock.D();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    int status = entry.b;
                    // Statuses 3 and 5 go through g(). Other statuses go through b() only when
                    // d.a(entry) accepts the entry; otherwise the run stops without writing.
                    if (status != 5 && status != 3) {
                        if (!installations.d.a(entry)) {
                            return;
                        }
                        updated = installations.b(entry);
                    } else {
                        updated = installations.g(entry);
                    }
                } catch (InstallationException e) {
                    // On failure the error goes to h() and nothing is persisted.
                    installations.h(e);
                    return;
                }
                // The write takes the same locks as the read.
                synchronized(FirebaseInstallations.m) {
                    FirebaseApp app = installations.firebaseApp;
                    app.a();
                    j_2 fileLock = j_2.o(app.a);
                    try {
                        installations.c.v(updated);
                    } finally {
                        if (fileLock != null) {
                            fileLock.D();
                        }
                    }
                }
                synchronized(installations) {
                    if (installations.k.size() != 0 && !TextUtils.equals(entry.a, updated.a)) {
                        Iterator iterator = installations.k.iterator();
                        if (iterator.hasNext()) {
                            // будь-який зареєстрований слухач тут призводить до винятку
                            if (iterator.next() == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Status 4 caches the entry's ID in j.
                if (updated.b == 4) {
                    synchronized(installations) {
                        installations.j = updated.a;
                    }
                }
                // The outcome is reported after persisting. Status 5 reports
                // InstallationException, 1 and 2 report an IOException asking for a retry, and any
                // other status goes to i().
                int updatedStatus = updated.b;
                if (updatedStatus == 5) {
                    installations.h(new InstallationException());
                } else if (updatedStatus != 2 && updatedStatus != 1) {
                    installations.i(updated);
                } else {
                    installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;

        }
    }
}
