// Stand-in for the task library's executors: a = the main thread's.
package f1;

import A0.s_2;

public final class i_2 {
    public static final s_2 a = new s_2();
}
