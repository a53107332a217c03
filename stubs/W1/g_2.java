// Stand-in for the engine's listener that answers a method call with a finished task.
package W1;

import f1.n_2;

public final class g_2 {
    private final Result result;

    public g_2(Result result) { this.result = result; }

    public void a(n_2 task) {
        if (task.exception == null) result.success(task.result);
        else result.error(task.exception.getClass().getSimpleName(), task.exception.getMessage(), null);
    }
}
