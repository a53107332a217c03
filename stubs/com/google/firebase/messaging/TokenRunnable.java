// Stand-in for the messaging SDK's token job.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.*;

public final class TokenRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public TokenRunnable(FirebaseMessaging messaging, int mode, TaskCompletionSource<String> source) { this.messaging = messaging; this.source = source; }

    @Override public void run() {
        Task<String> id = messaging.installations.getId();
        if (id.getException() == null) source.setResult(FirebaseMessaging.token(id.getResult()));
        else source.setException(id.getException());
    }
}
