// Stand-in for the plug-in host's method-channel result; the host hands it in.
package i2;

public interface k_2 {
    void a(String code, String message, Object details);

    void c(Object value);
}
