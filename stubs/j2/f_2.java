// Stand-in for the plug-in host's binary messenger; the host hands it in. A null handler removes the
// one set under that name.
package j2;

public interface f_2 {
    void a(String name, Object handler);
}
