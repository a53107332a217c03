// Stand-in for the task library's task source: a = its task.
package f1;

public final class h_2 {
    public final n_2 a = new n_2();
}
