// Stand-in for the work scheduler's scheduler: a cancels the work with that id.
package w0;

public interface f_2 {
    void a(String workSpecId);
}
