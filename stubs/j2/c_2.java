// Stand-in for the plug-in host's message reply; the host hands it in.
package j2;

public interface c_2 {
    void d(Object reply);
}
