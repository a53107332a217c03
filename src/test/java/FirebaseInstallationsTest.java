import static org.junit.Assert.*;

import com.google.firebase.messaging.FirebaseMessaging;
import java.io.IOException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import g1.FirebaseApp;
import installations.*;
import w1.PersistedInstallationEntry;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstallationsTest {
    private FirebaseInstallations installations;

    @Before
    public void setUp() {
        installations = FirebaseMessaging.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())).installations;
    }

    @Test
    public void aFreshInstallGetsItsIdRegisteredPersistedAndCached() {
        Object id = installations.getId().result;
        PersistedInstallationEntry entry = installations.c.B();
        assertEquals(id, entry.a);
        assertEquals(4, entry.b);
        assertEquals(id, installations.j);
    }

    @Test
    public void aLiveTokenIsKeptAndAnExpiredOneRefreshed() {
        installations.getId();
        PersistedInstallationEntry registered = installations.c.B();
        assertEquals(registered.a, installations.getId().result);
        assertEquals(registered.authToken, installations.c.B().authToken);
        installations.c.v(new PersistedInstallationEntry(registered.a, 4, registered.authToken, 0));
        assertEquals(registered.a, installations.getId().result);
        PersistedInstallationEntry refreshed = installations.c.B();
        assertEquals(4, refreshed.b);
        assertNotEquals(registered.authToken, refreshed.authToken);
    }

    @Test
    public void anUnknownIdIsDroppedAndARefusedOneFails() {
        installations.c.v(new PersistedInstallationEntry("unknown", 4, "old", 0));
        assertTrue(installations.getId().exception instanceof IOException);
        assertEquals(2, installations.c.B().b);
        installations.c.v(new PersistedInstallationEntry("", 3, null, 0));
        assertTrue(installations.getId().exception instanceof InstallationException);
        assertEquals(5, installations.c.B().b);
    }
}
