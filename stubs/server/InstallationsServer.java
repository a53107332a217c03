// Stand-in for the installations server: registers IDs and issues auth tokens that last an hour.
package server;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class InstallationsServer {
    public record Token(String value, long expiresAt) {}

    private static final Set<String> registered = ConcurrentHashMap.newKeySet();

    /** Registers the ID and issues its first token; null when it refuses an empty ID. */
    public static Token register(String id) {
        if (id.isEmpty()) return null;
        registered.add(id);
        return issue();
    }

    /** A new token for a registered ID; null ("not found") for any other. */
    public static Token refresh(String id) { return registered.contains(id) ? issue() : null; }

    private static Token issue() { return new Token(UUID.randomUUID().toString(), System.currentTimeMillis() + 3_600_000); }
}
