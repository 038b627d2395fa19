// Stand-in for the host's key-event response handler; the host hands it in.
package A;

public interface h_2 {
    void c(boolean handled);
}
