/*
 * Robolectric tests of FirebaseInstallations covering first registration, keeping or refreshing a
 * token, and the server dropping or refusing an ID. Each test reads the saved entry back through
 * store to check status, ID and token.
 */
import static org.junit.Assert.*;

import com.google.firebase.messaging.FirebaseMessaging;
import java.io.IOException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import com.google.firebase.FirebaseApp;
import installations.*;
import com.google.firebase.installations.local.PersistedInstallationEntry;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstallationsTest {
    private FirebaseInstallations installations;

    @Before
    public void setUp() {
        // A new app each time makes FirebaseMessaging.getInstance build new installations.
        installations = FirebaseMessaging.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())).installations;
    }

    @Test
    public void aFreshInstallGetsItsIdRegisteredPersistedAndCached() {
        // getResult is read at once, so the test relies on getId finishing inside the call.
        Object id = installations.getId().getResult();
        PersistedInstallationEntry entry = installations.store.read();
        assertEquals(id, entry.id);
        assertEquals(4, entry.status);
        assertEquals(id, installations.cachedFid);
    }

    @Test
    public void aLiveTokenIsKeptAndAnExpiredOneRefreshed() {
        // The first call registers the ID, leaving status 4 and a token that lasts an hour.
        installations.getId();
        PersistedInstallationEntry registered = installations.store.read();
        // With a live token the same ID comes back and the token is kept.
        assertEquals(registered.id, installations.getId().getResult());
        assertEquals(registered.authToken, installations.store.read().authToken);
        // Expiry 0 makes the registered entry expired, so the next getId has to refresh its token.
        installations.store.write(new PersistedInstallationEntry(registered.id, 4, registered.authToken, 0));
        assertEquals(registered.id, installations.getId().getResult());
        PersistedInstallationEntry refreshed = installations.store.read();
        assertEquals(4, refreshed.status);
        assertNotEquals(registered.authToken, refreshed.authToken);
    }

    @Test
    public void anUnknownIdIsDroppedAndARefusedOneFails() {
        // The server never registered "unknown", so refresh gives null: status 2 is saved and the
        // request fails with an IOException.
        installations.store.write(new PersistedInstallationEntry("unknown", 4, "old", 0));
        assertTrue(installations.getId().getException() instanceof IOException);
        assertEquals(2, installations.store.read().status);
        // An empty ID at status 3 is refused by register, giving status 5 and an
        // InstallationException.
        installations.store.write(new PersistedInstallationEntry("", 3, null, 0));
        assertTrue(installations.getId().getException() instanceof InstallationException);
        assertEquals(5, installations.store.read().status);
    }
}
