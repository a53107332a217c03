// Stand-in for the installations SDK's persisted entry: a = the installation ID, b = its status.
package w1;

public final class PersistedInstallationEntry {
    public final String a;
    public final int b;
    public final String authToken;
    public final long expiresAt;

    public PersistedInstallationEntry(String a, int b, String authToken, long expiresAt) {
        this.a = a; this.b = b; this.authToken = authToken; this.expiresAt = expiresAt;
    }
}
