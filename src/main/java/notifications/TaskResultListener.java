/*
 * Relays a finished Task<String> to a Flutter method call: success with its value, or an error
 * coded by the exception's simple class name, with its message.
 */
package notifications;

import com.google.android.gms.tasks.*;
import io.flutter.plugin.common.MethodChannel.Result;

/** Answers a method call with a finished task: its result, or its exception as an error. */
public final class TaskResultListener implements OnCompleteListener<String> {
    private final Result result;

    public TaskResultListener(Result result) { this.result = result; }

    @Override public void onComplete(Task<String> task) {
        // Checking the exception first avoids getResult, which throws for a failed task.
        if (task.getException() == null) result.success(task.getResult());
        else result.error(task.getException().getClass().getSimpleName(), task.getException().getMessage(), null);
    }
}
