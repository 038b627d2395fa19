// Stand-in for the plug-in host's event sink; the host hands it in.
package j2;

public interface g_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object value);
}
