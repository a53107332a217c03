// Stand-in for the messaging SDK's token job: completes the source with the token for the installation's ID.
package B1;

import com.google.firebase.messaging.FirebaseMessaging;
import f1.h_2;

public final class n_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final h_2 source;

    public n_2(FirebaseMessaging messaging, int mode, h_2 source) { this.messaging = messaging; this.source = source; }

    @Override public void run() {
        f1.n_2 id = messaging.installations.getId();
        source.a.complete(id.exception == null ? FirebaseMessaging.token((String) id.result) : null, id.exception);
    }
}
