// Stand-in for the Flutter engine's method call (h = the method, i = its arguments), also a file lock.
package W1;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class j_2 {
    public final Object h;
    /** As a lock, the FileLock. */
    public final Object i;

    public j_2(Object h, Object i) { this.h = h; this.i = i; }

    /** Takes the cross-process lock, a file in the app's files folder; null when it can't be had. */
    public static j_2 o(Context context) {
        try {
            return new j_2(null, new RandomAccessFile(new File(context.getFilesDir(), "installation.lock"), "rw").getChannel().lock());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void D() {
        try { ((FileLock) i).channel().close(); } catch (IOException ignored) {}
    }
}
