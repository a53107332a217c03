// Stand-in for the task library's task: one outcome, handed to each queued completion entry once.
package f1;

import java.util.ArrayDeque;

public final class n_2 {
    public Object result;
    public Exception exception;
    private boolean done;
    public final Queue b = new Queue();

    public final class Queue extends ArrayDeque<k_2> {
        public void d(k_2 entry) { synchronized (n_2.this) { add(entry); } }
    }

    public void complete(Object result, Exception exception) {
        synchronized (this) { this.result = result; this.exception = exception; done = true; }
        n();
    }

    public synchronized void n() {
        for (k_2 entry; done && (entry = b.poll()) != null; ) entry.a(this);
    }
}
