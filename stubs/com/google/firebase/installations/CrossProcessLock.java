// Stand-in for the installations SDK's cross-process lock.
package com.google.firebase.installations;

import android.content.Context;
import java.io.*;
import java.nio.channels.FileLock;

public final class CrossProcessLock {
    private final FileLock lock;

    private CrossProcessLock(FileLock lock) { this.lock = lock; }

    /** null when the lock can't be had. */
    public static CrossProcessLock acquire(Context context) {
        try {
            // The lock file name is fixed here, while the SDK's acquire takes it as an argument.
            return new CrossProcessLock(new RandomAccessFile(new File(context.getFilesDir(), "installation.lock"), "rw").getChannel().lock());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void releaseAndClose() {
        try { lock.channel().close(); } catch (IOException ignored) {}
    }
}
