// Stand-in for the task library's completion entry: hands the task to its listener on its executor.
package f1;

import java.util.concurrent.Executor;
import W1.g_2;

public final class k_2 {
    private final Executor executor;
    private final g_2 listener;

    public k_2(Executor executor, g_2 listener) { this.executor = executor; this.listener = listener; }

    void a(n_2 task) { executor.execute(() -> listener.a(task)); }
}
