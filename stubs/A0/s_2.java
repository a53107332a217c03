// Stand-in for the task library's main-thread executor.
package A0;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class s_2 implements Executor {
    @Override public void execute(Runnable command) { new Handler(Looper.getMainLooper()).post(command); }
}
