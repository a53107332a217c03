// Stand-in for the installations SDK's persisted entry.
package com.google.firebase.installations.local;

public final class PersistedInstallationEntry {
    public final String id;
    /**
     * A plain int here; the SDK's entry uses a registration status enum and is made through a
     * builder.
     */
    public final int status;
    public final String authToken;
    public final long expiresAt;

    public PersistedInstallationEntry(String id, int status, String authToken, long expiresAt) {
        this.id = id; this.status = status; this.authToken = authToken; this.expiresAt = expiresAt;
    }
}
